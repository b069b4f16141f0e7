/*
 * start() first asks HttpUtil for the content length. From that response it either resumes with a
 * range request from the current size of the temporary file or writes the body it already has from
 * the beginning. save() streams the body into the temporary file, reports progress whenever the
 * whole percentage changes and renames the file once it is complete. pause() and cancel() only set
 * volatile flags, which the length callback and the copy loop check, so a stop takes effect at the
 * next callback or buffer boundary. mIsDownloading blocks a second start while a run is active,
 * and it is cleared when a run finishes, stops or fails.
 */
package com.lge.service.solution.retrofit.downloader;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one FilePoint into "<name>.tmp" beside the target and renames it to the target name
 * when complete. A paused download keeps the temporary file, and the next start asks the server
 * only for the missing byte range. Listener calls are posted to the main thread.
 *
 * onFinished gets "fileName", "fileId" (the url) and, when the FilePoint has an extra, "fileUid".
 * onCancel gets the path of the temporary file.
 **/
public class DownloadTask {
    private static final String TAG = "DownloadTask";
    /**
     * Copy chunk of 8 KiB; the pause and cancel flags are checked between chunks, so a stop waits
     * for at most one chunk.
     */
    private static final int BUFFER_SIZE = 8 * 1024;

    private final FilePoint mPoint;
    private final DownloadListener mListener;
    /**
     * Bound to the main looper, so listener methods run on the UI thread whichever thread the HTTP
     * callback arrives on.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final File mFile;
    /**
     * Holds the partial data until the download completes. Its length is the resume offset in
     * start() and the point where save() continues appending.
     */
    private final File mTmpFile;

    /**
     * The flags are volatile because pause() and cancel() write them on the caller's thread while
     * the callback thread running save() reads them.
     */
    private volatile boolean mIsDownloading = false;
    private volatile boolean mIsPause = false;
    private volatile boolean mIsCancel = false;
    /**
     * Set from the length response. A value of zero or less, such as -1 when OkHttp does not know
     * the length, turns off both progress reports and range resume.
     */
    private long mFileLength;

    public DownloadTask(FilePoint point, DownloadListener listener) {
        mPoint = point;
        mListener = listener;
        mFile = new File(point.getFilePath(), point.getFileName());
        mTmpFile = new File(point.getFilePath(), point.getFileName() + ".tmp");
    }

