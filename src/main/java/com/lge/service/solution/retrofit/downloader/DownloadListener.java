package com.lge.service.solution.retrofit.downloader;

import android.os.Bundle;

/**
 * Download event listener interface
 **/

public interface DownloadListener {
    /**
     * Download on pause
     **/
    void onPause();

    /**
     * Download on canceled
     **/
    void onCancel(String message);

    /**
     * Download in progress
     **/
    void onProgress(float fraction);

    /**
     * Download on finished
     **/
    void onFinished(Bundle fileMap);
}
