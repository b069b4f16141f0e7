/*
 * Builds a themed, non-cancelable AlertDialog with a bundle title, the caller's view and three
 * buttons: positive (POPUP_RIGHT_BTN) calls onOk, negative (POPUP_LEFT_BTN) onCancel and neutral
 * (POPUP_NEUTRAL_BTN) onNeutral. Since it cannot be cancelled, these buttons are its only way to
 * report back.
 */
package com.lge.service.solution.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lge.service.solution.R;

public class CustomThreeButtonDialog extends ServiceAppBaseDialog {
	private View mView;

	protected CustomThreeButtonDialog(Context context, Bundle bundle,
			DialogClickListener dialogListener, View view) {
		super(dialogListener);

		mContext = context;
		mBundle = bundle;
		mView = view;
	}

	@Override
	protected Dialog onCreateDialog(Bundle savedInstanceState) {
		
		return new AlertDialog.Builder(mContext, R.style.CustomAlertDialogTheme)
				.setPositiveButton(
						mBundle.getString(CustomPopupValue.POPUP_RIGHT_BTN),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Each handler calls the listener before dismissing and never
								// checks it for null, so this dialog needs a non-null
								// DialogClickListener.
								mListener.onOk();
								dialog.dismiss();
							}
						})
				.setNegativeButton(
						mBundle.getString(CustomPopupValue.POPUP_LEFT_BTN),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								mListener.onCancel();
								dialog.dismiss();
							}
						})
				.setNeutralButton(
						mBundle.getString(CustomPopupValue.POPUP_NEUTRAL_BTN),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								mListener.onNeutral();
								dialog.dismiss();
							}
						})
				.setTitle(mBundle.getString(CustomPopupValue.POPUP_TITLE))
				.setCancelable(false).setView(mView).create();
	}
}
