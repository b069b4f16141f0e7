/*
 * Shows an alert dialog with a title, a message and a single OK button that reports back through
 * the shared listener. It takes its context and content bundle in the constructor and is displayed
 * through the base class show().
 */
package com.lge.service.solution.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.lge.service.solution.R;

public class OneButtonDialog extends ServiceAppBaseDialog {

    protected OneButtonDialog(Context context, Bundle bundle, DialogClickListener listener) {
        super(listener);
        mContext = context;
        mBundle = bundle;
    }

    @Override
    protected Dialog onCreateDialog(Bundle savedInstanceState) {
        // The button label always comes from the popup_btn_ok resource, so only POPUP_MSG and
        // POPUP_TITLE are read from the bundle, and a missing key gives null. Because the dialog
        // is not cancelable, the button is the only way to close it.
        return new AlertDialog.Builder(mContext)
                .setPositiveButton(mContext.getString(R.string.popup_btn_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog is dismissed before onOk runs, and a null listener is
                                // skipped.
                                dialog.dismiss();
                                if (mListener != null) mListener.onOk();
                            }
                        })
                .setCancelable(false)
                .setMessage(mBundle.getString("POPUP_MSG"))
                .setTitle(mBundle.getString("POPUP_TITLE"))
                .create();
    }
}
