/*
 * Translucent help overlay whose background image is chosen by comparing BuzzerMain.bgType with
 * ProductType ordinals. The stand, wall and portable types each get their own image, and any other
 * value gets the window image. One constructor attaches a click listener to the inner layout; the
 * other attaches a cancel listener and a read-mode flag and leaves the layout unclickable. Back
 * sets BuzzerMain's selected activity to 0 before normal handling.
 */
package com.lge.service.solution.buzzer.utility;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.lge.service.solution.R;
import com.lge.service.solution.buzzer.activity.BuzzerMain;

public class HelpUIDialogGuide extends Dialog {
    private RelativeLayout bg;
    public boolean restartable = false;
    public boolean keyDownBack = false;
    private Context mainContext;
    private View.OnClickListener clickListener;
    private Typeface tf;
    private boolean readMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_help_guide);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // A light 0.1 dim keeps the screen behind visible.
        lp.dimAmount = 0.1f;
        getWindow().setAttributes(lp);

        bg = (RelativeLayout) findViewById(R.id.helpimg);
        //set background by product type
        if (BuzzerMain.bgType == BuzzerMain.ProductType.STAND.ordinal()) { // PAC
            bg.setBackgroundResource(R.drawable.bg_help_pac2);
        }

        else if (BuzzerMain.bgType == BuzzerMain.ProductType.WALL.ordinal()) { // RAC
            bg.setBackgroundResource(R.drawable.bg_help_rac2);
        }
        else if (BuzzerMain.bgType == BuzzerMain.ProductType.PORTABLE.ordinal()) { //PORTABLE
            bg.setBackgroundResource(R.drawable.bg_help_portable);
        }
        else {
            bg.setBackgroundResource(R.drawable.bg_help_window);
        }

        RelativeLayout layout = (RelativeLayout)findViewById(R.id.helpimg_scroll_sublayout);
        // With the read-mode constructor the listener is null, so the inner layout ignores taps.
        if (clickListener != null) {
            layout.setOnClickListener(clickListener);
        }else {
            layout.setClickable(false);
        }
    }

    public HelpUIDialogGuide(Context context, View.OnClickListener listener) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        mainContext = context;
        clickListener = listener;
    }

    public HelpUIDialogGuide(Context context, DialogInterface.OnCancelListener cancelListener, boolean readMode) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        mainContext = context;
        if (cancelListener != null) {
            this.setOnCancelListener(cancelListener);
        }

        this.readMode = readMode;
        clickListener = null;
    }

    /**
     * True only while the dialog is on screen and was built in read mode.
     */
    public boolean isReadMode() {
        return ( isShowing() && readMode ) ? true : false;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The event still goes to the default handler afterwards, so the usual Dialog Back
            // handling still runs.
            BuzzerMain.SetSelectActivity(0);
        }
        return super.onKeyDown(keyCode, event);
    }
}
/* END File: HelpUIDialogGuide.java */
