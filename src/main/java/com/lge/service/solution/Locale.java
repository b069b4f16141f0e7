/*
 * Holds display strings as public static mutable fields, all starting as empty strings, so any
 * code in the package can assign or read them at run time. There is no logic here, and a field
 * that was never assigned reads as an empty string rather than null.
 */
package com.lge.service.solution;

public class Locale {
    /**
     * Button labels.
     */
    public static String BTN_OK = "";
    public static String BTN_CANCEL = "";

    /**
     * Strings with the SP_ prefix, each empty until some code assigns it.
     */
    public static String SP_MANUAL_SEARCH = "";
    public static String SP_MANUAL_SEARCH_MSG = "";
    public static String SP_GUIDE = "";
    public static String SP_INSTALL_VIEWER = "";
    public static String SP_DUO_INSTALL_GUIDE = "";
    public static String SP_REFRIGERANT_QUANTITY = "";
    public static String SP_REFRIGERANT_NAME = "";
    public static String SP_REFRIGERANT_MODEL = "";
    public static String SP_REFRIGERANT_CAPACITY = "";
    public static String SP_REFRIGERANT_LENGTH = "";
    public static String SP_REFRIGERANT_INDOOR_ADD = "";
    public static String SP_REFRIGERANT_DATE = "";
    public static String SP_REFRIGERANT_WRITER = "";
    public static String SP_REFRIGERANT_LIQUID = "";
    public static String SP_REFRIGERANT_PIPE = "";
    public static String SP_REFRIGERANT_LOCATION = "";
    public static String SP_REFRIGERANT_SUM = "";
    public static String SP_MANUAL_NO_RESULT = "";
    public static String SP_MANUAL_NO_RESULT_MSG = "";
    public static String SP_QR_COUNTRY_TITLE = "";
    public static String SP_QR_SCAN = "";
    public static String SP_QR_INPUT = "";
    public static String SP_QR_INFO = "";
    public static String SP_QR_INFO_SUB = "";
    public static String SP_GO_LGE = "";
    public static String SP_LOADING = "";

    public static String QR_COUNTRY = "";
    public static String POPUP_QR_CHAR_MSG = "";
}
