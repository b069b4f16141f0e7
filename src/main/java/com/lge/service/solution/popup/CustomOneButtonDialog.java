/*
 * Builds a themed, non-cancelable AlertDialog with a bundle title, the caller's view and one
 * positive button labelled by POPUP_RIGHT_BTN. Pressing it only dismisses, with no listener
 * callback, though a DialogClickListener is passed to the base class. mContext and mBundle are
 * fields inherited from ServiceAppBaseDialog.
 */
package com.lge.service.solution.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lge.service.solution.R;

public class CustomOneButtonDialog extends ServiceAppBaseDialog {
	private View mView;

	protected CustomOneButtonDialog(Context context, Bundle bundle,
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

								dialog.dismiss();
							}
						}).setTitle(mBundle.getString(CustomPopupValue.POPUP_TITLE))
				.setCancelable(false).setView(mView).create();
	}
}
