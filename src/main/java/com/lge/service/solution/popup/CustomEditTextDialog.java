/*
 * Shows an AlertDialog with one single-line text field and reports through CustomEditDlgListener.
 * The OK button and the Enter key both go through searchResult, which accepts three or more
 * characters and otherwise keeps the dialog open with a toast. Cancel hides the keyboard,
 * dismisses and calls onCancel without a null check, so setDialogListener must run before Cancel
 * can be pressed.
 */
package com.lge.service.solution.popup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.lge.service.solution.R;

public class CustomEditTextDialog {

	private Context mContext;
	private Bundle mBundle;
	private CustomEditDlgListener mCustomEditDlgListener;

	public CustomEditTextDialog(Context context, Bundle bundle) {
		
		mContext = context;
		mBundle = bundle;
	}

	/**
	 * Each call builds a fresh dialog and text field, so earlier input is not kept.
	 */
	public void show() {
		AlertDialog dialog = onCreateDialog(null);

		if (dialog != null) {
			dialog.show();
		}
	}

	public AlertDialog onCreateDialog(Bundle savedInstanceState) {
		final EditText editText = new EditText(mContext);

		FrameLayout container = new FrameLayout(mContext);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.leftMargin = mContext.getResources().getDimensionPixelSize(
				R.dimen.dialog_margin);
		params.rightMargin = mContext.getResources().getDimensionPixelSize(
				R.dimen.dialog_margin);

		editText.setLayoutParams(params);
		editText.setHint(mContext.getString(R.string.popup_qr_char_msg));
		editText.setLines(1);
		editText.setSingleLine(true);

		container.addView(editText);

		final AlertDialog dialog = new AlertDialog.Builder(mContext)
				.setView(container)
				.setPositiveButton(mContext.getString(R.string.popup_btn_ok), null)
				.setNegativeButton(mContext.getString(R.string.popup_btn_cancel),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								setVirtualKeypadHide(editText);
								dialog.dismiss();
								mCustomEditDlgListener.onCancel();
							}
						}).setCancelable(false)
				.setMessage(mBundle.getString(CustomPopupValue.POPUP_MSG))
				.setTitle(mBundle.getString(CustomPopupValue.POPUP_TITLE))
				.create();

		// The positive button is wired here so that a short input keeps the dialog open
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialogInterface) {
				// getButton only yields the button once the dialog is shown; replacing its click
				// handler here bypasses the dismiss the builder's null listener would otherwise
				// still do.
				Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
				b.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						searchResult(editText, dialog);
					}
				});
			}
		});

		editText.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only key-down is handled, so one Enter press, which also sends key-up, runs the
				// check once; returning true keeps the Enter from the field.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_ENTER) {
						searchResult(editText, dialog);
						return true;
					}
				}
				return false;
			}
		});

		return dialog;
	}

	private void searchResult(EditText editText, AlertDialog dialog) {
		// "ab" shows the hint text as a toast and keeps the dialog open; "abc" dismisses and
		// passes "abc" to onOK.
		if (editText.getText().length() < 3) {
			Toast.makeText(mContext,
					mContext.getString(R.string.popup_qr_char_msg),
					Toast.LENGTH_SHORT).show();
		} else {
			// Hiding runs before dismiss, while the field still sits in a shown window and has a
			// window token.
			setVirtualKeypadHide(editText);
			dialog.dismiss();

			if (mCustomEditDlgListener != null) {
				mCustomEditDlgListener.onOK(editText.getText().toString());
			}
		}
	}

	private void setVirtualKeypadHide(EditText editText) {
		if (editText == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	public void setDialogListener(CustomEditDlgListener customEditDlgListener) {
		mCustomEditDlgListener = customEditDlgListener;
	}
}
