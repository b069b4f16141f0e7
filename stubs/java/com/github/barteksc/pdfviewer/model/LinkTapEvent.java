/*
 * Stand-in for AndroidPdfViewer's LinkTapEvent: the link (URI or destination page) under a tap on
 * PDFView. The tap and link-area coordinates of the real class are left out.
 */
package com.github.barteksc.pdfviewer.model;

import com.shockwave.pdfium.PdfDocument;

public class LinkTapEvent {
    private final PdfDocument.Link link;

    public LinkTapEvent(PdfDocument.Link link) {
        this.link = link;
    }

    public PdfDocument.Link getLink() {
        return link;
    }
}
