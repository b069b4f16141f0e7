/*
 * Shows a horizontal progress dialog for a download and turns size strings into a percentage.
 * setProgress reads values[1] as the amount done and values[2] as the total, each a number with an
 * optional kb, mb or gb unit, converts both to bytes and moves the bar, animating only upward.
 * Cancel calls onCancel then dismisses.
 */
package com.lge.service.solution.popup;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import com.lge.service.solution.R;
import com.orhanobut.logger.Logger;

public class FileDownLoadDialog extends ServiceAppBaseDialog {

	private static final String TAG = "FileDownLoadDialog";
	private ProgressDialog mProgressDialog;
	/**
	 * Declared here, so it hides the base class's mContext; onCreateDialog reads this one.
	 */
	private Context mContext;

	public FileDownLoadDialog(Context context, DialogClickListener dialogListener) {
		super(dialogListener);
		mContext = context;
	}

	@Override
	protected Dialog onCreateDialog(Bundle savedInstanceState) {
		mProgressDialog = new ProgressDialog(mContext);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setMessage(mContext.getString(R.string.popup_down_load_title));
		mProgressDialog.setCancelable(false);
		mProgressDialog.setProgress(0);
		mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
				mContext.getText(R.string.popup_btn_cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
										int which) {
						Logger.d("onClick :  "+which);
						mListener.onCancel();
						mProgressDialog.dismiss();
					}
				});
		return mProgressDialog;
	}

	public void setProgress(String... values) {
		try {
			// Digits and dots form the number, the other non-space text the unit: "512 KB" gives
			// 512 and "kb". Text with no digits or like "1.2.3" fails parsing, is logged and
			// leaves the bar unchanged; fewer than three values throws outside the catch.
			String rawProgress = values[1].replaceAll("[^\\d.]", "");
			String rawTotal = values[2].replaceAll("[^\\d.]", "");

			String progressUnit = values[1].replaceAll("[\\d.\\s]", "").toLowerCase();
			String totalUnit = values[2].replaceAll("[\\d.\\s]", "").toLowerCase();

			double progressValue = Double.parseDouble(rawProgress);
			double totalValue = Double.parseDouble(rawTotal);

			double progressInBytes = normalizeToBytes(progressValue, progressUnit);
			double totalInBytes = normalizeToBytes(totalValue, totalUnit);

			// "512 KB" of "2 MB" gives 524288 * 100 / 2097152 = 25; a zero total shows 0.
			int percentProgress = totalInBytes > 0
					? (int) ((progressInBytes * 100) / totalInBytes)
					: 0;

			mProgressDialog.setProgressNumberFormat(values[1] + " / " + values[2]);

			int currentProgress = mProgressDialog.getProgress();

			if (percentProgress > currentProgress) {
				ValueAnimator animator = ValueAnimator.ofInt(currentProgress, percentProgress);
				animator.setDuration(300);

				animator.addUpdateListener(animation -> {
					int animatedValue = (int) animation.getAnimatedValue();
					mProgressDialog.setProgress(animatedValue);
				});

				animator.start();
			} else {
				mProgressDialog.setProgress(percentProgress);
			}
		} catch (NumberFormatException e) {
			Log.e(TAG, "Error parsing progress values: " + e.getMessage());
		}
	}

	private double normalizeToBytes(double value, String unit) {
        switch (unit) {
            case "kb" -> value *= 1024;
            case "mb" -> value *= (1024 * 1024);
            // 1024 * 1024 * 1024 is 1073741824, still within int; any other unit, such as "b" or
            // none, leaves the value as given.
            case "gb" -> value *= (1024 * 1024 * 1024);
        }
		return value;
	}

	public void dismissDialog() {
		try {
			// 400 ms outlasts the 300 ms progress animation; the calling thread blocks meanwhile,
			// and an interrupt only prints the trace before dismissing.
			Thread.sleep(400);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}
}
