/*
 * Provides the base for the popup dialogs, holding the context, content bundle and button listener
 * that subclasses read when they build their Dialog. show() asks the subclass to build the dialog,
 * then displays it.
 */
package com.lge.service.solution.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public abstract class ServiceAppBaseDialog {
    protected Context mContext;
    protected Bundle mBundle;
    /**
     * This may be null. OneButtonDialog checks for null before calling it.
     */
    protected DialogClickListener mListener;

    public interface DialogClickListener {

        public void onOk();

        public void onNeutral();

        public void onCancel();
    }

    protected ServiceAppBaseDialog(DialogClickListener listener) {
        mListener = listener;
    }

    public void show() {
        // A null result from the subclass means nothing is shown.
        Dialog dialog = onCreateDialog(null);
        if (dialog != null) {
            dialog.show();
        }
    }

    protected abstract Dialog onCreateDialog(Bundle savedInstanceState);
}
