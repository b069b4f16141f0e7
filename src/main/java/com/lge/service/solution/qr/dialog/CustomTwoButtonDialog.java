/*
 * Builds a themed two-button alert dialog around a caller-supplied view, with the title and button
 * labels read from the bundle. The right (positive) button calls the listener's onOk and the left
 * (negative) button calls onCancel, each before dismissing. Neither checks the listener for null,
 * so it must be non-null. Back presses and outside touches cannot cancel the dialog.
 */
package com.lge.service.solution.qr.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lge.service.solution.R;

public class CustomTwoButtonDialog extends ServiceAppBaseDialog {
	private View mView;
	
	protected CustomTwoButtonDialog(Context context,  Bundle bundle, DialogClickListener listener, View view) {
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
						mListener.onOk();
						dialog.dismiss();
					}
				})
				.setNegativeButton(mBundle.getString(CustomPopupValue.POPUP_LEFT_BTN), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						mListener.onCancel();
						dialog.dismiss();
					}
				})
				.setTitle(mBundle.getString(CustomPopupValue.POPUP_TITLE))
				.setCancelable(false) 
				.setView(mView)
				.create();
	}
}
