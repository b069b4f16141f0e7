/*
 * Opens a downloaded file, or the files found under a downloaded folder, in a viewer chosen by
 * file extension. startActivity maps the extension to a target package and records fileType. If
 * the spreadsheet or presentation package has no launch intent, it shows an install prompt whose
 * OK button opens a store page through goWebUrl(fileType). Otherwise getSubDirList gathers every
 * file below the path by name. The path itself, the single file found, or a chooser from
 * showFileListDlg then leads into openViewer, which builds a shareable URI with getUri and starts
 * an image, video, audio, office or in-app PDF viewer. openFileForChina and openViewerForChina
 * follow the same folder flow but send each type as a typed ACTION_VIEW intent instead of an
 * explicit component.
 */
package com.lge.service.solution.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.lge.service.solution.R;
import com.lge.service.solution.popup.ServiceAppBaseDialog;
import com.lge.service.solution.popup.ServiceAppPopupUtil;
import com.lge.service.solution.viewer.ServicePDFViewActivity;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 외부 사이트 연동 클래스
 */
public class ApplicationLinkage {

    private final static String TAG = ApplicationLinkage.class.getSimpleName();
    /**
     * Used for every package lookup, dialog and launch; the install prompt in startActivity casts
     * it to Activity, so that path needs an Activity context.
     */
    private Context mContext;
    /**
     * Viewer kind from the latest startActivity call: 0 spreadsheet, 1 presentation, 2 PDF or any
     * other extension. The install prompt's OK handler reads it at click time, not when the prompt
     * is built, and the initial -1 falls to goWebUrl's default PDF page.
     */
    private int fileType = -1;
    public static final String DUO_PACKAGE = "com.google.android.apps.meetings";
    public static final String EXCEL_PACKAGE = "com.google.android.apps.docs.editors.sheets";
    /**
     * Activity names paired with the editor packages; openViewer sets them as explicit components
     * so the file opens in that exact activity.
     */
    public static final String EXCEL_ACTIVITY = "com.google.android.apps.docs.editors.trix.quicksheet.QuickSheetDocumentOpenerActivityAlias";
    public static final String PPT_PACKAGE = "com.google.android.apps.docs.editors.slides";
    public static final String PPT_ACTIVITY = "com.google.android.apps.docs.editors.kix.quickword.QuickWordDocumentOpenerActivityAlias";
    public static final String OFFICE_PACKAGE = "com.tf.thinkdroid.viewer";
    public static final String GOOGLE_PLAYER_URL = "market://details?id=com.tf.thinkdroid.viewer&hl=ko";
    public static final String PDF_PACKAGE = "com.google.android.apps.docs";
    public static final String PDF_ACTIVITY = "com.google.android.apps.viewer.PdfViewerActivity";
    public static final String OFFICE_ACTIVITY = "com.tf.thinkdroid.common.app.TFLauncherActivity";
    /**
     * Store pages opened by goWebUrl, one for each fileType value.
     */
    public static final String GOOGLE_PLAYER_URL_EXCEL = "https://play.google.com/store/apps/details?id=com.google.android.apps.docs.editors.sheets";
    public static final String GOOGLE_PLAYER_URL_PPT = "https://play.google.com/store/apps/details?id=com.google.android.apps.docs.editors.slides";
    public static final String GOOGLE_PLAYER_URL_PDF = "https://play.google.com/store/apps/details?id=com.google.android.apps.docs";
    public static final String MARKET_GOOGLE_PLAYER_URL = "market://details?id=com.lge.service.solution&hl=ko";
    public static final String MARKET_DUO_URL = "https://play.google.com/store/apps/details?id=com.google.android.apps.meetings";

    public ApplicationLinkage(Context context) {
        this.mContext = context;
    }

