/*
 * Shows a PDF from one of three sources chosen by intent extras: a bundled asset, a file on
 * storage opened as a stream, or a URL that PDFView downloads itself. All three loaders use the
 * same scroll, spacing and page-change setup, and send link taps to handleEvent, which either
 * launches an external intent or jumps to a page inside the document. onPageChanged records the
 * current page in mPageNumber and rewrites the toolbar title, and onKeyDown reads that page number
 * when Back is pressed. A flash menu item toggles the torch through CameraController, whose
 * callback, registered in onCreate and unregistered in onDestroy, keeps the icon in step with the
 * shared CAMERA_FLASH_FLAG. Unless API test mode is enabled, the window is marked secure.
 */
package com.lge.service.solution.viewer;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnFileDownloadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;
import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.util.CameraController;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.Util;
import com.orhanobut.logger.Logger;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;

public class ServicePDFViewActivity extends ServiceBaseActivity implements OnPageChangeListener,
        OnLoadCompleteListener, OnFileDownloadCompleteListener {
    private final static String MAIL_TYPE = "mailto:";
    private final static String TAG = "ServicePDFViewActivity";
    private final static String WEB_TYPE = " https:";
    private final static String YOUTUBE_TYPE_02 = "https://www.youtube.com/";
    private final static String YOUTUBE_TYPE_01 = "https://youtu.be";

    private String mFilePath;
    private String mErrorCH;

    private boolean mIsErrorCode;
    private PDFView mPDFView;
    private String mKnowledgeTitle;
    private String mListTitle;

    private int mPageNumber = 0;

    private CameraController mCameraController;
    private MenuItem mFlashMenuItem;

    private TextView mTitle;

    private boolean mIsFromAsset;
    private boolean mIsFromStorage;
    private String mGuideURL;
    private ProgressDialog mProgressDialog;
    /**
     * Keeps the shared static flag and the menu icon in step with the real torch state; when the
     * menu has not been created yet the update is dropped, so the flag is left unchanged as well.
     */
    private CameraController.TorchModeHelper mTorchModeHelper = new CameraController.TorchModeHelper() {
        @Override
        public void onUpdateTorchMode(boolean enabled) {
            if (mFlashMenuItem != null) {
                CameraController.CAMERA_FLASH_FLAG = enabled;
                mFlashMenuItem.setIcon(CameraController.CAMERA_FLASH_FLAG ? R.drawable.ic_action_flash
                        : R.drawable.ic_action_flash_off);
            }
        }
    };

    private String mErrorPrefix;
    /**
     * Shows a toast and closes the viewer. Only the stream and URL loaders attach this listener;
     * the asset loader does not.
     */
    private OnErrorListener mOnErrorListener = new OnErrorListener() {
        @Override
        public void onError(Throwable t) {
            Logger.e("mOnErrorListener");
            Toast.makeText(mContext, "PDB Load Error , Not Exist File", Toast.LENGTH_SHORT).show();
            finish();
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_pdfview);
        mCameraController = new CameraController(mContext);
        mCameraController.addListener(mTorchModeHelper);
        mCameraController.registerTorchCallback();
        Intent intent = getIntent();
        mErrorPrefix = intent.getStringExtra("INTENT_ERROR_PREFIX");
        mErrorCH = intent.getStringExtra("INTENT_ERROR_CH");
        mGuideURL = intent.getStringExtra("INTENT_ERROR_URL");
        mKnowledgeTitle = intent.getStringExtra("INTENT_KNOW_TITLE");
        mListTitle = intent.getStringExtra("INTENT_DIPSWITCH_LIST_TITLE");
        Logger.d("mErrorCH : " + mErrorCH);
        Logger.d("mGuideURL : " + mGuideURL);
        Logger.d("mKnowledgeTitle : " + mKnowledgeTitle);
        mPDFView = (PDFView) findViewById(R.id.pdfView);
        mIsFromAsset = intent.getBooleanExtra("INTENT_FROM_ASSET", false);
        mIsFromStorage = intent.getBooleanExtra("INTENT_FROM_DATA_STORAGE", false);
        mFilePath = intent.getStringExtra("INTENT_FROM_FILE_PATH");
        mIsErrorCode = intent.getBooleanExtra("INTENT_ERROR", false);
        // Runs after every extra is read, because the title choice depends on mKnowledgeTitle,
        // mListTitle, mIsFromAsset, mIsErrorCode and the error strings.
        setActionBar();
        // The asset flag wins over the storage flag; when neither is set, the document is fetched
        // from the URL passed as INTENT_ERROR_URL.
        if (mIsFromAsset) {
            String assetPath = intent.getStringExtra("INTENT_ASSET_PATH");
            displayFromAsset(assetPath);
        } else if (mIsFromStorage) {
            try {
                // The stream is opened here, so a missing file fails before PDFView is involved
                // and is handled by the catch below rather than by mOnErrorListener.
                displayFromInputStream(new FileInputStream(mFilePath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Logger.d("Exception : " + e.getMessage());
                Toast.makeText(mContext, "PDF Load Error , Not Exist File", Toast.LENGTH_SHORT)
                        .show();
                finish();
            }
        } else {
            displayFromUrl(mGuideURL);
        }
        boolean apiTestMode = Config.getBoolean("KEY_API_TEST_MODE", mContext);
        // FLAG_SECURE stops screenshots and keeps the content out of screen recordings and the
        // recent-apps thumbnail; it is skipped only when the config value is true.
        if (apiTestMode == false) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerTorchCallback in onCreate so the controller stops calling
        // mTorchModeHelper after the activity is gone.
        mCameraController.unregisterTorchCallback();
    }

    protected void setActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        mTitle.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        mTitle.setSingleLine(true);
        // Title precedence: the knowledge title if present, else the list title for assets, else
        // the error channel, prefixed when this is an error code, e.g. prefix "E" and channel "12"
        // give "E12".
        if (!TextUtils.isEmpty(mKnowledgeTitle)) {
            mTitle.setText(mKnowledgeTitle);
        } else {
            if (mIsFromAsset) {
                mTitle.setText(mListTitle);
            } else {
                mTitle.setText(mIsErrorCode ? mErrorPrefix + mErrorCH : mErrorCH);
            }
        }
        // The home button calls onBackPressed directly, which does not pass through onKeyDown, so
        // it leaves the viewer without first returning to page one.
        View homeButton = toolbar.findViewById(R.id.toolbar_home);
        homeButton.setVisibility(View.VISIBLE);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        mFlashMenuItem = menu.findItem(R.id.menu_flash);
        mFlashMenuItem.setVisible(true);
        // The icon comes from the shared static flag, so it matches a torch turned on before this
        // screen opened.
        mFlashMenuItem.setIcon(CameraController.CAMERA_FLASH_FLAG ? R.drawable.ic_action_flash
                : R.drawable.ic_action_flash_off);
        // The drawer entry from the shared menu resource is hidden here; only the flash item is
        // offered.
        menu.findItem(R.id.drawer_menu).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        setVirtualKeypadHide();
        switch (item.getItemId()) {
            case R.id.menu_flash: {
                // Toggles by reading the shared flag; the flag itself is updated afterwards by
                // mTorchModeHelper when the torch callback fires.
                if (!CameraController.CAMERA_FLASH_FLAG)
                    CameraController.turnFlashlightOn(mContext);
                else
                    CameraController.turnFlashlightOff(mContext);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back first returns to the first page before leaving the viewer
                if (mPageNumber != 0) {
                    mPDFView.jumpTo(0);
                    return true;
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    private void displayFromInputStream(InputStream inputStream) {
        // Pages scroll vertically with 10 units of spacing and start at the first page; this
        // activity receives the load and page-change callbacks.
        mPDFView.fromStream(inputStream).enableSwipe(true).defaultPage(0).onLoad(this)
                .onPageChange(this).swipeHorizontal(false).enableAntialiasing(true)
                .linkHandler(new LinkHandler() {

                    @Override
                    public void handleLinkEvent(LinkTapEvent event) {
                        handleEvent(event);
                    }
                }).spacing(10).onError(mOnErrorListener).load();
    }

    /**
     * A link with a non-empty URI leaves the app through an intent; otherwise its destination page
     * index is used to jump inside the document.
     */
    private void handleEvent(LinkTapEvent event) {
        String uri = event.getLink().getUri();
        Logger.d("uri : " + uri);
        Logger.d("handleLinkEvent : " + event.getLink().getDestPageIdx());
        if (!TextUtils.isEmpty(uri)) {
            Intent intent;
            if (uri.contains(YOUTUBE_TYPE_01) || uri.contains(YOUTUBE_TYPE_02)) {
                String videoID = Uri.parse(uri).getQueryParameter("v");
                if (TextUtils.isEmpty(videoID)) {
                    videoID = uri.substring(uri.lastIndexOf("/") + 1);
                }
                intent = new Intent("android.intent.action.VIEW",
                        Uri.parse("https://www.youtube.com/watch?v=" + videoID));
            } else if (uri.contains(MAIL_TYPE)) {
                // Any URI containing mailto: is sent with ACTION_SENDTO so that only mail apps
                // handle it.
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            }
            // When no app can handle the intent, the failure is only logged and the viewer stays
            // open.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger.e("No activity for link : " + e.getMessage());
            }
        } else {
            Integer page = event.getLink().getDestPageIdx();
            Logger.d("handleLinkEvent page : " + page);
            // A link with neither a URI nor a destination page does nothing.
            if (page != null) {
                mPDFView.jumpTo(page.intValue());
            }
        }
    }

    private void displayFromUrl(String url) {
        // The dialog stays up until onDownloadComplete or onDownloadFailure dismisses it; only
        // this loader registers the download listener.
        mProgressDialog = Util.showProgress(this, mContext.getString(R.string.sp_loading));

        mPDFView.fromUrl(url).enableSwipe(true)
                .defaultPage(0).onLoad(this).onPageChange(this).swipeHorizontal(false)
                .enableAntialiasing(true)
                .onFileDownload(this).spacing(10).linkHandler(new LinkHandler() {

                    @Override
                    public void handleLinkEvent(LinkTapEvent event) {
                        handleEvent(event);
                    }
                }).onError(mOnErrorListener).loadFromUrl();

    }

    private void displayFromAsset(String assetFileName) {
        // Same setup as the other loaders, but no onError listener is attached, so load errors
        // here do not trigger the toast-and-finish path.
        mPDFView.fromAsset(assetFileName).enableSwipe(true)
                .defaultPage(0).onLoad(this).onPageChange(this).swipeHorizontal(false)
                .enableAntialiasing(true)
                .linkHandler(new LinkHandler() {

                    @Override
                    public void handleLinkEvent(LinkTapEvent event) {
                        handleEvent(event);
                    }
                }).spacing(10).load();
    }

    @Override
    public void loadComplete(int nbPages) {
        mPDFView.getDocumentMeta();
        printBookmarksTree(mPDFView.getTableOfContents(), "-");

    }

    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {

            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        String title;
        // Uses the same title precedence as setActionBar, so the page counter is appended to the
        // title shown at startup.
        if (!TextUtils.isEmpty(mKnowledgeTitle)) {
            title = mKnowledgeTitle;
        } else {
            if (mIsFromAsset) {
                title = mListTitle;
            } else {
                title =
                        mIsErrorCode ? mErrorPrefix + mErrorCH : mErrorCH;
            }
        }

        mPageNumber = page;
        // page is zero-based, so the first of 5 pages reads "1 / 5". The toolbar TextView gets its
        // own "Title (1/5)" form, because setActionBar turned off the action bar's built-in title
        // display.
        setTitle(String.format("%s %s / %s", title, page + 1, pageCount));
        if (mTitle != null) {
            mTitle.setText(String.format("%s (%s/%s)", title, page + 1, pageCount));
        }
    }

    @Override
    public void onDownloadComplete(File file) {
        Logger.d("onDownloadComplete");
        // Null-checked because mProgressDialog is assigned only in displayFromUrl.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onDownloadProgress(int downloadProgress) {
        Logger.d("onDownloadProgress " + downloadProgress);
    }

    @Override
    public void onDownloadFailure() {
        Logger.d("onDownloadFailure ");

        // Posting to the main looper makes the dialog dismissal, the error message and finish run
        // on the UI thread whichever thread reports the failure.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Util.dismissProgress(mContext, mProgressDialog);
                Util.showErrorMessage(mContext);
                finish();
            }
        }, 0);

    }
}
