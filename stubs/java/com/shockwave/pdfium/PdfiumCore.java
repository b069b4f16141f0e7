/*
 * Stand-in for the pdfium-android library's PdfiumCore (com.shockwave.pdfium): opens a PDF from a
 * file descriptor or bytes and answers page count, page sizes, document info, outline and links.
 * The parsing is handed on to Apache PDFBox. Rendering pages to bitmaps and text extraction are
 * left out (pdfium's native code does not load on the JVM).
 */
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.action.PDAction;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PdfiumCore {

    /**
     * The context is ignored in this stub, whereas the library's constructor reads the screen
     * density from it.
     */
    public PdfiumCore(Context context) {
    }

    /** Reads the whole descriptor; like pdfium, the document owns it until closeDocument. */
    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        InputStream in = new FileInputStream(fd.getFileDescriptor());
        PdfDocument document;
        try {
            document = new PdfDocument(PDDocument.load(in, password == null ? "" : password));
        } catch (IOException e) {
            closeQuietly(fd);
            throw e;
        }
        document.parcelFileDescriptor = fd;
        return document;
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        return new PdfDocument(PDDocument.load(data, password == null ? "" : password));
    }

    public int getPageCount(PdfDocument doc) {
        return doc.document.getNumberOfPages();
    }

    /** Page width in points as displayed, i.e. after the page's /Rotate. */
    public float getPageWidthPoint(PdfDocument doc, int pageIndex) {
        // This stub reads the page straight from the document, so no openPage call is needed
        // first, and it returns a float; the library's version returns an int and gives 0 for a
        // page that has not been opened.
        PDPage page = doc.document.getPage(pageIndex);
        PDRectangle box = page.getCropBox();
        return isQuarterTurned(page) ? box.getHeight() : box.getWidth();
    }

    /** Page height in points as displayed, i.e. after the page's /Rotate. */
    public float getPageHeightPoint(PdfDocument doc, int pageIndex) {
        PDPage page = doc.document.getPage(pageIndex);
        PDRectangle box = page.getCropBox();
        return isQuarterTurned(page) ? box.getWidth() : box.getHeight();
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        PdfDocument.Meta meta = new PdfDocument.Meta();
        PDDocumentInformation info = doc.document.getDocumentInformation();
        meta.title = info.getTitle();
        meta.author = info.getAuthor();
        meta.subject = info.getSubject();
        meta.keywords = info.getKeywords();
        meta.creator = info.getCreator();
        meta.producer = info.getProducer();
        meta.creationDate = info.getCOSObject().getString(COSName.CREATION_DATE);
        meta.modDate = info.getCOSObject().getString(COSName.MOD_DATE);
        return meta;
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        List<PdfDocument.Bookmark> top = new ArrayList<>();
        PDDocumentOutline outline = doc.document.getDocumentCatalog().getDocumentOutline();
        if (outline != null) {
            addBookmarks(doc.document, outline, top);
        }
        return top;
    }

    private void addBookmarks(PDDocument document, PDOutlineNode node, List<PdfDocument.Bookmark> out) {
        for (PDOutlineItem item : node.children()) {
            PdfDocument.Bookmark bookmark = new PdfDocument.Bookmark();
            bookmark.title = item.getTitle();
            bookmark.pageIdx = -1;
            try {
                PDPage page = item.findDestinationPage(document);
                if (page != null) {
                    bookmark.pageIdx = document.getPages().indexOf(page);
                }
            } catch (IOException ignored) {
                // an unresolvable destination leaves the entry without a page
            }
            addBookmarks(document, item, bookmark.getChildren());
            out.add(bookmark);
        }
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        List<PdfDocument.Link> links = new ArrayList<>();
        List<PDAnnotation> annotations;
        try {
            // The annotations are read without any openPage call, whereas the library gives an
            // empty list for a page that has not been opened.
            annotations = doc.document.getPage(pageIndex).getAnnotations();
        } catch (IOException e) {
            return links;
        }
        for (PDAnnotation annotation : annotations) {
            if (!(annotation instanceof PDAnnotationLink)) {
                continue;
            }
            PDAnnotationLink link = (PDAnnotationLink) annotation;
            PDRectangle rect = link.getRectangle();
            if (rect == null) {
                continue;
            }
            String uri = null;
            Integer destPage = null;
            try {
                PDAction action = link.getAction();
                PDDestination destination = link.getDestination();
                if (action instanceof PDActionURI) {
                    uri = ((PDActionURI) action).getURI();
                } else if (action instanceof PDActionGoTo) {
                    destination = ((PDActionGoTo) action).getDestination();
                }
                destPage = pageIndexOf(doc.document, destination);
            } catch (IOException ignored) {
                // a broken action or destination gives a link with neither target
            }
            links.add(new PdfDocument.Link(new RectF(rect.getLowerLeftX(), rect.getLowerLeftY(),
                    rect.getUpperRightX(), rect.getUpperRightY()), destPage, uri));
        }
        return links;
    }

    /**
     * The link under a point of the displayed page, given in points from its top-left corner, or
     * null.
     */
    public PdfDocument.Link getLinkAtPoint(PdfDocument doc, int pageIndex, float x, float y) {
        PDPage page = doc.document.getPage(pageIndex);
        PDRectangle box = page.getCropBox();
        float userX;
        float userY;
        switch (rotation(page)) {
            case 90:
                userX = box.getLowerLeftX() + y;
                userY = box.getLowerLeftY() + x;
                break;
            case 180:
                userX = box.getUpperRightX() - x;
                userY = box.getLowerLeftY() + y;
                break;
            case 270:
                userX = box.getUpperRightX() - y;
                userY = box.getUpperRightY() - x;
                break;
            default:
                userX = box.getLowerLeftX() + x;
                userY = box.getUpperRightY() - y;
                break;
        }
        for (PdfDocument.Link link : getPageLinks(doc, pageIndex)) {
            RectF b = link.getBounds();
            if (userX >= b.left && userX <= b.right && userY >= b.top && userY <= b.bottom) {
                return link;
            }
        }
        return null;
    }

    public void closeDocument(PdfDocument doc) {
        try {
            doc.document.close();
        } catch (IOException ignored) {
            // nothing more to release
        }
        if (doc.parcelFileDescriptor != null) {
            closeQuietly(doc.parcelFileDescriptor);
        }
    }

    /**
     * Where the host cannot release a descriptor (Robolectric on a JDK whose java.io is not opened
     * to it throws from close), the descriptor is left to the garbage collector.
     */
    private static void closeQuietly(ParcelFileDescriptor fd) {
        try {
            fd.close();
        } catch (IOException | RuntimeException ignored) {
            // nothing more to do
        }
    }

    private static Integer pageIndexOf(PDDocument document, PDDestination destination)
            throws IOException {
        if (destination instanceof PDNamedDestination) {
            destination = document.getDocumentCatalog()
                    .findNamedDestinationPage((PDNamedDestination) destination);
        }
        if (destination instanceof PDPageDestination) {
            int index = ((PDPageDestination) destination).retrievePageNumber();
            return index >= 0 ? index : null;
        }
        return null;
    }

    private static int rotation(PDPage page) {
        return ((page.getRotation() % 360) + 360) % 360;
    }

    private static boolean isQuarterTurned(PDPage page) {
        int r = rotation(page);
        return r == 90 || r == 270;
    }
}