    /**
     * Example: for "/sdcard/Download/manual.pptx" the extension is pptx, so the presentation
     * package is looked up and fileType becomes 1; if that package has no launch intent the user
     * is prompted and nothing opens. For pdf or any other extension isIntent stays false, so no
     * install check is made.
     */
    public void startActivity(String downloadUrl) {

        Logger.d("downloadUrl = " + downloadUrl);
        Intent viewerIntent = null;

        String ext = FileUtil.getExtension(downloadUrl);
        String pkgName = "";
        boolean isIntent = false;

        if (ext.equalsIgnoreCase("xls") || ext.equalsIgnoreCase("xlsx")) {
            pkgName = ApplicationLinkage.EXCEL_PACKAGE;
            isIntent = true;
            fileType = 0;
        } else if (ext.equalsIgnoreCase("ppt") || ext.equalsIgnoreCase("pptx")) {
            pkgName = ApplicationLinkage.PPT_PACKAGE;
            isIntent = true;
            fileType = 1;
        } else if (ext.equalsIgnoreCase("pdf")) {
            pkgName = ApplicationLinkage.PDF_PACKAGE;
            isIntent = false;
            fileType = 2;
        } else {
            pkgName = ApplicationLinkage.PDF_PACKAGE;
            isIntent = false;
            fileType = 2;
        }

        // Null when the package is not installed or has no launcher entry; in the PDF branch the
        // result is only passed along, because openViewer sends pdf files to the in-app viewer.
        viewerIntent = mContext.getPackageManager().getLaunchIntentForPackage(pkgName);

        if (isIntent && viewerIntent == null) {
            ServiceAppPopupUtil.showDialogTitleMsg(
                    (Activity) mContext,
                    mContext.getResources().getString(R.string.popup_info_title),
                    mContext.getResources().getString(R.string.popup_msg_guide_install_viewer),
                    new ServiceAppBaseDialog.DialogClickListener() {
                        @Override
                        public void onOk() {
                            goWebUrl(fileType);
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onNeutral() {
                        }
                    }
            );
            // No viewer is started on this path; the prompt is the whole result.
            return;
        }

        try {
            ArrayList<String> cm1 = new ArrayList<String>();
            // getSubDirList never returns null: a plain file or an unreadable path gives an empty
            // map, so a single downloaded file takes the size-zero branch and is opened by its own
            // path.
            HashMap<String, String> paths = getSubDirList(downloadUrl);

            if (paths != null) {
                for (String key: paths.keySet()) {
                    cm1.add(key);
                }

                if (cm1.size() == 0) {
                    openViewer(downloadUrl, viewerIntent);
                } else if (cm1.size() == 1) {
                    openViewer(paths.get(cm1.get(0)), viewerIntent);
                } else {
                    // Several files: the user picks one, and the chosen name is resolved through
                    // the same map.
                    showFileListDlg(cm1, viewerIntent, paths);
                }
            } else {
                openViewer(downloadUrl, viewerIntent);
            }
        } catch (ActivityNotFoundException e) {
            Logger.e("ActivityNotFoundException = " + e.toString());
        }
    }

    /**
     * Media types (jpg, jpeg, gif, png, bmp, mp4, mov, avi, mp3) get a fresh ACTION_VIEW intent
     * with a wildcard or specific MIME type. Spreadsheet and presentation types reuse viewerIntent
     * pointed at an explicit editor activity, pdf goes to ServicePDFViewActivity, and anything
     * else only shows a toast. Extension matching ignores case.
     */
    private void openViewer(String file, Intent viewerIntent) {
        File destFile = new File(file);
        String ext = "";
        ext = getExtension(destFile.getAbsolutePath());

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        // getUri receives the intent before its data and type are set, so its activity query sees
        // only the action and flags.
        Uri fileUri = getUri(intent, destFile);

        if (ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("jpeg")
                || ext.equalsIgnoreCase("gif") || ext.equalsIgnoreCase("png")
                || ext.equalsIgnoreCase("bmp")) {
            intent.setDataAndType(fileUri, "image/*");
            mContext.startActivity(intent);
        } else if (ext.equalsIgnoreCase("mp4") || ext.equalsIgnoreCase("mov")) {
            intent.setDataAndType(fileUri, "video/*");
            mContext.startActivity(intent);
        } else if (ext.equalsIgnoreCase("avi")) {
            intent.setDataAndType(fileUri, "video/x-msvideo");
            mContext.startActivity(intent);
        } else if (ext.equalsIgnoreCase("mp3")) {
            intent.setDataAndType(fileUri, "audio/*");
            mContext.startActivity(intent);
        } else {
            // Reached with null from the chooser started by openFileForChina, or when no launch
            // intent was found; a bare intent works for the office types because the component is
            // set explicitly below.
            if (viewerIntent == null) {
                viewerIntent = new Intent();
            }
            if (viewerIntent != null) {
                // setFlags replaces whatever flags the launcher intent carried; NEW_TASK and
                // MULTIPLE_TASK start the editor in a task of its own.
                viewerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                viewerIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                viewerIntent.setAction(Intent.ACTION_VIEW);
            }
            if (ext.equalsIgnoreCase("xls") || ext.equalsIgnoreCase("xlsx")) {
                viewerIntent.setComponent(new ComponentName(EXCEL_PACKAGE, EXCEL_ACTIVITY));
                // Attaches the content URI and MIME type, with URI access granted inside getUri.
                setDataAndType(viewerIntent, destFile);
                mContext.startActivity(viewerIntent);
            } else if (ext.equalsIgnoreCase("ppt") || ext.equalsIgnoreCase("pptx")) {
                viewerIntent.setComponent(new ComponentName(PPT_PACKAGE, PPT_ACTIVITY));
                setDataAndType(viewerIntent, destFile);
                mContext.startActivity(viewerIntent);
            } else if (ext.equalsIgnoreCase("pdf")) {
                // pdf files always open in the in-app viewer, whatever is installed; the extras
                // carry the file name and path for that activity to load.
                Intent pdfViewerIntent = new Intent(mContext, ServicePDFViewActivity.class);
                pdfViewerIntent.putExtra("INTENT_ERROR_CH",destFile.getName());
                pdfViewerIntent.putExtra("INTENT_FROM_DATA_STORAGE",true);
                pdfViewerIntent.putExtra("INTENT_FROM_FILE_PATH",destFile.getPath());
                mContext.startActivity(pdfViewerIntent);
            } else {
                // Unrecognised extension: nothing is launched, only a message is shown.
                Toast.makeText(mContext, mContext.getString(R.string.inspection_no_data),Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Same folder handling as startActivity but without the install check. A single entry is
     * opened as the given path joined with that entry's name, and several entries go to the
     * chooser with no viewer intent.
     */
    private void openFileForChina(String file) {
        try {
            ArrayList<String> cm2 = new ArrayList<String>();
            HashMap<String, String> paths = FileUtil.getSubDirList(file);

            if (paths != null) {
                for (String key : paths.keySet()) {
                    cm2.add(key);
                }

                if (cm2.size() == 0) {
                    openViewerForChina(file);
                } else if (cm2.size() == 1) {
                    openViewerForChina(file + "/" + cm2.get(0));
                } else {
                    showFileListDlg(cm2, null, paths);
                }
            } else {
                openViewerForChina(file);
            }
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "ActivityNotFoundException = " + e.toString());
        }
    }


    /**
     * Every branch except pdf launches this one intent, so NEW_TASK and MULTIPLE_TASK are set up
     * front.
     */
    private void openViewerForChina(String file) {
        File destFile = new File(file);
        String ext = "";
        ext = getExtension(destFile.getAbsolutePath());
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        Uri fileUri = getUri(intent, destFile);

        if (ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("jpeg")
                || ext.equalsIgnoreCase("gif") || ext.equalsIgnoreCase("png")
                || ext.equalsIgnoreCase("bmp")) {
            intent.setDataAndType(fileUri, "image/*");
            mContext.startActivity(intent);
        } else if (ext.equalsIgnoreCase("mp4")) {
            intent.setDataAndType(fileUri, "video/*");
            mContext.startActivity(intent);
        } else if (ext.equalsIgnoreCase("avi")) {
            intent.setDataAndType(fileUri, "video/x-msvideo");
            mContext.startActivity(intent);
        } else if (ext.equalsIgnoreCase("xls") || ext.equalsIgnoreCase("xlsx")) {
            intent.setDataAndType(fileUri, "application/vnd.ms-excel");
            mContext.startActivity(intent);
        } else if (ext.equalsIgnoreCase("ppt") || ext.equalsIgnoreCase("pptx")) {
            intent.setDataAndType(fileUri, "application/vnd.ms-powerpoint");
            mContext.startActivity(intent);
        } else if (ext.equalsIgnoreCase("pdf")) {
            Intent pdfViewerIntent = new Intent(mContext, ServicePDFViewActivity.class);
            pdfViewerIntent.putExtra("INTENT_ERROR_CH",destFile.getName());
            pdfViewerIntent.putExtra("INTENT_FROM_DATA_STORAGE",true);
            pdfViewerIntent.putExtra("INTENT_FROM_FILE_PATH",destFile.getPath());
            mContext.startActivity(pdfViewerIntent);
        } else if (ext.equalsIgnoreCase("docx")) {

            intent.setDataAndType(fileUri, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
            mContext.startActivity(intent);
        } else if (ext.equalsIgnoreCase("doc")) {
            intent.setDataAndType(fileUri, "application/msword");
            mContext.startActivity(intent);
        } else {
            // An unknown extension shows the message and then still starts the ACTION_VIEW intent
            // without data or type; if no app resolves it, the exception reaches the catch in
            // openFileForChina.
            Toast.makeText(mContext, mContext.getString(R.string.inspection_nodata), Toast.LENGTH_SHORT).show();
            mContext.startActivity(intent);
        }
    }


    /**
     * Adapter for the chooser rows: each shows a file name with an icon picked by
     * FileUtil.getFileManagerDrawable from that name.
     */
    private class ViewerCustomArrayAdapter extends ArrayAdapter<String> {
        private ArrayList<String> items;

        public ViewerCustomArrayAdapter(Context context, int textViewResourceId, ArrayList<String> list) {
            super(context, textViewResourceId, list);
            // The same list the superclass holds, so items.get(position) follows the adapter's own
            // order.
            this.items = list;
        }

        @Override
        public int getPosition(String item) {
            return super.getPosition(item);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given and recovers its ViewHolder from the view
            // tag; new rows are inflated without a parent and tagged below.
            View v = convertView;
            ViewHolder holder;

            if (v == null) {
                LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.open_viewer_list_item,null);

                // The stored position is the one the row was created for; the binding below uses
                // the current position instead.
                holder = new ViewHolder(v, position);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            String fileName = items.get(position);

            holder.listTitle.setText(fileName);
            holder.listImage.setImageResource(FileUtil.getFileManagerDrawable(fileName));

            holder.listTitle.setTag(holder);
            v.setTag(holder);

            return v;
        }
    }

    /**
     * Caches the row's icon and title views so that recycled rows skip findViewById.
     */
    private class ViewHolder {
        ImageView listImage;
        TextView listTitle;
        int position;

        ViewHolder(View v, int position) {
            listImage = v.findViewById(R.id.list_image);
            listTitle = v.findViewById(R.id.list_title);
            this.position = position;
        }
    }

    /**
     * itemList copies cm2 in the same order the adapter shows it, so the clicked index picks the
     * matching name, and hashMap turns that name into the canonical path passed to openViewer. The
     * first entry starts checked, and tapping any row opens it and closes the dialog.
     */
    private void showFileListDlg(final ArrayList<String> cm2, final Intent viewerIntent,
                                 final HashMap<String, String> hashMap) {
        final String[] itemList = cm2.toArray(new String[cm2.size()]);
        ArrayAdapter<String> adapter = new ViewerCustomArrayAdapter(mContext, R.layout.open_viewer_list_item, cm2);

        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setTitle(R.string.popup_btn_cancel);

        dialog.setSingleChoiceItems(adapter, 0,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // View Viewer
                        Logger.d("which  : " + hashMap.get(itemList[whichButton]) + "/" + itemList[whichButton]);
                        openViewer(hashMap.get(itemList[whichButton]), viewerIntent);
                        dialog.dismiss();
                    }
                });

        dialog.show();
    }

    /**
     * Maps spreadsheet, presentation and pdf extensions to their MIME types and attaches the URI
     * from getUri. For example, "q3.xlsx" gets application/vnd.ms-excel.
     */
    private void setDataAndType(Intent intent, File destFile) {
        String ext = "";
        ext = getExtension(destFile.getAbsolutePath());

        Uri fileUri = getUri(intent, destFile);

        if (ext.equalsIgnoreCase("xls") || ext.equalsIgnoreCase("xlsx")) {
            intent.setDataAndType(fileUri, "application/vnd.ms-excel");
        } else if (ext.equalsIgnoreCase("ppt") || ext.equalsIgnoreCase("pptx")) {
            intent.setDataAndType(fileUri, "application/vnd.ms-powerpoint");
        } else if (ext.equalsIgnoreCase("pdf")) {
            intent.setDataAndType(fileUri, "application/pdf");
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.inspection_no_data), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the text after the last dot: "/a/report.PPTX" gives "PPTX", which callers compare
     * ignoring case. With no dot, lastIndexOf gives -1, so the whole path comes back; a dot only
     * in a folder name yields a tail, such as "2/readme" for "/v1.2/readme".
     */
    private String getExtension(String filePath) {
        String extension = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length());

        return extension;
    }

    private Uri getUri(Intent intent, File destFile) {
        Uri fileUri = null;

        if (Build.VERSION.SDK_INT >= 24) {
            fileUri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider", destFile);
            List<ResolveInfo> resInfoList = mContext.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                mContext.grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            fileUri = Uri.fromFile(destFile);
        }
        return fileUri;
    }

    /**
     * type is the fileType recorded by startActivity; 2, -1 and any other value all open the PDF
     * app's store page.
     */
    private void goWebUrl(int type) {
        Uri uri;
        switch (type) {
            case 0: //Excel
                uri = Uri.parse(GOOGLE_PLAYER_URL_EXCEL);
                break;
            case 1: //ppt
                uri = Uri.parse(GOOGLE_PLAYER_URL_PPT);
                break;
            case 2: //pdf
                uri = Uri.parse(GOOGLE_PLAYER_URL_PDF);
                break;
            default:
                uri = Uri.parse(GOOGLE_PLAYER_URL_PDF);
                break;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mContext.startActivity(intent);
    }

    /**
     * Walks the folder recursively and maps each file's name to its canonical path. Keys are bare
     * names, so two files with the same name in different subfolders leave a single entry,
     * whichever was put last. An IOException from getCanonicalPath ends this level's loop but
     * keeps the entries gathered so far.
     */
    private HashMap<String, String> getSubDirList(String dirName) {
        HashMap<String, String> paths = new HashMap<String, String>();
        HashMap<String, String> returns = new HashMap<String, String>();

        File f = new File(dirName);
        // listFiles returns null for a plain file, a missing path or an I/O error, and any of
        // these yields an empty map.
        File[] files = f.listFiles();

        if (files != null) {
            try {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    if (file.isFile()) {
                        paths.put(file.getName(), file.getCanonicalPath());
                    } else if (file.isDirectory()) {
                        // Merges the subfolder's map into this one; an IOException inside the
                        // recursive call is caught there, so the outer loop goes on.
                        returns = getSubDirList(file.getCanonicalPath().toString());
                        for (String Key : returns.keySet()) {
                            paths.put(Key, returns.get(Key));
                        }

                    }
                }
            } catch (IOException e) {
                Logger.e("getSubDirList Exception" + e);
            }
        }

        return paths;
    }


}
