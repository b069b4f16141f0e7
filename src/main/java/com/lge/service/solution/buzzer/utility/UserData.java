/*
 * Turns one raw record of integer codes (indices 0 to 9) into display strings and scaled integer
 * values, using bit masks, lookup tables in BuzzerData and localized resource strings. Several
 * bytes are shared: element 3 holds the time unit, product type and setpoint, and element 4 holds
 * fan speed and operating mode. The constructor's order matters, because uContext must be set
 * before any resource lookup and unitTime must be set before the operating time is formatted. A
 * decoder that meets an unknown code returns "--", and uMissingData looks for that marker
 * afterwards.
 */
package com.lge.service.solution.buzzer.utility;

import android.content.Context;

import com.lge.service.solution.R;
import com.lge.service.solution.buzzer.activity.BuzzerInfo;

import java.util.Locale;

public class UserData {
    private static final String LOGTAG = "LGAC_LOG";
    /**
     * Largest operating-time value; in hours it is shown with a trailing "↑".
     */
    private static final int MAX_TIME = 255;

    private static final int HOURS = 1;
    private static final int MINS = 0;
    /**
     * Largest value of the 12-bit integer part of accumulated power.
     */
    private static final int MAX_UPPER = 4095;
    /**
     * Largest valid decimal digit of accumulated power.
     */
    private static final int MAX_LOWER = 9;

    /**
     * Written by geutDisplayTime and read by getuOPtime, so the constructor calls them in that
     * order.
     */
    public int unitTime;
    public int uErrValue;
    public Context uContext;
    public int uInTempInt;
    public int uOutTempInt;
    public int uSetTempInt;

    public String uDegree;

    public String uRecTime;
    public String uErrInfo;
    public String uProductType;
    public String uFanSpeed;
    public String uOPmode;
    public String uAccumPower;
    public String uInstantPower;
    public String uInTemp;
    public String uOutTemp;
    public String uSetTemp;
    public String uDisplayTemp;
    public String uDisplayTime;
    public String uOPtime;

    public String uRecomSetTemp;
    public String uRecomFanSpeed;

    /**
     * Leaves every field at its default, so uMissingData must not be called on such an instance
     * because it dereferences the string fields.
     */
    public UserData() {

    }


    /**
     * buzzerData needs at least ten elements, or the constructor throws
     * ArrayIndexOutOfBoundsException.
     */
    public UserData(Context context, int[] buzzerData, String strRecTime) {
        uContext = context;
        uErrInfo = getuErrInfo(buzzerData[0]);
        // Must precede getuOPtime below because it sets unitTime.
        uDisplayTime = geutDisplayTime(buzzerData[3]);
        uProductType = getuProductType(buzzerData[3]);
        uFanSpeed = getuFanSpeed(buzzerData[4]);
        uOPmode = getuOPmode(buzzerData[4]);
        uInstantPower = getuInstantPower(buzzerData[5]);
        uAccumPower = getuAccumPower(buzzerData[6], buzzerData[7]);
        uDisplayTemp = getuDisplayTemp(buzzerData[8]);

        uOPtime = getuOPtime(buzzerData[9]);
        uRecTime = strRecTime;

        //온도
        uInTempInt = getuInTempInt(buzzerData[1]);
        uOutTempInt = getuOutTempInt(buzzerData[2]);
        uSetTempInt = getuSetTempInt(buzzerData[3]);
        uErrValue = buzzerData[0];

        LLog.i(LOGTAG, "*** inTempInt값은 ***" + uInTempInt);

        // "Fah" comes from bit 0 of element 8; any other value falls back to Celsius.
        if("Fah".equals(uDisplayTemp)) {
            LLog.i(LOGTAG, "*** 화씨입니다. ***");
            uInTemp = getuTempFah(uInTempInt);
            uOutTemp = getuTempFah(uOutTempInt);
            uSetTemp = getuTempFah(uSetTempInt);

        } else {
            LLog.i(LOGTAG, "*** 섭씨입니다. ***");
            uInTemp = getuInTempCel(uInTempInt);
            uOutTemp = getuOutTempCel(uOutTempInt);
            uSetTemp = getuSetTempCel(uSetTempInt);
        }
    }

    private String getuTempFah(int scaledTemp) {
        // The table result is divided by ten with integer division, so the fraction is dropped
        // rather than rounded.
        return String.valueOf((int)(uChangeCelToFahTable(scaledTemp)/10));
    }

    private int getuInTempInt(int buzzerData) {
        return BuzzerData.TableIDUAirTemp[buzzerData];
    }

