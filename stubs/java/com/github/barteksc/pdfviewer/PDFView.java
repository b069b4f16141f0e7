/*
 * Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc.pdfviewer), including the fork's
 * URL download (fromUrl ... onFileDownload ... loadFromUrl, read back through the project's own
 * UrlSource). It opens the document from a stream, an asset or a downloaded URL on a background
 * thread through PdfiumCore (a stand-in handing the parsing to PDFBox) and reports load
 * completion, errors and page changes to the listeners on the main thread. Pages are laid out
 * fitted to the view's width (or height when swiping horizontally) with the given spacing, so
 * jumpTo, drag-swiping and link taps work on that layout. Nothing is drawn: no rendering, zoom,
 * fling, scroll handle or antialiasing.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnFileDownloadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;
import com.github.barteksc.pdfviewer.source.DocumentSource;
import com.github.barteksc.pdfviewer.source.UrlSource;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends RelativeLayout {
    private static final String TAG = PDFView.class.getSimpleName();
    /** The directory the project's UrlSource opens downloaded documents from. */
    private static final String URL_CACHE_DIR = "data/data/com.lge.service.solution/PDFViewCache/";

    private final PdfiumCore mPdfiumCore;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;

    private Configurator mConfig;
    private PdfDocument mDocument;
    private int mPageCount;
    private float[] mPageWidths;
    private float[] mPageHeights;
    private int mCurrentPage;
    /** Distance in pixels from the start of the first page to the view's top (or left) edge. */
    private float mOffset;
    /** Bumped by every load and recycle, so results of an older load are dropped. */
    private int mLoadId;

    private float mLastTouch;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        mPdfiumCore = new PdfiumCore(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public Configurator fromAsset(final String assetName) {
        return new Configurator((context, core, password) -> {
            try (InputStream in = context.getAssets().open(assetName)) {
                return core.newDocument(in.readAllBytes(), password);
            }
        });
    }

    public Configurator fromStream(final InputStream stream) {
        return new Configurator((context, core, password) -> {
            try (InputStream in = stream) {
                return core.newDocument(in.readAllBytes(), password);
            }
        });
    }

    public Configurator fromUrl(String url) {
        Configurator configurator = new Configurator(new UrlSource(url));
        configurator.url = url;
        return configurator;
    }

    public int getPageCount() {
        return mPageCount;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public PdfDocument.Meta getDocumentMeta() {
        return mDocument == null ? null : mPdfiumCore.getDocumentMeta(mDocument);
    }

    public List<PdfDocument.Bookmark> getTableOfContents() {
        return mDocument == null ? new ArrayList<>() : mPdfiumCore.getTableOfContents(mDocument);
    }

    /** Shows the given page (clamped to the document) and reports it to the page listener. */
    public void jumpTo(int page) {
        if (mDocument == null) {
            return;
        }
        mCurrentPage = Math.max(0, Math.min(page, mPageCount - 1));
        mOffset = clampOffset(pageStart(mCurrentPage));
        if (mConfig.onPageChange != null) {
            mConfig.onPageChange.onPageChanged(mCurrentPage, mPageCount);
        }
    }

    public void recycle() {
        mLoadId++;
        if (mDocument != null) {
            mPdfiumCore.closeDocument(mDocument);
        }
        mDocument = null;
        mPageCount = 0;
        mCurrentPage = 0;
        mOffset = 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mDocument != null) {
            mOffset = clampOffset(pageStart(mCurrentPage));
        }
    }

    /**
     * In this stub a touch can only drag-scroll or tap. Unlike the library's PDFView, nothing
     * happens on a pinch, a double tap or a fling, so the zoom always stays the same.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDocument == null) {
            return super.onTouchEvent(event);
        }
        float along = mConfig.swipeHorizontal ? event.getX() : event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mLastTouch = along;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mConfig.enableSwipe) {
                    break;
                }
                if (!mDragging && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    moveBy(mLastTouch - along);
                    mLastTouch = along;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    onTap(event.getX(), event.getY());
                }
                mDragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    private void load(Configurator config, DocumentSource source) {
        recycle();
        mConfig = config;
        final int loadId = mLoadId;
        final Context context = getContext();
        Thread thread = new Thread(() -> {
            PdfDocument document = null;
            float[] widths = null;
            float[] heights = null;
            Throwable error = null;
            try {
                // The password is always null in this stub because its Configurator has no
                // password option. The library passes on the password set through the
                // Configurator.
                document = source.createDocument(context, mPdfiumCore, null);
                if (document == null) {
                    throw new IOException("No document from " + source.getClass().getSimpleName());
                }
                int count = mPdfiumCore.getPageCount(document);
                widths = new float[count];
                heights = new float[count];
                for (int i = 0; i < count; i++) {
                    widths[i] = mPdfiumCore.getPageWidthPoint(document, i);
                    heights[i] = mPdfiumCore.getPageHeightPoint(document, i);
                }
            } catch (Throwable t) {
                if (document != null) {
                    mPdfiumCore.closeDocument(document);
                }
                error = t;
            }
            final PdfDocument loaded = document;
            final float[] loadedWidths = widths;
            final float[] loadedHeights = heights;
            final Throwable loadError = error;
            mMainHandler.post(() -> {
                if (loadId != mLoadId) {
                    if (loadError == null) {
                        mPdfiumCore.closeDocument(loaded);
                    }
                    return;
                }
                if (loadError != null) {
                    if (config.onError != null) {
                        config.onError.onError(loadError);
                    } else {
                        Log.e(TAG, "load pdf error", loadError);
                    }
                    return;
                }
                mDocument = loaded;
                mPageWidths = loadedWidths;
                mPageHeights = loadedHeights;
                mPageCount = loadedWidths.length;
                if (config.onLoad != null) {
                    config.onLoad.loadComplete(mPageCount);
                }
                jumpTo(config.defaultPage);
            });
        }, "PDFView-load");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Downloads the URL into the cache file UrlSource reads, reporting progress in percent, then
     * opens it through UrlSource. A failed download only reaches onDownloadFailure.
     */
    private void download(Configurator config) {
        recycle();
        mConfig = config;
        final int loadId = mLoadId;
        final OnFileDownloadCompleteListener listener = config.onFileDownload;
        final String url = config.url;
        Thread thread = new Thread(() -> {
            File file = null;
            try {
                file = new File(URL_CACHE_DIR, url.substring(url.lastIndexOf("/")));
                fetch(url, file, percent -> mMainHandler.post(() -> {
                    if (loadId == mLoadId && listener != null) {
                        listener.onDownloadProgress(percent);
                    }
                }));
            } catch (Exception e) {
                Log.e(TAG, "download error " + url, e);
                file = null;
            }
            final File downloaded = file;
            mMainHandler.post(() -> {
                if (loadId != mLoadId) {
                    return;
                }
                if (downloaded == null) {
                    if (listener != null) {
                        listener.onDownloadFailure();
                    }
                    return;
                }
                if (listener != null) {
                    listener.onDownloadComplete(downloaded);
                }
                load(config, config.source);
            });
        }, "PDFView-download");
        thread.setDaemon(true);
        thread.start();
    }

    private interface Progress {
        void onPercent(int percent);
    }

    private static void fetch(String url, File target, Progress progress) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            long total = connection.getContentLengthLong();
            File dir = target.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            File part = new File(target.getPath() + ".part");
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            progress.onPercent(percent);
                        }
                    }
                }
            }
            if (target.exists() && !target.delete() || !part.renameTo(target)) {
                part.delete();
                throw new IOException("Cannot write " + target);
            }
        } finally {
            connection.disconnect();
        }
    }

    private float spacingPx() {
        return mConfig.spacing * getResources().getDisplayMetrics().density;
    }

    /** Pixels per point of the page, fitted to the view's cross axis. */
    private float pageScale(int page) {
        float side = mConfig.swipeHorizontal ? mPageHeights[page] : mPageWidths[page];
        float view = mConfig.swipeHorizontal ? getHeight() : getWidth();
        return side > 0 ? view / side : 0;
    }

    private float pageLength(int page) {
        return (mConfig.swipeHorizontal ? mPageWidths[page] : mPageHeights[page]) * pageScale(page);
    }

    private float pageStart(int page) {
        float start = 0;
        for (int i = 0; i < page; i++) {
            start += pageLength(i) + spacingPx();
        }
        return start;
    }

    private float maxOffset() {
        float length = pageStart(mPageCount - 1) + pageLength(mPageCount - 1);
        float view = mConfig.swipeHorizontal ? getWidth() : getHeight();
        return Math.max(0, length - view);
    }

    private float clampOffset(float offset) {
        return Math.max(0, Math.min(offset, maxOffset()));
    }

    /** The page at a distance along the document; a point in the spacing counts for the page before it. */
    private int pageAt(float position) {
        float start = 0;
        for (int i = 0; i < mPageCount; i++) {
            start += pageLength(i) + spacingPx();
            if (position < start) {
                return i;
            }
        }
        return mPageCount - 1;
    }

    private void moveBy(float delta) {
        mOffset = clampOffset(mOffset + delta);
        float max = maxOffset();
        float view = mConfig.swipeHorizontal ? getWidth() : getHeight();
        int page = max > 0 && mOffset >= max ? mPageCount - 1 : pageAt(mOffset + view / 2);
        if (page != mCurrentPage) {
            mCurrentPage = page;
            if (mConfig.onPageChange != null) {
                mConfig.onPageChange.onPageChanged(mCurrentPage, mPageCount);
            }
        }
    }

    private void onTap(float x, float y) {
        if (mConfig.linkHandler == null) {
            return;
        }
        float along = mOffset + (mConfig.swipeHorizontal ? x : y);
        float across = mConfig.swipeHorizontal ? y : x;
        int page = pageAt(along);
        float scale = pageScale(page);
        float inPage = along - pageStart(page);
        if (scale <= 0 || inPage > pageLength(page)) {
            return;
        }
        float pointX = (mConfig.swipeHorizontal ? inPage : across) / scale;
        float pointY = (mConfig.swipeHorizontal ? across : inPage) / scale;
        if (pointX < 0 || pointY < 0 || pointX > mPageWidths[page] || pointY > mPageHeights[page]) {
            return;
        }
        PdfDocument.Link link = mPdfiumCore.getLinkAtPoint(mDocument, page, pointX, pointY);
        if (link != null) {
            mConfig.linkHandler.handleLinkEvent(new LinkTapEvent(link));
        }
    }

    public class Configurator {
        private final DocumentSource source;
        private String url;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal = false;
        private int defaultPage = 0;
        private int spacing = 0;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;
        private OnErrorListener onError;
        private OnFileDownloadCompleteListener onFileDownload;
        /**
         * This stays null unless linkHandler is called, so a tap on a link does nothing in this
         * stub. The library's Configurator starts with a default handler that opens URIs and jumps
         * to destination pages.
         */
        private LinkHandler linkHandler;

        private Configurator(DocumentSource source) {
            this.source = source;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        /** Kept for the caller's chain only: nothing is drawn. */
        public Configurator enableAntialiasing(boolean antialiasing) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** Space between pages, in dp. */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChange) {
            this.onPageChange = onPageChange;
            return this;
        }

        public Configurator onError(OnErrorListener onError) {
            this.onError = onError;
            return this;
        }

        public Configurator onFileDownload(OnFileDownloadCompleteListener onFileDownload) {
            this.onFileDownload = onFileDownload;
            return this;
        }

        public Configurator linkHandler(LinkHandler linkHandler) {
            this.linkHandler = linkHandler;
            return this;
        }

        public void load() {
            PDFView.this.load(this, source);
        }

        /** Downloads the URL given to fromUrl, then opens it; other sources just load. */
        public void loadFromUrl() {
            if (url == null) {
                load();
            } else {
                download(this);
            }
        }
    }
}
