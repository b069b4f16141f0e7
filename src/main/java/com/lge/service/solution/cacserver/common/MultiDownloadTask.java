/*
 * Downloads the error-code files for a list of Error items one after another behind a single
 * progress dialog, skipping files already recorded and present on disk. doInBackground only builds
 * a CACFileDownload for each missing file; onPostExecute starts the first one, and each onFinished
 * starts the next. Progress counts whole files, not bytes. The listener gets one SUCCESS when all
 * are done, or one FAIL as soon as any download cancels or the user cancels.
 */
package com.lge.service.solution.cacserver.common;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.lge.service.solution.popup.FileDownLoadDialog;
import com.lge.service.solution.popup.ServiceAppBaseDialog;
import com.lge.service.solution.retrofit.data.errorcode.Error;
import com.lge.service.solution.sqlite.ServiceAppDBHelper;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;

public class MultiDownloadTask extends AsyncTask<Bundle, String, Boolean> {

    private static final String TAG = "MultiDownloadTask";

    private Context mContext;
    private FileDownLoadDialog mDialog;
    private ArrayList<CACFileDownload> mFileDownloadList;
    private ArrayList<Error> mDownloadErrorList;
    private CACHttpClient.CACHttpListener mCACHttpListener;

    /**
     * Position in mFileDownloadList of the running download.
     */
    private int mCurrentIndex;
    /**
     * Files still to finish. It starts at the list size in onPreExecute, and each file already
     * present and each finished download lowers it by one.
     */
    private int mRemainingCount;

    private ServiceAppDBHelper mDBHelper;
    public MultiDownloadTask(Context context, CACHttpClient.CACHttpListener cacHttpListener, ArrayList<Error> downloadErrorList) {
        mContext = context;
        mCACHttpListener = cacHttpListener;
        mDownloadErrorList = downloadErrorList;
    }

    private CACFileDownload.CACDownloadListener mCACDownloadListener = new CACFileDownload.CACDownloadListener() {
        @Override
        public void onFinished(String fullFilePath) {
            mRemainingCount--;
            setProgressMultiDownload();

            if ( mRemainingCount <= 0 ) {
                mDialog.dismissDialog();

                Bundle b = new Bundle();
                b.putBoolean(CACHttpClient.RESPONSE_TYPE, CACHttpClient.SUCCESS);
                mCACHttpListener.onCACResponse(b);

            } else {
                // With n downloads queued, k finishes leave n-k remaining and the current index at
                // k-1, so the next index k is always within the list.
                startFileDownload(mCurrentIndex + 1);
            }
        }

        @Override
        public void onProgress(int i, int i1) {
            setProgressMultiDownload();
        }

        @Override
        public void onCancel() {
            // A failed download takes the same path as a user cancel: all downloads are stopped
            // and FAIL is reported.
            mDialogClickListener.onCancel();
        }
    };

    private ServiceAppBaseDialog.DialogClickListener mDialogClickListener = new ServiceAppBaseDialog.DialogClickListener() {

        @Override
        public void onOk() {}

        @Override
        public void onNeutral() {}

        @Override
        public void onCancel() {
            Logger.d("download cancel");
            fileDownloadStop();
            cancel(true);
            mDialog.dismissDialog();

            Bundle b = new Bundle();
            b.putBoolean(CACHttpClient.RESPONSE_TYPE, CACHttpClient.FAIL);
            mCACHttpListener.onCACResponse(b);
        }
    };


    @Override
    protected void onPreExecute() {
        mDBHelper = new ServiceAppDBHelper(mContext, "/data/data/com.lge.service.solution/databases/ServiceAppDb.sqlite");
        mDialog = new FileDownLoadDialog(mContext, mDialogClickListener);
        mDialog.show();

        // Set here so doInBackground can subtract the files that already exist.
        mRemainingCount = mDownloadErrorList.size();
    }

    @Override
    protected Boolean doInBackground(Bundle... path) {

        mFileDownloadList = new ArrayList<>();
        for ( Error item : mDownloadErrorList ) {
            if ( !existFile(item) ) {
                Bundle params = new Bundle();
                // No "fileName" is given, so CACFileDownload names each file from the
                // Content-Disposition header.
                params.putInt("id", 0);
                params.putString("category", "errorcode");
                params.putString("fileId", String.valueOf(item.getFileId()));

                CACFileDownload multiDownload = new CACFileDownload(mContext, params, mCACDownloadListener);
                mFileDownloadList.add(multiDownload);
            } else {
                // already downloaded files count as finished
                mRemainingCount--;
            }
        }

        return true;
    }

    @Override
    protected void onPostExecute(Boolean isDownload) {
        Logger.e("DownloadTask success");
        // When every file already exists, success is reported at once and no download starts.
        if ( mFileDownloadList.isEmpty() ) {
            mDialog.dismissDialog();

            Bundle b = new Bundle();
            b.putBoolean(CACHttpClient.RESPONSE_TYPE, CACHttpClient.SUCCESS);
            mCACHttpListener.onCACResponse(b);
            return;
        }
        startFileDownload(0);
    }

    @Override
    protected void onProgressUpdate(String... string) {
        super.onProgressUpdate(string);
        mDialog.setProgress(string[0], string[1], string[2]);
    }

    private void startFileDownload(int index) {
        mCurrentIndex = index;
        Logger.d("startFileDownload index: " + mCurrentIndex);
        mFileDownloadList.get(mCurrentIndex).start();
    }

    private void fileDownloadStop() {

        if ( mFileDownloadList != null ) {
            for ( CACFileDownload download : mFileDownloadList ) {
                download.setStop();
            }
        }
    }

    private boolean existFile(Error error) {
        String fileName = mDBHelper.filenameFromFileIdByExtFileTable("errorcode", String.valueOf(error.getFileId()));
        File file = new File("/data/data/com.lge.service.solution/lg_files/errorcode/" + fileName);
        return file.exists();
    }

    private void setProgressMultiDownload() {
        // For example, 5 errors with 2 remaining gives 3 finished and 60 percent. The size is
        // never zero here, because with an empty list no download starts and no progress is
        // published.
        int finishedCount = mDownloadErrorList.size() - mRemainingCount;
        int progressPercent = finishedCount * 100 / mDownloadErrorList.size();

        publishProgress(String.valueOf(progressPercent), String.valueOf(finishedCount), String.valueOf(mDownloadErrorList.size()));
    }

}
