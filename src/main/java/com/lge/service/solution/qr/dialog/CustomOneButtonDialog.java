/*
 * Builds a themed one-button alert dialog that shows a caller-supplied view under a title, with
 * the button label taken from the bundle's POPUP_RIGHT_BTN key. The button only dismisses the
 * dialog, and the listener handed to the base class is stored but not called here. Back presses
 * and outside touches cannot cancel the dialog.
 */
package com.lge.service.solution.qr.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lge.service.solution.R;

public class CustomOneButtonDialog extends ServiceAppBaseDialog {
    private View mView;
    protected CustomOneButtonDialog(Context context, Bundle bundle, DialogClickListener listener, View view) {
        super(listener);
        mContext = context;
        mBundle = bundle;
        mView = view;
    }

    @Override
    protected Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(mContext, R.style.CustomAlertDialogTheme)
        .setPositiveButton(mBundle.getString(CustomPopupValue.POPUP_RIGHT_BTN), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        })
        .setTitle(mBundle.getString(CustomPopupValue.POPUP_TITLE))
        .setCancelable(false) 
        .setView(mView)
        .create();
    }

}
