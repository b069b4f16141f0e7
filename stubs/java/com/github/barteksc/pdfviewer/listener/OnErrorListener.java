/*
 * Stand-in for AndroidPdfViewer's OnErrorListener: told why PDFView could not open a document.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
