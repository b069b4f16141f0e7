/*
 * Asks for confirmation before a download, showing the file size in the message and a checkbox
 * saved on OK. show stores the size first because onCreateDialog formats mFileSize into POPUP_MSG;
 * a dialog built any other way uses 0. OK, Cancel and the back key all report through the
 * DialogClickListener.
 */
package com.lge.service.solution.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.lge.service.solution.R;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.FileUtil;
import com.orhanobut.logger.Logger;

public class DownloadWarningDialog extends ServiceAppBaseDialog {
	private static final String TAG = "DownloadWarningDialog";

	private CheckBox mCheckBox;
	private long mFileSize;

	public DownloadWarningDialog(Context context, Bundle bundle,
			DialogClickListener listener) {
		super(listener);

		mContext = context;
		mBundle = bundle;
	}

	@Override
	protected Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		View view = LayoutInflater.from(mContext).inflate(R.layout.notice_layout_checkbox, null);
		mCheckBox = view.findViewById(R.id.checkBox);
		builder.setView(view);

		return builder
				.setPositiveButton(mContext.getString(R.string.popup_btn_ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Logger.d("onOkButtonClick");

								// Only a checked box writes DOWNLOAD_CHECK as TRUE, before onOk
								// runs; an unchecked box writes nothing, so an earlier TRUE stays.
								if (mCheckBox.isChecked()) {
									Config.set("DOWNLOAD_CHECK", "TRUE", mContext);
								}

								mListener.onOk();
								dialog.dismiss();
							}
						})
				.setNegativeButton(mContext.getString(R.string.popup_btn_cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Logger.d("onCancelButtonClick");
								mListener.onCancel();
								dialog.dismiss();
							}
						})
				.setOnCancelListener(
						new DialogInterface.OnCancelListener() {
							// The builder leaves the dialog cancelable, so the back key ends here
							// with onCancel; the buttons' dismiss does not fire this listener, so
							// each path calls onCancel once.
							@Override
							public void onCancel(DialogInterface dialog) {
								Logger.d("OnCancelListener");
								mListener.onCancel();
							}
						})
				.setMessage(String.format(mBundle.getString(CustomPopupValue.POPUP_MSG), FileUtil.getFileSize(mFileSize)))
				.setTitle(mBundle.getString(CustomPopupValue.POPUP_TITLE)).create();
	}

	public void show(long fileSize) {
		mFileSize = fileSize;

		Dialog dialog = onCreateDialog(null);

		if (dialog != null) {
			dialog.show();
		}
	}
}
