/*
 * Opens a local file in a viewer app chosen by its extension. startActivity asks for the launch
 * intent of the EXCEL_PACKAGE, PPT_PACKAGE or PDF_PACKAGE app and records the matching fileType.
 * If that app has no launch intent, a one-button prompt appears whose OK passes fileType to
 * goWebUrl. Otherwise openViewer builds a view intent with a URI from getUri. Images, mp4 and avi
 * files go out as an implicit intent. xls, ppt and pdf files reuse the launch intent, retargeted
 * to a fixed activity, with a MIME type from setDataAndType.
 */
package com.lge.service.solution.viewer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.lge.service.solution.Locale;
import com.lge.service.solution.R;
import com.lge.service.solution.qr.dialog.ServiceAppBaseDialog;
import com.lge.service.solution.qr.dialog.ServiceAppPopupUtil;

import java.io.File;
import java.util.List;

public class ApplicationLinkage {

    private static final String TAG = "ApplicationLinkage";
    private Context mContext = null;
    /**
     * Set to 0 for spreadsheets, 1 for slides and 2 for pdf or any other extension; the install
     * prompt's OK callback reads it later. It is -1 before the first call.
     */
    private int fileType = -1;

    /**
     * These equal the literals that startActivity passes to getLaunchIntentForPackage, so a
     * package name must be changed in both places.
     */
    public static final String EXCEL_PACKAGE = "com.google.android.apps.docs.editors.sheets";
    public static final String PDF_PACKAGE = "com.google.android.apps.docs";
    public static final String PPT_PACKAGE = "com.google.android.apps.docs.editors.slides";

    public static final String EXCEL_ACTIVITY = "com.google.android.apps.docs.editors.trix.quicksheet.QuickSheetDocumentOpenerActivityAlias";
    public static final String PDF_ACTIVITY = "com.google.android.apps.viewer.PdfViewerActivity";
    public static final String PPT_ACTIVITY = "com.google.android.apps.docs.editors.kix.quickword.QuickWordDocumentOpenerActivityAlias";

    public static final String GOOGLE_PLAYER_URL_EXCEL = "https://play.google.com/store/apps/details?id=com.google.android.apps.docs.editors.sheets";
    public static final String GOOGLE_PLAYER_URL_PDF = "https://play.google.com/store/apps/details?id=com.google.android.apps.docs";
    public static final String GOOGLE_PLAYER_URL_PPT = "https://play.google.com/store/apps/details?id=com.google.android.apps.docs.editors.slides";




    public ApplicationLinkage(Context context) {
        mContext = context;
    }

