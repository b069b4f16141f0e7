/*
 * Receives a download's finished file, its failure, or integer progress updates.
 */
package com.github.barteksc.pdfviewer.listener;

import java.io.File;

public interface OnFileDownloadCompleteListener {
    void onDownloadComplete(File file);

    void onDownloadFailure();

    void onDownloadProgress(int value);
}
