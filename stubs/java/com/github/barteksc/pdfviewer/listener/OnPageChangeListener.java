/*
 * Stand-in for AndroidPdfViewer's OnPageChangeListener: told the zero-based current page and the
 * page count whenever PDFView shows a page (after loading, on jumpTo, on swipe).
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