    public void startActivity(String downloadUrl) {
        Log.w(TAG, "downloadUrl = " + downloadUrl);
        // Example: "/sdcard/report.v2.xlsx" gives "xlsx", because only the text after the last dot
        // is kept; a name with no dot comes back whole and takes the final else branch.
        String extention = getExtension(downloadUrl);

        Intent applicationIntent = null;

        if (extention.equalsIgnoreCase("xls") || extention.equalsIgnoreCase("xlsx")) {
                applicationIntent = mContext.getPackageManager().getLaunchIntentForPackage("com.google.android.apps.docs.editors.sheets");
                fileType = 0;
        } else if (extention.equalsIgnoreCase("ppt") || extention.equalsIgnoreCase("pptx")) {
                applicationIntent =  mContext.getPackageManager().getLaunchIntentForPackage("com.google.android.apps.docs.editors.slides");
                fileType = 1;
        } else if (extention.equalsIgnoreCase("pdf")) {
                applicationIntent =  mContext.getPackageManager().getLaunchIntentForPackage("com.google.android.apps.docs");
                fileType = 2;
        } else {
            // Every other extension, including the image and video types that openViewer handles
            // itself, still needs this package's launch intent, so without it the install prompt
            // appears.
            applicationIntent =  mContext.getPackageManager().getLaunchIntentForPackage("com.google.android.apps.docs");
            fileType = 2;
        }

        if (applicationIntent == null) {
            //need to Install Application.
            //uninstalled Google Sheets,Slides,docs application case
            ServiceAppPopupUtil.showDialogTitleMsg((Activity) mContext, Locale.SP_GUIDE, Locale.SP_INSTALL_VIEWER, new ServiceAppBaseDialog.DialogClickListener() {
                @Override
                public void onOk() {
                    goWebUrl(fileType);
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            try {
                openViewer(downloadUrl, applicationIntent);
            } catch (ActivityNotFoundException e) {
                // Only ActivityNotFoundException becomes a toast. Other exceptions propagate to
                // the caller, such as FileProvider rejecting a file outside its configured roots.
                Log.w(TAG, "ActivityNotFoundException = " + e.toString());
                Toast.makeText(mContext, mContext.getString(R.string.inspection_no_data), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void openViewer(String downloadUrl, Intent applicationIntent) {
        File file = new File(downloadUrl);
        String extention = getExtension(file.getAbsolutePath());

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // getUri runs before any data or type is set, so permissions go to whatever activities
        // resolve the bare view intent at this point.
        Uri uri = getUri(intent, file);

        if (extention.equalsIgnoreCase("jpg") || extention.equalsIgnoreCase("jpeg") || extention.equalsIgnoreCase("gif") || extention.equalsIgnoreCase("png") || extention.equalsIgnoreCase("bmp")) {
            intent.setDataAndType(uri, "image/*");
            mContext.startActivity(intent);
        } else if (extention.equalsIgnoreCase("mp4")) {
            intent.setDataAndType(uri, "video/*");
            mContext.startActivity(intent);
        } else if (extention.equalsIgnoreCase("avi")) {
            intent.setDataAndType(uri, "video/x-msvideo");
            mContext.startActivity(intent);
        } else {
            // setFlags discards the launch intent's own flags so the viewer opens in a new,
            // separate task, and the action changes from MAIN to ACTION_VIEW.
            applicationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            applicationIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            applicationIntent.setAction(Intent.ACTION_VIEW);
            ComponentName componentName = null;
            if (extention.equalsIgnoreCase("xls") || extention.equalsIgnoreCase("xlsx")) {
                componentName = new ComponentName(EXCEL_PACKAGE, EXCEL_ACTIVITY);
            } else if (extention.equalsIgnoreCase("ppt") || extention.equalsIgnoreCase("pptx")) {
                componentName = new ComponentName(PPT_PACKAGE, PPT_ACTIVITY);
            } else if (extention.equalsIgnoreCase("pdf")) {
                componentName = new ComponentName(PDF_PACKAGE, PDF_ACTIVITY);
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.inspection_no_data), Toast.LENGTH_SHORT).show();
                return;
            }

            applicationIntent.setComponent(componentName);

            setDataAndType(applicationIntent, file);

            mContext.startActivity(applicationIntent);
        }
    }

    /**
     * This is called after the component is set, so getUri grants permissions to that component's
     * package. xls and xlsx share one MIME type, as do ppt and pptx.
     */
    private void setDataAndType(Intent intent, File file) {
        String extention = getExtension(file.getAbsolutePath());
        Uri uri = getUri(intent,file);

        if (extention.equalsIgnoreCase("xls") || extention.equalsIgnoreCase("xlsx")) {
            intent.setDataAndType(uri, "application/vnd.ms-excel");
        } else if (extention.equalsIgnoreCase("ppt") || extention.equalsIgnoreCase("pptx")) {
            intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
        } else if (extention.equalsIgnoreCase("pdf")) {
            intent.setDataAndType(uri, "application/pdf");
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.inspection_no_data), Toast.LENGTH_SHORT).show();
        }
    }

    private String getExtension(String fileName) {
        // lastIndexOf gives -1 when there is no dot, so the whole string is returned. A dot in a
        // directory name only yields a path fragment: "/a.b/file" gives "b/file".
        return fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
    }
    private Uri getUri(Intent intent,File file){
        Uri uri ;
        // From API 24 a FileProvider content URI is used; its authority, the package name plus
        // ".provider", must match a declared provider. Each resolving package gets read and write
        // access. Older releases get a plain file URI.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            uri = FileProvider.getUriForFile(mContext,
                    mContext.getApplicationContext().getPackageName() + ".provider", file);
            List<ResolveInfo> resolvedIntentActivities = mContext.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolvedIntentInfo : resolvedIntentActivities) {
                String packageName = resolvedIntentInfo.activityInfo.packageName;
                mContext.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }else{
            uri = Uri.fromFile(file);
        }
        return uri;
    }
    private void goWebUrl(int fileType) {
        Uri uri;
        // 0 and 1 open the spreadsheet and slides store pages; 2 and any other value, including
        // the initial -1, open the PDF_PACKAGE page.
        switch (fileType) {
            case 0:
                uri = Uri.parse(GOOGLE_PLAYER_URL_EXCEL);
                break;
            case 1:
                uri = Uri.parse(GOOGLE_PLAYER_URL_PPT);
                break;
            case 2:
                uri = Uri.parse(GOOGLE_PLAYER_URL_PDF);
                break;
            default:
                uri = Uri.parse(GOOGLE_PLAYER_URL_PDF);
                break;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mContext.startActivity(intent);
    }
}