    /**
     * The synchronized check of mIsDownloading makes a second call a no-op while a run is active.
     */
    public synchronized void start() {
        if (mIsDownloading) {
            return;
        }
        mIsDownloading = true;
        // Clearing both flags lets a task that was paused, or stopped by cancel, be started again.
        mIsPause = false;
        mIsCancel = false;
        Logger.d("start download : " + mPoint.getUrl());

        try {
            HttpUtil.getInstance().getContentLength(mPoint.getUrl(), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    onFail("getContentLength failure : " + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A failing status closes the response to free the connection, then reports
                    // through onFail, which the listener receives as onCancel.
                    if (!response.isSuccessful()) {
                        response.close();
                        onFail("getContentLength response : " + response.code());
                        return;
                    }
                    // A pause or cancel that arrived while the length request was in flight stops
                    // the run here, before any file is written.
                    if (mIsPause || mIsCancel) {
                        response.close();
                        onStopped();
                        return;
                    }

                    long length = response.body().contentLength();
                    long downloaded = mTmpFile.exists() ? mTmpFile.length() : 0;
                    mFileLength = length;
                    // Example: a length of 1000 and a 400-byte .tmp file request bytes=400-999. A
                    // .tmp of 0 bytes or of 1000 or more bytes, or an unknown length, falls
                    // through to save(response, false), which overwrites the .tmp from the start.
                    if (length > 0 && downloaded > 0 && downloaded < length) {
                        // Closed because the range request that follows replaces this response.
                        response.close();
                        downloadRange(downloaded, length - 1);
                    } else {
                        save(response, false);
                    }
                }
            });
        } catch (IOException e) {
            // getContentLength can also throw before any callback runs; that is reported as a
            // failure in the same way.
            onFail("getContentLength exception : " + e.getMessage());
        }
    }

    /**
     * The range is inclusive at both ends, which is why start() passes length - 1 as the end.
     */
    private void downloadRange(long start, long end) {
        Logger.d("resume download " + mPoint.getUrl() + " bytes=" + start + "-" + end);
        try {
            HttpUtil.getInstance().downloadFileByRange(mPoint.getUrl(), start, end, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    onFail("downloadFileByRange failure : " + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A 206 Partial Content response carries only the missing bytes, so they are
                    // appended to the existing .tmp.
                    if (response.code() == 206) {
                        save(response, true);
                    } else if (response.code() == 200) {
                        // The server ignored the range and sent the whole file.
                        save(response, false);
                    } else {
                        response.close();
                        onFail("downloadFileByRange response : " + response.code());
                    }
                }
            });
        } catch (IOException e) {
            onFail("downloadFileByRange exception : " + e.getMessage());
        }
    }

    /**
     * Runs on the callback thread and blocks while copying. append chooses between continuing the
     * .tmp and truncating it.
     */
    private void save(Response response, boolean append) {
        File dir = mTmpFile.getParentFile();
        // Creates any missing directories first, because FileOutputStream throws when the parent
        // directory does not exist.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }

        // When appending, progress counts the bytes already on disk, so a resumed download starts
        // at, say, 40% rather than 0.
        long downloaded = append ? mTmpFile.length() : 0;
        // Starting at -1 makes sure the first chunk always reports progress.
        int lastPercent = -1;
        // try-with-resources closes the body, the stream and the file whether the loop ends
        // normally, by a flag or by an exception.
        try (ResponseBody body = response.body();
             InputStream in = body.byteStream();
             OutputStream out = new FileOutputStream(mTmpFile, append)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            // The flags are checked before each read, so a pause leaves at most one more chunk in
            // the .tmp, and that data is kept for the next start.
            while (!mIsPause && !mIsCancel && (len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                downloaded += len;
                if (mFileLength > 0) {
                    // Example: 123456 of 1000000 bytes gives 12, and the listener gets 0.123456
                    // only when this whole percentage changes, which limits reports to about 101
                    // per download. The product is computed as a long.
                    int percent = (int) (downloaded * 100 / mFileLength);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        notifyProgress((float) downloaded / mFileLength);
                    }
                }
            }
        } catch (IOException e) {
            // A read or write error keeps the partial .tmp on disk, and onFail reports it as a
            // cancel.
            onFail("save exception : " + e.getMessage());
            return;
        }

        // The loop ended because of a flag rather than the end of the stream, so onStopped decides
        // the fate of the .tmp instead of renaming it.
        if (mIsPause || mIsCancel) {
            onStopped();
            return;
        }

        // Removes an older copy first, because File.renameTo can fail when the target already
        // exists.
        if (mFile.exists()) {
            mFile.delete();
        }
        if (!mTmpFile.renameTo(mFile)) {
            onFail("rename failure : " + mFile.getAbsolutePath());
            return;
        }

        // Cleared before onFinished is posted, so a start() called from the listener can begin a
        // new run.
        mIsDownloading = false;
        Logger.d("download finished : " + mFile.getAbsolutePath());

        final Bundle data = new Bundle();
        data.putString("fileName", mPoint.getFileName());
        data.putString("fileId", mPoint.getUrl());
        if (mPoint.getExtra() != null) {
            data.putString("fileUid", mPoint.getExtra());
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onFinished(data);
            }
        });
    }

    /**
     * Runs once a pause or cancel has taken effect. Cancel wins when both flags are set and
     * deletes the .tmp; a pause keeps the file for a later resume.
     */
    private void onStopped() {
        mIsDownloading = false;
        if (mIsCancel) {
            mTmpFile.delete();
            notifyCancel();
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onPause();
                }
            });
        }
    }

    /**
     * The listener hears a failure as onCancel with the .tmp path. The .tmp is not deleted, so the
     * next start() can resume from it.
     */
    private void onFail(String message) {
        Logger.e(message);
        mIsDownloading = false;
        notifyCancel();
    }

    private void notifyCancel() {
        // The path is read on the calling thread before posting, so the listener still gets it
        // after the file has been deleted.
        final String path = mTmpFile.getAbsolutePath();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onCancel(path);
            }
        });
    }

    private void notifyProgress(final float fraction) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onProgress(fraction);
            }
        });
    }

    /**
     * Only sets a flag, and only while a run is active. The running callback stops at its next
     * check and posts onPause.
     */
    public void pause() {
        if (mIsDownloading) {
            mIsPause = true;
        }
    }

    /**
     * During a run, the flag makes that run delete the .tmp and post onCancel itself. When idle,
     * this method deletes and notifies directly, so cancelling after a pause still drops the
     * partial file.
     */
    public void cancel() {
        mIsCancel = true;
        if (!mIsDownloading) {
            mTmpFile.delete();
            notifyCancel();
        }
    }

    /**
     * True from start() until the run finishes, stops or fails.
     */
    public boolean isDownloading() {
        return mIsDownloading;
    }
}
