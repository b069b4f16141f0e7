/*
 * Stand-in for AndroidPdfViewer's LinkHandler: receives the link a tap on PDFView hit.
 */
package com.github.barteksc.pdfviewer.link;

import com.github.barteksc.pdfviewer.model.LinkTapEvent;

public interface LinkHandler {
    void handleLinkEvent(LinkTapEvent event);
}
