/*
 * Stand-in for AndroidPdfViewer's DocumentSource: where PDFView gets a document from; each source
 * opens it through PdfiumCore (itself a stand-in backed by PDFBox).
 */
package com.github.barteksc.pdfviewer.source;

import android.content.Context;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.IOException;

public interface DocumentSource {
    PdfDocument createDocument(Context context, PdfiumCore core, String password) throws IOException;
}
