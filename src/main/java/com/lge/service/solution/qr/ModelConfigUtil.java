/*
 * Splits a QR model string at its first '_', its first '.' and its last '_' to give the model
 * name, suffix and model number; any failure returns QR_FORMAT_ERROR.
 */
package com.lge.service.solution.qr;

import android.text.TextUtils;
import android.util.Log;

public class ModelConfigUtil {
	public static final String TAG = "ModelConfigUtil";
	public static final String QR_FORMAT_ERROR = "QR_FORMAT_ERROR";

	public static String getQRModelName(String modelName) {
		try {
			// Takes the text between the first '_' and the first '.', so "AB_CD.EF" gives "CD".
			// With no '.', the end index is -1 and substring throws, giving QR_FORMAT_ERROR.
			modelName = modelName.substring(modelName.indexOf("_") + 1, modelName.indexOf("."));
			Log.d(TAG, "modelName : " + modelName);

			if(TextUtils.isEmpty(modelName)) {
				modelName = "";
			}
		} catch(Exception e) {
			modelName = QR_FORMAT_ERROR;
		}

		return modelName;
	}

	public static String getQRSuffix(String suffix) {
		try {
			// Without a '.', the start index becomes 0 and the whole string is returned.
			suffix = suffix.substring(suffix.indexOf(".") + 1);
			Log.d(TAG, "suffix : " + suffix);

			if(TextUtils.isEmpty(suffix)) {
				suffix = "";
			}
		} catch(Exception e) {
			suffix = QR_FORMAT_ERROR;
		}

		return suffix;
	}

	public static String getQRModelNum(String modelNum) {
		try {
			// Keeps the text before the last '_', so "AB_CD.EF" gives "AB"; without a '_',
			// substring throws.
			modelNum = modelNum.substring(0, modelNum.lastIndexOf("_"));
			Log.d(TAG, "modelNum : " + modelNum);

			if(TextUtils.isEmpty(modelNum)) {
				modelNum = "";
			}
		} catch(Exception e) {
			modelNum = QR_FORMAT_ERROR;
		}

		return modelNum;
	}
}
