/*
 * Shows an alert dialog with a title, a message and two buttons labelled from the bundle,
 * reporting the choice through the shared listener.
 */
package com.lge.service.solution.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

public class TwoButtonDialog extends ServiceAppBaseDialog {

    protected TwoButtonDialog(Context context, Bundle bundle, DialogClickListener listener) {
        super(listener);
        mContext = context;
        mBundle = bundle;
    }

    @Override
    protected Dialog onCreateDialog(Bundle savedInstanceState) {
        // The right label becomes the positive button, which calls onOk, and the left label
        // becomes the negative button, which calls onCancel. The listener runs before dismiss. No
        // setCancelable call or cancel listener is set here, so closing with the back key calls
        // neither method.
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
