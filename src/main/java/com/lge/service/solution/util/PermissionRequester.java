/*
 * Checks and requests one runtime permission for an Activity, and can show a dialog that sends the
 * user to this app's system settings page. Builder collects the dialog's four texts, and create()
 * hands them to the PermissionRequester it made in its constructor; showAppDetail reads them from
 * there. isPermissionRequest runs the check-and-request through such a Builder and returns true
 * only when the permission is already held. When a request goes out, the answer arrives later
 * through the Activity's permission-result callback.
 */
package com.lge.service.solution.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lge.service.solution.R;
import com.orhanobut.logger.Logger;

public class PermissionRequester {

    private static final String TAG = "PermissionRequester";

    public static final int NOT_SUPPORT_VERSION = 2;
    public static final int ALREADY_GRANTED = -1;
    public static final int REQUEST_PERMISSION = 0;

    public interface OnClickDenyButtonListener {
        void onClick(Activity activity);
    }

    /**
     * Set only through Builder.create. On an instance made with the plain constructor it stays
     * null, and showAppDetail has no texts to read.
     */
    private Builder builder;
    private Activity context;

    public PermissionRequester(Activity activity) {
        this.context = activity;
    }

    /**
     * Shows a dialog that back and outside taps cannot cancel. The positive button opens app
     * settings and the negative one shows a toast; both paths finish the Activity.
     */
    public void showAppDetail() {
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
                .create()
                .show();
    }

    /**
     * Opens the system settings page for this app through a package: URI built from the package
     * name, then finishes the calling Activity.
     */
    public static void startInstalledAppDetailsActivity(final Activity context) {
        Intent intent = new Intent();

        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
        context.finish();

    }

    /**
     * Returns ALREADY_GRANTED (-1) when the permission is held. Otherwise it launches the system
     * request with requestCode and returns REQUEST_PERMISSION (0), whether or not a rationale
     * should be shown, because both branches do the same. The grant result goes to the Activity's
     * onRequestPermissionsResult and is not returned here.
     */
    public int request(String permission, int requestCode, final OnClickDenyButtonListener listener) {
        int status = ContextCompat.checkSelfPermission(context, permission);

        if (status == PackageManager.PERMISSION_GRANTED) {
            return ALREADY_GRANTED;
        } else {
            if (context.shouldShowRequestPermissionRationale(permission)) {
                context.requestPermissions(new String[] {permission}, requestCode);
                return REQUEST_PERMISSION;
            } else {
                context.requestPermissions(new String[] {permission}, requestCode);
                return REQUEST_PERMISSION;
            }
        }
    }

    /**
     * Uses request code 1000, which the Activity must match when it handles the result. The
     * Builder here creates a second requester on the same Activity, so its texts do not reach this
     * instance's builder field.
     */
    public boolean isPermissionRequest(String permission) {
        int requestResult = new PermissionRequester.Builder(context)
                .setTitle(context.getString(R.string.permission_request))
                .setMessage(context.getString(R.string.permission_request))
                .setPositiveButtonName(context.getString(R.string.permission_request_settings))
                .setNegativeButtonName(context.getString(R.string.permission_request_close))
                .create()
                .request(permission, 1000, new PermissionRequester.OnClickDenyButtonListener() {
                    @Override
                    public void onClick(Activity activity) {
                        Logger.d("isPermissionRequest onClick");
                        Toast.makeText(activity, context.getString(R.string.permission_toast), Toast.LENGTH_SHORT).show();
                        activity.finish();
                    }
                });

        // Returns true only when request found the permission already held and a second check
        // agrees; a launched request falls through to false.
        if (requestResult == ALREADY_GRANTED) {
            if ((ActivityCompat.checkSelfPermission(
                    context, permission)
                    == PackageManager.PERMISSION_GRANTED)) {
                Logger.d("PERMISSION_GRANTED");
                return true;
            }
        } else if (requestResult == NOT_SUPPORT_VERSION) {
            Logger.d("NOT_SUPPORT_VERSION");
            return true;
        } else if (requestResult == REQUEST_PERMISSION) {
            Logger.d("REQUEST_PERMISSION");
        } else {
            Logger.d("Else");
        }

        return false;
    }

    /**
     * Checks without prompting; unlike request, it never launches the system dialog.
     */
    public boolean isPermissionGranted(String permission) {
        int status = ContextCompat.checkSelfPermission(context, permission);

        if (status == PackageManager.PERMISSION_GRANTED) {
            Logger.d("Already granted permission");
            return true;
        } else {
            return false;
        }
    }

    private void setBuilder(Builder builder) {
        this.builder = builder;
    }


    /**
     * The requester keeps a reference to this Builder rather than copies of its fields, so
     * showAppDetail reads whatever values the Builder holds at that moment.
     */
    public static class Builder {
        private String title;
        private String message;
        private String positiveButtonName;
        private String negativeButtonName;

        private PermissionRequester requester;

        public Builder(Activity activity) {
            this.requester = new PermissionRequester(activity);
        }

        public PermissionRequester create() {
            this.requester.setBuilder(this);
            return this.requester;
        }

        public String getMessage() {
            return message;
        }

        public String getNegativeButtonName() {
            return negativeButtonName;
        }

        public String getPositiveButtonName() {
            return positiveButtonName;
        }

        public String getTitle() {
            return title;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButtonName(String negativeButtonName) {
            this.negativeButtonName = negativeButtonName;
            return this;
        }

        public Builder setPositiveButtonName(String positiveButtonName) {
            this.positiveButtonName = positiveButtonName;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
