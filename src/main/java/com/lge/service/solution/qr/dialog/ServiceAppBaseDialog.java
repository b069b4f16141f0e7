/*
 * Base for the listener-driven dialogs: subclasses fill the shared context, bundle and listener
 * fields and build their Dialog in onCreateDialog, which show() calls each time.
 */
package com.lge.service.solution.qr.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public abstract class ServiceAppBaseDialog {
	
	protected Context mContext; 
	protected DialogClickListener mListener;
	protected Bundle mBundle;
	
	public interface DialogClickListener {
		public void onOk();
		public void onCancel();
    }
	
	protected abstract Dialog onCreateDialog(Bundle savedInstanceState);

	protected ServiceAppBaseDialog(DialogClickListener listener)
    {
		mListener = listener;
    }
	
	/**
	 * If onCreateDialog returns null, nothing is shown.
	 */
	public void show() {
		Dialog dialog = onCreateDialog(null);

		if (dialog != null) {
			dialog.show();
		}
	}
}
