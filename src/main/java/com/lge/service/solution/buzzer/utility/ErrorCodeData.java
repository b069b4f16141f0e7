package com.lge.service.solution.buzzer.utility;

import com.lge.service.solution.R;

/**
 * Explanation text for each decoded error code (0 to 255), as string resource ids. Code 0 is
 * normal; every other code points the user to the error details behind the more-info button.
 */
public class ErrorCodeData {
    public static final int[] TRSMsgId = new int[256];

    static {
        TRSMsgId[0] = R.string.error_normal;
        for (int code = 1; code < TRSMsgId.length; code++) {
            TRSMsgId[code] = R.string.buzzer_error_explain;
        }
    }
}
