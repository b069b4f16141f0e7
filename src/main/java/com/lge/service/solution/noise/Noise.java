/*
 * Sends noise-guide requests to a REST server and turns each reply into a result Bundle for a
 * listener the caller supplies. Each public method builds an anonymous CACHttpClient and starts
 * it: newURL gives the endpoint, dataPost the form values and onResponse the parsing. Both
 * requests fill the shared mPostBundle with the CACHttpClient success flag, the extracted JSON as
 * a string and the message. Each reply, success or failure, hands that bundle to the listener
 * once.
 */
package com.lge.service.solution.noise;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;

import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.lge.service.solution.util.KeyString;
import com.orhanobut.logger.Logger;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class Noise {
	private Context mContext;
	private static final String TAG = "Noise";
	private CACHttpClient.CACHttpListener mCACHttpListener;
	private Bundle mPostBundle;
	
	/**
	 * The context locates the REST host and backs each client; the listener gets every result
	 * bundle from both requests.
	 */
	public Noise(Context context, CACHttpClient.CACHttpListener listener) {
		mContext = context;
		mCACHttpListener = listener;

	}
	
	// Post List
	public void getNoiseGuideList(Bundle bundle) {
		
		// A fresh bundle per request, so flags and strings from an earlier reply do not carry
		// over.
		mPostBundle = new Bundle(); 
		CACHttpClient cacHttpClient = new CACHttpClient(mContext,bundle,""){
			private String cac_path = "noise/diagnosis";
			@Override
			protected URL newURL() throws MalformedURLException {
				String cac_host = KeyString.getUrlRestApi(mContext);
				// The host and path are joined with no separator, so the host string must end with
				// a slash.
				URL url = new URL(cac_host + cac_path);
				return url;
			}
			

			@Override
			protected ContentValues dataPost() {
				// A string key missing from the caller's bundle comes out as null, and a missing
				// uid as 0; the remaining values are constants.
				String unitType = bundle.getString("unitType");
				String operMode = bundle.getString("operMode");
				ContentValues values = new ContentValues();
				values.put("unitType", unitType);
				values.put("operMode", operMode);
				values.put("lang", "ko");
				values.put("productType", bundle.getString("productType"));
				values.put("uid",  bundle.getInt("uid"));
				values.put("key","noisetest@company.example");
				values.put("userType", 0);
				values.put("decibels", "required");
				values.put("productGroup",bundle.getString("productGroup"));

                Logger.d("noise dataPost: " + values.toString());

				return values;
			}
		

			@Override
			protected void onResponse(int statusCode, String response) {
				if(statusCode == 200 && response != null) {

                    Logger.d("noise onResponse : " + statusCode);
					try {
						JSONObject json = new JSONObject(response);
						// getString and getJSONObject throw when a key is absent or has the wrong
						// type, which sends control to the catch. All lookups come before the
						// puts, so a failed parse leaves only the FAIL flag.
						String codeResult = json.getString("resultCode");
						String message = json.getString("message");
						JSONObject root = json.getJSONObject("data");
						
						mPostBundle.putBoolean(RESPONSE_TYPE, SUCCESS);
						// Only the data object is passed on, re-serialized as a string.
						mPostBundle.putString(JSON_STRING, root.toString());
						mPostBundle.putString(JSON_MESSAGE, message);
						// The listener is called after the try, so an exception it throws does
						// not reach the catch.

						Logger.d("return success + response : " +  response);
						Logger.d("return success + codeResult : " + codeResult);
						Logger.d("return success + message : " + message);
					} catch (Exception e) {
                        Logger.e("response-exception:" + e.getMessage());
						mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
					}
					mCACHttpListener.onCACResponse(mPostBundle);
				} else  {

                    Logger.d("noise connection failure " + statusCode);
                    Logger.d("noise connection failure response : " + response);
					// A non-200 status or a null body yields a bundle with just the FAIL flag and
					// no JSON string.
					mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
					
					mCACHttpListener.onCACResponse(mPostBundle);
				}
			}
		};
		
		cacHttpClient.start();
	}
	
	public void getAllNoiseGuideList(Bundle bundle) {
		
		mPostBundle = new Bundle(); 
		CACHttpClient cacHttpClient = new CACHttpClient(mContext,bundle,""){
			private String cac_path = "noise/all-sample-guide";
			@Override
			protected URL newURL() throws MalformedURLException {
				String cac_host = KeyString.getUrlRestApi(mContext);
				URL url = new URL(cac_host + cac_path);
				return url;
			}
			

			@Override
			protected ContentValues dataPost() {
				return null;
			}
		

			@Override
			protected void onResponse(int statusCode, String response) {
				if(statusCode == 200 && response != null) {

                    Logger.d("Noise onResponse : " + statusCode);
					Logger.d("Noise onResponse 22: " + response);
					try {
						JSONObject json = new JSONObject(response);
						// Here data must be an array rather than an object, and message is
						// optional, defaulting to an empty string; only data and resultCode can
						// fail the parse.
						JSONArray list = json.getJSONArray("data");
						String codeResult = json.getString("resultCode");
						String message = json.optString("message", "");

						mPostBundle.putBoolean(RESPONSE_TYPE, SUCCESS);
						mPostBundle.putString(JSON_STRING, list.toString());
						mPostBundle.putString(JSON_MESSAGE, message);

						Logger.d("return success + codeResult : " + codeResult);
						Logger.d("return success + message : " + message);
					} catch (Exception e) {
                        Logger.e("response-exception:" + e.getMessage());
						mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
					}
					mCACHttpListener.onCACResponse(mPostBundle);
				} else  {

                    Logger.d("noise connection failure " + statusCode);
					mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);

					mCACHttpListener.onCACResponse(mPostBundle);
				}
			}
		};

		cacHttpClient.start();
	}
}
