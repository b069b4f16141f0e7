/*
 * Streams an already opened HTTP entity into a file on a background thread while a progress dialog
 * shows percent and sizes, then reports the outcome to a listener. The constructor wires the
 * dialog, onPreExecute shows it, doInBackground copies through downLoadFile and publishes
 * progress, and onPostExecute or onCancelled removes leftovers as needed and calls notifyListener.
 * The result string sent is complete, fail, nofile or cancel, together with the request path, type
 * and url.
 */
package com.lge.service.solution.network;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.lge.service.solution.popup.FileDownLoadDialog;
import com.lge.service.solution.popup.ServiceAppBaseDialog;
import com.lge.service.solution.util.FileUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;

public class DownloadAsyncTask extends AsyncTask<String, String, String> {
    private static final String TAG = "DownloadAsyncTask";

    private HttpEntity mEntity;
    private String mFilePath;
    private FileDownLoadDialog mDialog;
    private Bundle mBundle;
    private DownloadAsyncTaskResultListener mListener;

    public interface DownloadAsyncTaskResultListener {
        void onResult(Bundle data);
    }

    /**
     * The bundle must carry request_type and request_url, which notifyListener copies into every
     * result.
     */
    public DownloadAsyncTask(Context context, HttpEntity entity, String filePath, Bundle bundle,
                DownloadAsyncTaskResultListener listener) {
        mEntity = entity;
        mFilePath = filePath;
        mBundle = bundle;
        mListener = listener;

        mDialog = new FileDownLoadDialog(context, mDialogClickListener);
    }

    private ServiceAppBaseDialog.DialogClickListener mDialogClickListener = new ServiceAppBaseDialog.DialogClickListener() {
        @Override
        public void onOk() {
        }

        // Deletes the partial file first, then cancel(true) interrupts the worker; downLoadFile
        // sees isCancelled and stops copying.
        @Override
        public void onCancel() {
            Log.v(TAG, "download cancel");
            FileUtil.deleteFileExists(mFilePath);
            DownloadAsyncTask.this.cancel(true);
        }

        @Override
        public void onNeutral() {
        }
    };

    @Override
    protected String doInBackground(String... params) {
        Log.v(TAG, "doInBackground start >>>>>>>>>>>>>");
        String result = "complete";
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            File filePath = new File(mFilePath);
            // An existing file counts as complete and is not fetched again, so a half-written file
            // must never be left at this path.
            if(filePath.exists()) {
                Logger.d("downloadFile already exist");
                return result;
            } else {
                // Creates missing directories so FileOutputStream can open the file; a path with
                // no parent gives null here, which the NullPointerException catch turns into
                // nofile.
                filePath.getParentFile().mkdirs();
                publishProgress("0","0","0");
            }
            inputStream = mEntity.getContent();
            outputStream = new FileOutputStream(filePath);
            downLoadFile(inputStream, outputStream, mEntity.getContentLength());
            Logger.d("doInBackground Finish >>>>>>>>>>>>> ");
            // Holds the worker 800 ms after the copy ends before the result is delivered; an
            // interrupt during this wait returns fail.
            Thread.sleep(800);
        } catch (InterruptedException e) {
            Logger.e("InterruptedException: " + e);
            return "fail";
        } catch (NullPointerException | IOException | IllegalStateException e) {
            Logger.e("IOException: " + e);
            FileUtil.deleteFileExists(mFilePath);
            return "nofile";
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    private void downLoadFile(InputStream inputStream, OutputStream outputStream, long fileSize) throws IOException {
        long total = 0;
        int count;
        Logger.d("downloadFile Total Size: (" + fileSize + ")");

        byte[] buffer = new byte[2048];

        while((count = inputStream.read(buffer)) > 0) {
            if (isCancelled()) {
                Logger.d("downloadFile Cancel break");
                break;
            }

            total += count;
            outputStream.write(buffer, 0, count);
            // Percent uses long arithmetic to avoid overflow: 2048 of 10000 bytes gives
            // 204800/10000 = 20. When the length is not positive, percent stays 0 and the
            // downloaded size doubles as the total.
            publishProgress(String.valueOf(fileSize > 0 ? (int) (total*100/fileSize) : 0),
                    FileUtil.getFileSize(total), FileUtil.getFileSize(fileSize > 0 ? fileSize : total));
        }
    }

    @Override
    protected void onPostExecute(String s) {
        Log.v(TAG, "onPostExecute >>>>>>>>>>>>>");
        if (isCancelled()) {
            FileUtil.deleteFileExists(mFilePath);
        }
        mDialog.dismissDialog();

        if (s != null) {
            Logger.d("result = " + s);
            notifyListener(s);
        } else {
            Logger.d("result = fail");
            notifyListener("fail");
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        Log.v(TAG, "onCancelled >>>>>>>>>>>>>");
        FileUtil.deleteFileExists(mFilePath);
        notifyListener("cancel");
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Log.v(TAG, "onPreExecute >>>>>>>>>>>>>");
        mDialog.show();
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        // Order set by downLoadFile: percent, downloaded size, total size.
        mDialog.setProgress(values[0], values[1], values[2]);
    }

    /**
     * Bundle keys are download_result, request_path, request_type and request_url; mBundle and
     * mListener must be non-null here.
     */
    private void notifyListener(String result) {
        Bundle result_bundle = new Bundle();
        result_bundle.putString("download_result", result);
        result_bundle.putString("request_path", mFilePath);
        result_bundle.putString("request_type", mBundle.getString("request_type"));
        result_bundle.putString("request_url", mBundle.getString("request_url"));

        mListener.onResult(result_bundle);
    }
}
