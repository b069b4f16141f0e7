/*
 * Runs one CAC file download behind a progress dialog and reports the result through a
 * CACHttpListener as a Bundle. onPreExecute shows a FileDownLoadDialog, and doInBackground starts
 * a CACFileDownload whose listener drives what follows. That listener turns byte counts into
 * progress strings for the dialog. On finish or cancel it dismisses the dialog and sends
 * RESPONSE_TYPE SUCCESS with FILE_PATH, or FAIL. A cancel from the dialog stops the download
 * first, so the failure still comes back through that listener's onCancel.
 */
package com.lge.service.solution.cacserver.common;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.lge.service.solution.popup.FileDownLoadDialog;
import com.lge.service.solution.popup.ServiceAppBaseDialog;
import com.lge.service.solution.util.FileUtil;
import com.orhanobut.logger.Logger;

public class CACDownloadTask extends AsyncTask<Bundle, String, Boolean> {

    private Context mContext;
    private CACHttpClient.CACHttpListener mCACHttpListener;

    private static final String TAG = "DownloadAsyncTask";

    private FileDownLoadDialog mDialog;
    /**
     * Non-null while a download is running, so fileDownload refuses to start a second one; both
     * onFinished and onCancel set it back to null.
     */
    private CACFileDownload mFileDownload = null;

    public CACDownloadTask(Context context, CACHttpClient.CACHttpListener cacHttpListener) {
        mContext = context;
        mCACHttpListener = cacHttpListener;
    }

    private CACFileDownload.CACDownloadListener mCACDownloadListener = new CACFileDownload.CACDownloadListener() {
        @Override
        public void onFinished(String fullFilePath) {
            mDialog.dismissDialog();

            Bundle b = new Bundle();
            b.putBoolean(CACHttpClient.RESPONSE_TYPE, CACHttpClient.SUCCESS);
            b.putString(CACHttpClient.FILE_PATH, fullFilePath);
            mCACHttpListener.onCACResponse(b);

            mFileDownload = null;
        }

        @Override
        public void onProgress(int downloadSize, int totalSize) {
            // CACFileDownload passes the connection's content length, which is -1 when the server
            // sends none, so no progress is shown in that case and division by zero is avoided.
            if (totalSize <= 0) return;
            // computed in long so that large files do not overflow
            int percent = (int) (((long) downloadSize * 100) / totalSize);
            String downloadStr = FileUtil.getFileSize(downloadSize);
            String totalStr = FileUtil.getFileSize(totalSize);
            // The three strings arrive in onProgressUpdate as percent, downloaded size and total
            // size. For example, 512000 of 2048000 bytes gives percent 25.
            publishProgress(String.valueOf(percent), downloadStr, totalStr);
        }

        @Override
        public void onCancel() {
            mDialog.dismissDialog();

            Bundle b = new Bundle();
            b.putBoolean(CACHttpClient.RESPONSE_TYPE, CACHttpClient.FAIL);
            mCACHttpListener.onCACResponse(b);

            mFileDownload = null;
        }
    };

    private ServiceAppBaseDialog.DialogClickListener mDialogClickListener = new ServiceAppBaseDialog.DialogClickListener() {

        @Override
        public void onOk() {
        }

        @Override
        public void onNeutral() {
        }

        @Override
        public void onCancel() {
            Log.v(TAG, "download cancel");
            // Setting the stop flag ends the read loop in CACFileDownload, which deletes the
            // partial file and calls onCancel. That dismisses the dialog and reports FAIL.
            fileDownloadStop();
            cancel(true);
        }
    };

    @Override
    protected void onPreExecute() {
        mDialog = new FileDownLoadDialog(mContext, mDialogClickListener);
        mDialog.show();
    }

    @Override
    protected Boolean doInBackground(Bundle... path) {
        // Only the first Bundle is used; it carries the category, fileId and other request fields
        // read by CACFileDownload.
        boolean isDownload = fileDownload(path[0]);
        return isDownload;
    }

    @Override
    protected void onPostExecute(Boolean isDownload) {
        Logger.e("DownloadTask success");
    }

    @Override
    protected void onProgressUpdate(String... string) {
        super.onProgressUpdate(string);
        mDialog.setProgress(string[0], string[1], string[2]);

    }

    /**
     * Returns true when a new download was started and false when one already exists.
     */
    private boolean fileDownload(Bundle param) {

         if (mFileDownload == null) {
            mFileDownload = new CACFileDownload(mContext, param, mCACDownloadListener);
            mFileDownload.start();
            return true;
        }

        return false;
    }

    private void fileDownloadStop() {
        if (mFileDownload != null) {
            mFileDownload.setStop();
        }
    }
}
