/*
 * Shows a full-window loading indicator built from the loading_dialog layout, with no title bar
 * and a transparent window background. Once shown it cannot be dismissed by the user, so whoever
 * shows it must also dismiss it.
 */
package com.lge.service.solution.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.lge.service.solution.R;

public class LoadingDialog extends Dialog {
    private Context mContext;

    public LoadingDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before any content is added, so this
        // must stay ahead of setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.loading_dialog,
                (ViewGroup) findViewById(R.id.loading_cont));

        // Not cancelable, so the back key and outside taps leave it open until dismiss() is called
        // in code.
        setCancelable(false);

        // Clearing the window background leaves only the inflated layout visible, without the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(layout);
    }
}