    private int getuOutTempInt(int buzzerData) {
        return BuzzerData.TableOuterAirTemp[buzzerData];
    }

    private String getuOPtime(int buzzerData) {
        // The "↑" marker is added only in hours mode at 255; in minutes, 255 is printed plainly.
        if(unitTime == HOURS) {
            if(buzzerData == MAX_TIME) {
                return(Integer.toString(buzzerData)+"↑");
            }
        }
        return (Integer.toString(buzzerData));
    }

    private String geutDisplayTime(int buzzerData) {
        // Bit 2 of element 3 selects hours (1) or minutes (0).
        if(((buzzerData & 0x04) >> 2) == 1){
            unitTime = HOURS;
            return uContext.getResources().getString(R.string.unit_hrs);
        }
        unitTime = MINS;
        return uContext.getResources().getString(R.string.unit_min);
    }

    private String getuProductType(int buzzerData) {
        String bProductType;
        // Only the low two bits are used; code 0x03 reaches the default branch and yields "--".
        int codeType = buzzerData & 0x03;

        switch (codeType) {
            case 0x02:
                bProductType = "SAC";
                break;
            case 0x01:
                bProductType = "RAC";
                break;
            case 0x00:
                bProductType = "PAC";
                break;
            default:
                LLog.i(LOGTAG, "*** 제품군 예외 데이터 수신 ***: " + codeType);
                bProductType = "--";
                break;
        }

        return bProductType;
    }

    private String getuAccumPower(int buzzerData, int buzzerData1) {
        int dataNum;
        int accumDecNum = (buzzerData1 & 0x0F);        //소수점

        //상위 바이트 8bit 와 하위 바이트의 상위 4bit 조합 [11111111][1111XXXX]
        dataNum = (((buzzerData1 & 0xF0) >> 4)) | (buzzerData << 4);

        // 4095 with decimal 9 gives "4095.9↑". 4095 with a decimal below 9 falls through to the
        // plain format. A decimal above 9 is rejected in both branches.
        if (dataNum == MAX_UPPER) {
            if (accumDecNum == MAX_LOWER) {
                LLog.i(LOGTAG, "*** 누적 전력 Max 값 ***");
                return (Integer.toString(dataNum) + "." + 9 + "↑");
            } else if(accumDecNum > MAX_LOWER) {
                LLog.i(LOGTAG, "*** 누적 전력 소수점 값 예외 데이터 수신 ***: " + accumDecNum);
                return "--";
            }
        }
        else {
            if(accumDecNum > MAX_LOWER) {
                LLog.i(LOGTAG, "*** 누적 전력 소수점 값 예외 데이터 수신 ***: " + accumDecNum);
                return "--";
            }
        }
        return (Integer.toString(dataNum) + "." + Integer.toString(accumDecNum));
    }

    private String getuInstantPower(int buzzerData) {
        int nMask = 0x7F;
        int intInstPower = buzzerData & nMask;
        // Bit 7 selects whole units and bits 0-6 hold the value: 0x85 gives "5.0", while 0x05 is
        // read as tenths and gives "0.5".
        if(((buzzerData & 0x80) >> 7) == 1) {
            return (String.format(Locale.US, "%d", intInstPower) + ".0");
        } else {
            return (String.format(Locale.US, "%.1f", (1.0f * intInstPower / 10.0f)));
        }
    }

    private String getuFanSpeed(int buzzerData) {
        String bFanSpeed;
        int nMask = 0xF0;
        // The high nibble selects the speed; values 8 to 15 give "--".
        int intFanSpeed = (buzzerData & nMask) >> 4;

        switch (intFanSpeed) {
            case 0x00:
                bFanSpeed = uContext.getResources().getString(R.string.fan_slow);
                break;
            case 0x01:
                bFanSpeed = uContext.getResources().getString(R.string.fan_low);
                break;
            case 0x02:
                bFanSpeed = uContext.getResources().getString(R.string.fan_LM);
                break;
            case 0x03:
                bFanSpeed = uContext.getResources().getString(R.string.fan_med);
                break;
            case 0x04:
                bFanSpeed = uContext.getResources().getString(R.string.fan_MH);
                break;
            case 0x05:
                bFanSpeed= uContext.getResources().getString(R.string.fan_high);
                break;
            case 0x06:
                bFanSpeed = uContext.getResources().getString(R.string.fan_power);
                break;
            case 0x07:
                bFanSpeed = uContext.getResources().getString(R.string.fan_auto);
                break;
            default:
                LLog.i(LOGTAG, "*** 풍량 예외 데이터 수신 ***: " + intFanSpeed);
                bFanSpeed = "--";
                break;
        }

        return bFanSpeed;
    }

