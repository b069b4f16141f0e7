/*
 * Float parsing that tolerates null or empty input, and extraction of a value between two tags.
 */
package com.lge.service.solution.util;

public class StringUtils {
    private static final String EMPTY = "";

    public static String empty() {
        return EMPTY;
    }

    public static float StrToFloat(String val){
        return val != null && !EMPTY.equalsIgnoreCase(val) ?
                Float.parseFloat(val) : 0f;
    }

    /**
     * Returns the text after the first startTag up to the next endTag, or to the end if none
     * follows: "x<a>12</a>" gives "12". Missing data or a missing startTag gives "".
     */
    public static String getParameterFromMVData(String startTag, String endTag, String mvData) {
        if(mvData == null || mvData.isEmpty()) {
            return EMPTY;
        }

        int sIndex = mvData.indexOf(startTag);

        if(sIndex < 0) {
            return EMPTY;
        }

        sIndex += startTag.length();

        int eIndex = mvData.indexOf(endTag, sIndex);

        if(eIndex <= 0) {
            return mvData.substring(sIndex);
        }
        return mvData.substring(sIndex, eIndex);
    }
}
