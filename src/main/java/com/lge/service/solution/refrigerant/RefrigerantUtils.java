/*
 * Static helpers that move numeric values between EditText fields and numbers for the refrigerant
 * screens. The setters show a value, or an empty field with a "0.0" hint for empty or "0.0" input.
 * The getters treat an empty field as zero and set a hint, and parse failures are logged and give
 * zero. Two overloads of getLiquidFloatValue multiply a pipe figure by a per-unit value.
 */
package com.lge.service.solution.refrigerant;

import android.widget.EditText;

import com.orhanobut.logger.Logger;

public class RefrigerantUtils {
    static private String TAG = RefrigerantUtils.class.getSimpleName();

    /**
     * Any value other than empty or "0.0" must be an integer string, since Integer.parseInt throws
     * here for "2.5", and nothing catches it; "0" is shown as "0" and not as a blank field.
     */
    public static void setLengthNewEditText(EditText etLength, String new_value) {
        if (new_value.isEmpty() || new_value.equals("0.0")) {
            etLength.setText("");
            etLength.setHint("0.0");
        } else {
            etLength.setText(String.valueOf(Integer.parseInt(new_value)));
        }
    }

    /**
     * Non-blank values pass through Float.parseFloat, so "3" is shown as "3.0"; unparsable text
     * throws here.
     */
    public static void setLengthNewEditTextForFloat(EditText etLength, String new_value) {
        if (new_value.isEmpty() || new_value.equals("0.0")) {
            etLength.setText("");
            etLength.setHint("0.0");
        } else {
            etLength.setText(String.valueOf(Float.parseFloat(new_value)));
        }
    }

    /**
     * An empty field returns 0 and gets the hint "0"; text that is not an integer, such as "1.5",
     * is logged and also returns 0.
     */
    public static int getLengthInt(EditText etLength) {
        String strVal;
        if(etLength.getText().toString().isEmpty()) {
            strVal = "0";
            etLength.setHint("0");
        } else {
            strVal = etLength.getText().toString();
        }
        return getStringIntValue(strVal);
    }

    /**
     * Same as getLengthInt but parses a float and sets the hint "0.0".
     */
    public static float getLengthFloat(EditText etLength) {
        String strVal;
        if(etLength.getText().toString().isEmpty()) {
            strVal = "0";
            etLength.setHint("0.0");
        } else {
            strVal = etLength.getText().toString();
        }
        return getStringFloatValue(strVal);
    }

    /**
     * On NumberFormatException the value stays at its initial 0, so callers cannot tell bad input
     * from a real zero.
     */
    private static float getStringFloatValue(String strVal) {
        float floatVal = 0;
        try {
            floatVal = Float.parseFloat(strVal.isEmpty() ? "0" : strVal);
        } catch (NumberFormatException e) {
            Logger.d("NumberFormatException ");
        }
        return floatVal;
    }

    private static int getStringIntValue(String strVal) {
        int intVal = 0;
        try {
            intVal = Integer.parseInt(strVal.isEmpty() ? "0" : strVal);
        } catch (NumberFormatException e) {
            Logger.d("NumberFormatException ");
        }
        return intVal;
    }

    /**
     * Java picks this overload when the first argument is a float; for example a diameter 0.5f
     * times 2.0f gives 1.0.
     */
    public static float getLiquidFloatValue(float pipeDiameter, float pipeUnitLiquidValue) {
        return pipeDiameter * pipeUnitLiquidValue;
    }

    /**
     * Chosen for an int first argument, for example 3 pipes times 0.2f gives 0.6.
     */
    public static float getLiquidFloatValue(int pipeNumbers, float outDoorLiquidValue) {
        return pipeNumbers * outDoorLiquidValue;
    }
}