    private String getuOPmode(int buzzerData) {
        String brwOPMode;
        int nMask = 0x0F;
        // The low nibble selects the mode; values 7 to 15 give "--".
        int intOPMode = buzzerData & nMask;

        switch (intOPMode) {
            case 0x00:
                brwOPMode = uContext.getResources().getString(R.string.mode_off);
                break;
            case 0x01:
                brwOPMode = uContext.getResources().getString(R.string.mode_cool);
                break;
            case 0x02:
                brwOPMode = uContext.getResources().getString(R.string.mode_heat);
                break;
            case 0x03:
                brwOPMode = uContext.getResources().getString(R.string.mode_dry);
                break;
            case 0x04:
                brwOPMode = uContext.getResources().getString(R.string.mode_fan);
                break;
            case 0x05:
                brwOPMode = uContext.getResources().getString(R.string.mode_aco);
                break;
            case 0x06:
                brwOPMode = uContext.getResources().getString(R.string.mode_Purification);
                break;
            default:
                LLog.i(LOGTAG, "***운전 모드 예외 데이터 수신 ***: " + intOPMode);
                brwOPMode = "--";
                break;
        }
        return brwOPMode;
    }

    private String getuDisplayTemp(int buzzerData) {
        if((buzzerData & 0x01) == 1) {
            return "Fah";
        } else {
            return "Cel";
        }
    }

    private String getuInTempCel(int cValue) {
        return String.format(Locale.US, "%.1f", cValue/10.0F);
    }

    private String getuSetTempCel(int setTempInt) {
        return String.format(Locale.US, "%.1f", setTempInt/10.0F);
    }

    private String getuOutTempCel(int cValue) {
        return String.format(Locale.US, "%.1f", cValue/10.0F);
    }

    private  String getuErrInfo(int buzzerData) {
        String uErrInfo;

        // Zero maps to the localized normal text, and codes 1 to 9 are zero-padded, for example 5
        // becomes "CH05" and 12 becomes "CH12".
        if (buzzerData == 0x00) {
            uErrInfo = uContext.getResources().getString(R.string.error_normal);
        } else if (buzzerData < 10) {
            uErrInfo = "CH0" + buzzerData;
        } else {
            uErrInfo = "CH" + buzzerData;
        }
        return uErrInfo;
    }

    //true이면 누락, false이면 누락 없음
    public boolean uMissingData() {
        // Checks for the "--" markers left by the product, fan, mode and power decoders. The
        // display time, instant power and temperature strings are not checked.
        if (uProductType.equals("--") || uFanSpeed.equals("--") || uOPmode.equals("--") || uAccumPower.equals("--")) {
            LLog.d(LOGTAG, "*** missingData() return:  true");
            return true;
        } else {
            // A setpoint of 0 comes only from the invalid 0xF nibble in getuSetTempInt, since
            // every valid code gives at least 160.
            if (uSetTempInt == 0) {
                LLog.i(LOGTAG, "*** 희망온도 예외 데이터 수신 ***");
                return true;
            }
            LLog.d(LOGTAG, "*** missingData() return:  false");
            return false;
        }
    }

    private int getuSetTempInt(int buzzerData) {
        int setTempInteger = 0;
        int setTempDecimal = 0;
        int setTempMask = 0xF0;
        int setTempDecimalMask = 0x08;

        // High nibble 0xF marks an invalid setpoint, and 0 is returned as its marker.
        if (((buzzerData & setTempMask) >> 4) == 0x0F)
            return 0;

        // The nibble is an offset from 16 degrees, scaled by ten. For example, 0x98 gives nibble
        // 9, so (9 + 16) * 10 = 250; bit 3 is set, which adds 5, giving 255 and "25.5".
        setTempInteger = (((buzzerData & setTempMask) >> 4) + 16) * 10;

        if (((buzzerData & setTempDecimalMask) >> 3) == 1)
            setTempDecimal = 5;
        else
            setTempDecimal = 0;

        int result = setTempInteger + setTempDecimal;
        return result;
    }

    private int uChangeCelToFahTable(int scaledTemp) {
        // A new BuzzerInfo is created for each call, so one Fahrenheit record creates three of
        // them.
        BuzzerInfo buzzerInfo = new BuzzerInfo();
        return buzzerInfo.ChangeCelToFahTable(scaledTemp);
    }
}
