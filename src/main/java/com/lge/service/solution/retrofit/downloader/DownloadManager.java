package com.lge.service.solution.retrofit.downloader;

import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Download files of all kinds
 * you can PAUSE or CANCEL download task by call cancel or pause
 **/
public class DownloadManager {
    private static final String TAG = "DownloadManager";
    private static DownloadManager sInstance;
    private String mFileDir;
    /**
     * Keyed by URL, so each URL has at most one task.
     */
    private Map<String, DownloadTask> mDownloadTasks = new HashMap<>();

    /**
     * Only URLs registered through add() are started. Any other URL is skipped without notice.
     */
    public void download(String... urls) {
        // add before downloading
        for (String url : urls) {
            if (!mDownloadTasks.keySet().contains(url)) {
                continue;
            }
            DownloadTask curTask = mDownloadTasks.get(url);
            curTask.start();
        }
    }

    /**
     * Returns the text after the last "/". For example, ".../docs/a.pdf" gives "a.pdf". With no
     * "/", lastIndexOf is -1 and the whole URL is returned.
     */
    public String getFileName(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Pause download by urls
     *
     * @param urls url array
     */
    public void pause(String... urls) {
        for (String url : urls) {
            if (!mDownloadTasks.keySet().contains(url)) {
                continue;
            }
            DownloadTask curTask = mDownloadTasks.get(url);
            curTask.pause();
        }
    }

    /**
     * Cancel download by urls
     *
     * @param urls url array
     */
    public void cancel(String... urls) {
        for (String url : urls) {
            if (!mDownloadTasks.keySet().contains(url)) {
                continue;
            }
            DownloadTask curTask = mDownloadTasks.get(url);
            curTask.cancel();
        }
    }

    /**
     * Add task before download, will use default directory and the file name from the url
     */
    public void add(String url, DownloadListener listener) {
        add(url, null, null, listener);
    }

    /**
     * Add task before download, will use the file name from the url
     */
    public void add(String url, String directory, DownloadListener listener) {
        add(url, directory, null, listener);
    }

    public void add(String url, String directory, String fileName, DownloadListener listener) {
        // An empty or null directory or file name falls back to the default directory or to the
        // name taken from the URL.
        directory = TextUtils.isEmpty(directory) ?  getDefaultDirectory() : directory;
        fileName = TextUtils.isEmpty(fileName) ? getFileName(url) : fileName;

        DownloadTask newTask = new DownloadTask(new FilePoint(url, directory, fileName), listener);
        // Replaces any task already registered for the same URL without pausing or cancelling it.
        mDownloadTasks.put(url, newTask);
    }
    public void add(String url, String directory, String fileName, String extra, DownloadListener listener) {

        directory = TextUtils.isEmpty(directory) ?  getDefaultDirectory() : directory;
        fileName = TextUtils.isEmpty(fileName) ? getFileName(url) : fileName;

        DownloadTask newTask = new DownloadTask(new FilePoint(url, directory, fileName, extra), listener);
        mDownloadTasks.put(url, newTask);
    }

    /**
     * get file directory from /data/data/com.lge.service.solution/lg_files
     **/
    private String getDefaultDirectory() {
        // The default path is built once and cached in mFileDir. It ends with a separator so a
        // file name can be appended directly.
        if (TextUtils.isEmpty(mFileDir)) {
            mFileDir = "/data/data/com.lge.service.solution/lg_files" + File.separator;
        }
        return mFileDir;
    }

    public static DownloadManager getInstance() {
        if (sInstance == null) {
            synchronized (DownloadManager.class) {
                if (sInstance == null) {
                    sInstance = new DownloadManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * is this url downloading
     **/
    public boolean isDownloading(String... urls) {
        // Each known URL overwrites res, so the result reflects the last listed URL that has a
        // task. With no known URL it is false.
        boolean res = false;
        for (String url : urls) {
            if (!mDownloadTasks.keySet().contains(url)) {
                continue;
            }
            DownloadTask curTask = mDownloadTasks.get(url);
            res = curTask.isDownloading();
        }
        return res;
    }

}
