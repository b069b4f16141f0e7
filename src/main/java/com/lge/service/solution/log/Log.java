/*
 * Static wrappers over android.util.Log that forward a call only when the shared LOGLEVEL is at or
 * below the Android priority of that call, so one field gates every level of output; each overload
 * keeps the android.util.Log signature of the same name.
 */
package com.lge.service.solution.log;

public class Log {
    private static final String TAG = "UtilLog";

    /**
     * Compared against the android.util.Log priorities, VERBOSE 2 up to ERROR 6: at 1 every call
     * is logged, at 4 only i, w and e pass, and above 6 nothing is. Public and not final, so any
     * code can change it at runtime.
     */
    public static int LOGLEVEL = 1;
    public static void v(String tag, String msg){
        if (LOGLEVEL <= android.util.Log.VERBOSE) {
            android.util.Log.v(tag, msg);
        }
    }

    public static void v(String tag, String msg, Throwable tr){
        if (LOGLEVEL <= android.util.Log.VERBOSE) {
            android.util.Log.v(tag, msg, tr);
        }
    }

    public static void d(String tag, String msg){
        if (LOGLEVEL <= android.util.Log.DEBUG) {
            android.util.Log.d(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr){
        if (LOGLEVEL <= android.util.Log.DEBUG) {
            android.util.Log.d(tag, msg, tr);
        }
    }

    public static void i(String tag, String msg){
        if (LOGLEVEL <= android.util.Log.INFO) {
            android.util.Log.i(tag, msg);
        }
    }

    public static void i(String tag, String msg, Throwable tr){
        if (LOGLEVEL <= android.util.Log.INFO) {
            android.util.Log.i(tag, msg, tr);
        }
    }

    public static void w(String tag, String msg){
        if (LOGLEVEL <= android.util.Log.WARN) {
            android.util.Log.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr){
        if (LOGLEVEL <= android.util.Log.WARN) {
            android.util.Log.w(tag, msg, tr);
        }
    }

    public static void w(String tag, Throwable tr){
        if (LOGLEVEL <= android.util.Log.WARN) {
            android.util.Log.w(tag, tr);
        }
    }

    public static void e(String tag, String msg){
        if (LOGLEVEL <= android.util.Log.ERROR) {
            android.util.Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr){
        if (LOGLEVEL <= android.util.Log.ERROR) {
            android.util.Log.e(tag, msg, tr);
        }
    }
}
