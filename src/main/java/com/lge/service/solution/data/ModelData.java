/*
 * Holds a model name, an int product code and a type code, read from cursor columns 0 to 2.
 */
package com.lge.service.solution.data;

import android.database.Cursor;

public class ModelData implements ServiceAppData {

    public String ModelName;
    public int ProductCode;
    public String TypeCode;

    /**
     * Only ModelName gets an initial value; TypeCode is null and ProductCode is 0 until setData
     * runs.
     */
    public ModelData() {
        ModelName = "";
    }

    @Override
    public void setData(Cursor cursor) {
        ModelName = cursor.getString(0);
        ProductCode = cursor.getInt(1);
        TypeCode = cursor.getString(2);
    }
}
