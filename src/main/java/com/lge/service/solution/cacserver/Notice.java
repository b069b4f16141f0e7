/*
 * Posts a notice query to the "notice/" endpoint and hands the parsed result back through the
 * listener given at construction. queryNotice builds an anonymous CACHttpClient whose dataPost
 * supplies the login key and the caller's "cac_rc", and whose onResponse turns the reply into a
 * fresh bundle carrying a success flag and the "data" array as a JSON string. Every path through
 * onResponse ends in exactly one onCACResponse call.
 */
package com.lge.service.solution.cacserver;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;

import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.lge.service.solution.util.Util;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public class Notice {
	private static final String TAG = "RT5Notice";
	private Bundle mPostBundle;
	private Context mContext;
	private CACHttpClient.CACHttpListener mCACHttpListener;

	public Notice(Context context, CACHttpClient.CACHttpListener listener) {
		mContext = context;
		mCACHttpListener = listener;
	}

	public void queryNotice(Bundle bundle) {
		mPostBundle = new Bundle();
		CACHttpClient httpclient = new CACHttpClient(mContext, bundle, "notice/") {
			@Override
			protected void onResponse(int response, String jsonString) {
				int messageId = bundle.getInt("id");

				// Only status 200 with a non-null body is parsed; any other status, or a null
				// body, reports FAIL with no JSON payload.
				if (response == 200 && jsonString != null) {
					try {
						JSONObject result = null;
						result = new JSONObject((String) jsonString);

						String name = result.getString("name");
						String version = result.getString("version");
						JSONArray data = result.getJSONArray("data");

						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						int result_code = result.getInt("result_code");

						// The flag follows the server's result_code, so result_code 3 gives FAIL
						// yet the data array is still attached; a reply missing name, version,
						// data or result_code throws before this point and lands in the catch.
						mPostBundle.putBoolean(RESPONSE_TYPE, result_code == 0 ? SUCCESS : FAIL);
						mPostBundle.putString(JSON_STRING, data.toString());
						mCACHttpListener.onCACResponse(mPostBundle);

						Logger.d("notice-return success");
					} catch (Exception e) {
						Logger.e("notice-response-exception:" + e.getMessage());
						mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
						mCACHttpListener.onCACResponse(mPostBundle);
					}

				} else {
					Logger.e("notice connection failure " + response);
					mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
					mCACHttpListener.onCACResponse(mPostBundle);
				}
			}

			@Override
			protected ContentValues dataPost() {
				String cacRc = bundle.getString("cac_rc");

				ContentValues postData = new ContentValues();
				postData.put("key", Util.getLoginKey(mContext));
				postData.put("cac_rc", cacRc);
				return postData;
			}
		};

		httpclient.start();
	}
}
