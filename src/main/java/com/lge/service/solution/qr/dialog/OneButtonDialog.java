/*
 * Builds a plain message dialog with a fixed OK label, a title and message from the bundle, and no
 * custom view. OK dismisses first and then calls onOk if a listener was given, so a null listener
 * is allowed. The dialog cannot be cancelled any other way.
 */
package com.lge.service.solution.qr.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.lge.service.solution.Locale;

public class OneButtonDialog extends ServiceAppBaseDialog {

	protected OneButtonDialog(Context context, Bundle bundle, DialogClickListener listener) {
		super(listener);
		mContext = context;
		mBundle = bundle;
	}

	@Override
	protected Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(mContext)
				.setPositiveButton(Locale.BTN_OK, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if(mListener != null)
							mListener.onOk();
					}
				})
				.setCancelable(false) 
				.setMessage(mBundle.getString(CustomPopupValue.POPUP_MSG))
				.setTitle(mBundle.getString(CustomPopupValue.POPUP_TITLE))
				.create();
	}
}
