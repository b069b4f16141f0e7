/*
 * Builds a themed, non-cancelable AlertDialog with a bundle title, the caller's view and two
 * buttons: positive, labelled by POPUP_RIGHT_BTN, calls onOk and negative, labelled by
 * POPUP_LEFT_BTN, calls onCancel, each before dismissing. Neither handler checks mListener for
 * null, so the constructor's DialogClickListener must be non-null.
 */
package com.lge.service.solution.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lge.service.solution.R;

public class CustomTwoButtonDialog extends ServiceAppBaseDialog {
	private View mView;

	protected CustomTwoButtonDialog(Context context, Bundle bundle, DialogClickListener dialogListener, View view) {
		super(dialogListener);

		mContext = context;
		mBundle = bundle;
		mView = view;
	}

	@Override
	protected Dialog onCreateDialog(Bundle savedInstanceState) {
		
		return new AlertDialog.Builder(mContext, R.style.CustomAlertDialogTheme)
				.setPositiveButton(mBundle.getString(CustomPopupValue.POPUP_RIGHT_BTN), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mListener.onOk();
						dialog.dismiss();
					}
				})
				.setNegativeButton(mBundle.getString(CustomPopupValue.POPUP_LEFT_BTN), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mListener.onCancel();
						dialog.dismiss();
					}
				})
				.setTitle(mBundle.getString(CustomPopupValue.POPUP_TITLE))
				.setCancelable(false).setView(mView)
				.create();
	}
}
