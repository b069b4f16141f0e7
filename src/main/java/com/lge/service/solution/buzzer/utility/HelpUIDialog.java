/*
 * Countdown dialog for a BuzzerMain host. A Timer posts a tick each second while runnable is set.
 * On each tick the handler counts sec down on screen, switches to a loading view when the host
 * reports sync detection, or, once sec drops below 1, cancels itself, calls the host's
 * failReceiving and sets its timeout flag. The pause, resume and stop methods only flip runnable,
 * so the Timer keeps firing but sends nothing. Back presses are swallowed.
 */
package com.lge.service.solution.buzzer.utility;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lge.service.solution.R;
import com.lge.service.solution.buzzer.activity.BuzzerMain;

import java.util.Timer;
import java.util.TimerTask;

public class HelpUIDialog extends Dialog {
    protected static final String LOGTAG = "HelpDialog";
    /**
     * The first tick fires at once and drops 61 to 60, so the screen counts 60 down to 0; expiry
     * comes on the tick after 0, about 61 seconds after start.
     */
    private static final int INIT_TIMER = 61;
    //60 second count.
    private int sec = INIT_TIMER;
    private TextView tv;
    private TextView tvunit;
    public static Timer timer;
    private ProgressBar loading;
    private TextView progMsg;
    private boolean runnable;
    public boolean restartable = false;
    public boolean keyDownBack = false;
    private Context mainContext;
    private View.OnClickListener clickListener;
    private Typeface tf;
    private RelativeLayout rLayout;

    /**
     * Bound to the Looper of the thread that builds the dialog, so ticks from the Timer thread are
     * handled there. mainContext must be a BuzzerMain or the cast throws.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                BuzzerMain sc = (BuzzerMain) mainContext;
                
                // After expiry sec is reset, so GetSec returns 61 again.
                if (sec < 1) {
                    cancel();
                    sec = (INIT_TIMER);
                    sc.failReceiving();
                    sc.timeout = true;
                } else {
                    // Sync 감지 중이면 로딩 화면으로 전환, 아니면 초 카운트 감소
                    if (sc.isSyncDetection()) {
                        LLog.i(LOGTAG, "로딩 시작");
                        sc.cancelDialog();
                        // 로딩 화면 시작
                        loading();
                    } else {
                        sec--;
                        tv.setText(sec + "");
                    }
                    sc.timeout = false;
                }
                LLog.i(LOGTAG, " 초는~~~~~~~~~~" + sec);
            }
        }
    };

    public HelpUIDialog(Context context) {
        super(context, R.style.Theme_AppCompat_Translucent);
        mainContext = context;
        clickListener = null;
    }

    public HelpUIDialog(Context context, View.OnClickListener listener) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        mainContext = context;
        clickListener = listener;
    }

    /**
     * Stops the Timer along with the dialog; the handler also calls this at expiry.
     */
    @Override
    public void cancel() {
        super.cancel();
        timer.cancel();
        timer.purge();
        runnable = false;
    }

    public int GetSec() {
        return sec;
    }
    
    public void SetPauseTimer() {
        runnable = false;
    }
    
    public void SetResumeTimer() {
        runnable = true;
    }
    
    public void SetStopTimer() {
        runnable = false;
    }
    
    /**
     * purge only drops cancelled tasks; the repeating task stays scheduled but sends nothing once
     * runnable is false.
     */
    private void loading() {
        timer.purge();
        runnable = false;
        tv.setVisibility(View.INVISIBLE);
        tvunit.setVisibility(View.INVISIBLE);
        loading.setVisibility(View.VISIBLE);
        progMsg.setVisibility(View.VISIBLE);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
    }
    
    private void initLayout() {
        // Replaces the window attributes with defaults plus a 0.7 dim.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.dimAmount = 0.7f;
        getWindow().setAttributes(lp);
        setContentView(R.layout.dialog_help);
        tv = (TextView) findViewById(R.id.help_sec);
        tvunit = (TextView) findViewById(R.id.static1);
        loading = (ProgressBar) findViewById(R.id.progCircle);
        progMsg = (TextView) findViewById(R.id.progMsg);
        loading.setVisibility(View.INVISIBLE);
        progMsg.setVisibility(View.INVISIBLE);
        timer = new Timer();
        runnable = true;
        // A delay of 0 and a period of 1000 ms give one tick immediately, then one per second.
        timer.schedule(new TimerTask() {
            public void run() {
                if (true == runnable) {
                    handler.sendMessage(Message.obtain(handler, 1));
                }
            }
        }, 0, 1000);
    }
    
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * Walks the view tree depth-first, applying tf to each TextView and recursing into nested
     * ViewGroups.
     */
    protected void setGlobalFont(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof TextView)
                ((TextView) child).setTypeface(tf);
            else if (child instanceof ViewGroup)
                setGlobalFont((ViewGroup) child);
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming Back keeps the user from dismissing the countdown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
/* END File: HelpUIDialog.java */
