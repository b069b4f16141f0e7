/*
 * Builds an AlertDialog from the popup Bundle: the POPUP_RIGHT_BTN label becomes the positive
 * button, which calls the listener's onOk, and POPUP_LEFT_BTN the negative button, which calls
 * onCancel; each button dismisses the dialog after its callback.
 */
package com.lge.service.solution.qr.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

public class TwoButtonDialog extends ServiceAppBaseDialog {

    protected TwoButtonDialog(Context context, Bundle bundle, DialogClickListener listener) {
        super(listener);
        // onCreateDialog reads these inherited fields later, so the bundle must already hold the
        // POPUP_ keys when the dialog is created.
        mContext = context;
        mBundle = bundle;
    }

    @Override
    protected Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(mContext)
                .setPositiveButton(mBundle.getString("POPUP_RIGHT_BTN"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mListener.onOk();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(mBundle.getString("POPUP_LEFT_BTN"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mListener.onCancel();
                        dialog.dismiss();
                    }
                })
                .setMessage(mBundle.getString("POPUP_MSG"))
                .setTitle(mBundle.getString("POPUP_TITLE"))
                .create();
    }
}
