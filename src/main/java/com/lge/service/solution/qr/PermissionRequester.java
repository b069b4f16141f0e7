/*
 * Wraps Android runtime permission checks for an Activity. Builder collects the dialog texts, and
 * create() attaches the builder to the requester it made; showAppDetail reads those texts, so that
 * dialog needs an instance obtained from create(). request() reports whether a permission is
 * already granted, needs no runtime check below API 23, or was just asked for. isPermissionRequest
 * turns that into true only when the permission can be used now. The grant result of a request
 * arrives later through the activity's permission callback, carrying the given request code.
 */
package com.lge.service.solution.qr;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lge.service.solution.R;

public class PermissionRequester {

	public interface OnClickDenyButtonListener {
		void onClick(Activity activity);
	}

	/**
	 * The request code isPermissionRequest passes to request(); the activity's permission result
	 * callback receives it.
	 */
	public static final int PERMISSION_REQUEST_CODE = 1000;

	/**
	 * Return values of request(). REQUEST_PERMISSION means the system prompt was launched and the
	 * outcome is still pending.
	 */
	public static final int REQUEST_PERMISSION = 0;
	public static final int ALREADY_GRANTED = -1;
	public static final int NOT_SUPPORT_VERSION = 2;

	private static final String TAG = "PermissionRequester";

	private Activity context;
	private Builder builder;

	private void setBuilder(Builder builder){
		this.builder = builder;
	}

	public PermissionRequester(Activity context){
		this.context = context;
	}

	/**
	 * The dialog is not cancelable, so the user must pick a button. The positive button opens the
	 * app's settings page, and the negative one shows a toast; both end the current activity.
	 */
	public void showAppDetail(){
		new AlertDialog.Builder(context)
				.setTitle(builder.getTitle())
				.setMessage(builder.getMessage())
				.setPositiveButton(builder.getPositiveButtonName(), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startInstalledAppDetailsActivity(context);
					}
				})
				.setNegativeButton(builder.getNegativeButtonName(), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Toast.makeText(context, context.getString(R.string.permission_toast), Toast.LENGTH_SHORT).show();
						context.finish();
					}
				})
				.setCancelable(false)
				.create().show();
	}

	/**
	 * Opens the system details page for this package, then finishes the calling activity.
	 */
	public static void startInstalledAppDetailsActivity(Activity context) {
		Intent i = new Intent();
		i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		i.setData(Uri.fromParts("package", context.getPackageName(), null));
		context.startActivity(i);
		context.finish();
	}

	/**
	 * Below API 23, returns NOT_SUPPORT_VERSION without asking. A permission whose state is
	 * anything other than PERMISSION_DENIED returns ALREADY_GRANTED. Otherwise the system prompt
	 * is launched with requestCode, and REQUEST_PERMISSION is returned.
	 */
	@TargetApi(23)
	public int request(String permissionName, int requestCode, OnClickDenyButtonListener runnable) {
		if (Build.VERSION.SDK_INT >= 23) {
			int permissionState = ContextCompat.checkSelfPermission(context, permissionName);
			if (permissionState == PackageManager.PERMISSION_DENIED) {
				if(context.shouldShowRequestPermissionRationale(permissionName)){

					String[] permission = { permissionName };
					context.requestPermissions(permission , requestCode);
				}else{
					context.requestPermissions(new String[] {permissionName}, requestCode);
				}
			} else {
				return ALREADY_GRANTED;
			}
		} else {
			return NOT_SUPPORT_VERSION;
		}

		return REQUEST_PERMISSION;
	}

	public boolean isPermissionRequest(String permissionName) {
		// A fresh requester is built on the same activity with the permission_request texts, so
		// this instance's own builder is left unchanged.
		Builder builder = new Builder(context);
		int request = builder.setTitle(context.getString(R.string.permission_request))
				.setMessage(context.getString(R.string.permission_request))
				.setPositiveButtonName(context.getString(R.string.permission_request_settings))
				.setNegativeButtonName(context.getString(R.string.permission_request_close))
				.create().request(permissionName, PERMISSION_REQUEST_CODE,
						new OnClickDenyButtonListener() {
							@Override
							public void onClick(Activity activity) {
								Log.d(TAG, "isPermissionRequest onClick");
								Toast.makeText(
										activity, context.getString(R.string.permission_toast),
										Toast.LENGTH_SHORT
								).show();
								activity.finish();
							}
						}
				);

		// ALREADY_GRANTED is checked again through ActivityCompat before returning true. A pending
		// REQUEST_PERMISSION returns false, as does any other value or a failed re-check.
		if (request == PermissionRequester.ALREADY_GRANTED) {
			if (ActivityCompat.checkSelfPermission(context, permissionName)
					== PackageManager.PERMISSION_GRANTED) {
				Log.d(TAG, "PERMISSION_GRANTED");
				return true;
			}
		}
		else if (request == PermissionRequester.NOT_SUPPORT_VERSION) {
			Log.d(TAG, "NOT_SUPPORT_VERSION");
			return true;
		}
		else if (request == PermissionRequester.REQUEST_PERMISSION) {
			Log.d(TAG, "REQUEST_PERMISSION");
		}
		else {
			Log.d(TAG, "Else");
		}

		return false;
	}
	/**
	 * Only checks and never prompts: returns true below API 23, or when the state is anything
	 * other than PERMISSION_DENIED.
	 */
	public boolean isPermissionGranted(String permissionName){
		boolean isPermission = false;
		if (Build.VERSION.SDK_INT >= 23) {
			int permissionState = ContextCompat.checkSelfPermission(context, permissionName);
			if (permissionState != PackageManager.PERMISSION_DENIED) {
				Log.d(TAG, "Already granted permission");
				return true;
			}
		}
		else {
			isPermission = true;
			Log.d(TAG, "Android Version below M , Does nt have to Check Permission");
		}
		return isPermission;
	}


	/**
	 * Holds the dialog texts for showAppDetail; each setter returns the builder so calls can
	 * chain.
	 */
	public static class Builder {
		private PermissionRequester requester;
		private String title;
		private String message;
		private String positiveButtonName;
		private String negativeButtonName;

		public Builder(Activity activity) {
			requester = new PermissionRequester(activity);
		}

		public String getTitle() {
			return title;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public String getMessage() {
			return message;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public String getPositiveButtonName() {
			return positiveButtonName;
		}

		public Builder setPositiveButtonName(String positiveButtonName) {
			this.positiveButtonName = positiveButtonName;
			return this;
		}

		public String getNegativeButtonName() {
			return negativeButtonName;
		}

		public Builder setNegativeButtonName(String negativeButtonName) {
			this.negativeButtonName = negativeButtonName;
			return this;
		}

		/**
		 * Links this builder to the requester made in the constructor and returns that requester;
		 * calling create() again returns the same requester.
		 */
		public PermissionRequester create() {
			requester.setBuilder(this);
			return requester;
		}
	}
}
