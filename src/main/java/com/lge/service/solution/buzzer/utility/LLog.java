package com.lge.service.solution.buzzer.utility;

import android.app.Application;
import android.util.Log;

/**
 * LG Internal Log 유틸리티 클래스
 *  - 모든 레벨의 로그 출력은 비활성화되어 있음 (항상 0 반환)
 */
public class LLog extends Application{

    public final static boolean isDebuggable = false;
    final static String TAG_APP = "whisen"; // 메시지 앞에 붙일 prefix

    // 버퍼 설정값
    final static String BUF_HEADER ="";
    final static int BUF_MAXLENGTH =128;

    /**
     * Log.v() wrapper
     * 세부 동작은 println() 참조
     */
    public static int v( String tag, String msg) {
        // All level wrappers go through println, so changing println alone changes output for
        // every level.
        return println( Log.VERBOSE, tag, msg);
    }

    /**
     * Log.d() wrapper
     * 세부 동작은 println() 참조
     */
    public static int d( String tag, String msg) {
        return println( Log.DEBUG, tag, msg);
    }

    /**
     * Log.i() wrapper
     * 세부 동작은 println() 참조
     */
    public static int i( String tag, String msg) {
        return println( Log.INFO, tag, msg);
    }

    /**
     * Log.w() wrapper
     * 세부 동작은 println() 참조
     */
    public static int w( String tag, String msg) {
        return println( Log.WARN, tag, msg);
    }

    /**
     * Log.e() wrapper
     * 세부 동작은 println() 참조
     */
    public static int e( String tag, String msg) {
        return println( Log.ERROR, tag, msg);
    }

    /**
     *  로그 출력 동작 정의
     *  ---
     *   - 현재 아무것도 출력하지 않음
     *
     * @param priority 로그레벨
     * @param tag 로그 태그명
     * @param msg 로그 내용
     * @return 항상 0
     */
    public static int println( int priority, String tag, String msg) {
        // Nothing is written at any level. Callers still pay for building their message strings,
        // e.g. concatenations passed in from the dialogs.
        return 0;
    }

}
