/*
 * Turns one indoor-unit cursor row into a JSONObject that maps capacity keys to the row's string
 * values. Column 1 is the unit name and column 2 the model name; column 0 is not read. Columns 3
 * to 19 fill capacity keys in order. For units whose name contains "ERV", columns 6, 8 and 10 use
 * the keys "500", "800" and "1000" instead of "12.0", "18.0" and "24.0".
 */
package com.lge.service.solution.data;

import android.database.Cursor;

import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class RefrigerantIndoorData {

    public String iduName;
    public String modelName;
    /**
     * Created once per instance and never cleared, so calling setData again overwrites matching
     * keys and leaves any other keys from the earlier row in place.
     */
    public JSONObject jsonObject = new JSONObject();

    private static String TAG = RefrigerantIndoorData.class.getSimpleName();

    public boolean isERV;


    public void setData(Cursor cursor) {

        iduName = cursor.getString(1);
        modelName = cursor.getString(2);
        // iduName comes straight from the cursor, and a null column here would throw
        // NullPointerException before the try block.
        isERV = iduName.contains("ERV");

        try {

            jsonObject.put("IDU_NAME", iduName);
            // A null column value makes JSONObject.put remove the key instead of storing null.
            jsonObject.put("5.0", cursor.getString(3));
            jsonObject.put("7.0", cursor.getString(4));
            jsonObject.put("9.0", cursor.getString(5));

            // ERV 는 일부 용량 키가 다르다.
            if (isERV)
                jsonObject.put("500", cursor.getString(6));
            else
                jsonObject.put("12.0", cursor.getString(6));
            jsonObject.put("15.0", cursor.getString(7));

            if (isERV)
                jsonObject.put("800", cursor.getString(8));
            else
                jsonObject.put("18.0", cursor.getString(8));
            jsonObject.put("21.0", cursor.getString(9));

            if (isERV)
                jsonObject.put("1000", cursor.getString(10));
            else
                jsonObject.put("24.0", cursor.getString(10));
            jsonObject.put("28.0", cursor.getString(11));

            jsonObject.put("30.0", cursor.getString(12));
            jsonObject.put("36.0", cursor.getString(13));

            jsonObject.put("42.0", cursor.getString(14));
            jsonObject.put("48.0", cursor.getString(15));

            jsonObject.put("54.0", cursor.getString(16));
            jsonObject.put("60.0", cursor.getString(17));

            jsonObject.put("76.0", cursor.getString(18));

            jsonObject.put("96.0", cursor.getString(19));

        } catch (JSONException e) {
            // Logged and swallowed, so a failed put leaves the object partly filled.
            Logger.e("setJSONObjectInfoItem catch JSONException e = " + e);
        }
    }


}
