/*
 * Opens a PDF from a local cache file named after the URL's last path segment, without downloading
 * anything, and returns null when that file is absent.
 */
package com.github.barteksc.pdfviewer.source;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.IOException;

public class UrlSource implements DocumentSource {
	private String url;
	private File file;

	public UrlSource(String url) {
		this.url = url;
	}

	@Override
	public PdfDocument createDocument(Context context, PdfiumCore core,
			String password) throws IOException {
		int position = url.lastIndexOf("/");
		String fileNameString = url.substring(position);
		file = new File("data/data/com.lge.service.solution/PDFViewCache/",
				fileNameString);
		if (file.exists()) {
			return core.newDocument(ParcelFileDescriptor.open(file,
					ParcelFileDescriptor.MODE_READ_ONLY), password);
		} else {
			return null;
		}
	}

}
