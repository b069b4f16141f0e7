/*
 * Shows a diagnosis guide PDF inside the app, taken either from an "MV data" string or from a file
 * path in the launching intent, and offers links to related technical bulletins. onCreate reads
 * the user flags from Config and then parses the MV data. It opens a locally stored PDF from the
 * database's file-id table if one exists; otherwise it asks the CAC server for the guide, and the
 * download listener displays the file once it is stored. In parallel a category-mapping query
 * fills mDiagnosisCategoryMappingData, which later labels the category button and picks the
 * bulletin screen opened by onClick. Every load goes through displayFromInputStream, whose page
 * callbacks keep the toolbar title and the back-key behaviour in step.
 */
package com.lge.service.solution.viewer;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnFileDownloadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.cacserver.DiagnosisGuide;
import com.lge.service.solution.cacserver.UserPattern;
import com.lge.service.solution.cacserver.common.CACDownloadTask;
import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.lge.service.solution.data.DiagnosisCategoryMappingData;
import com.lge.service.solution.data.DiagnosisDetailGuideData;
import com.lge.service.solution.etc.ServiceFileSearchActivity;
import com.lge.service.solution.home.ServiceBottomNaviActivity;
import com.lge.service.solution.home.document.ServiceTechnicalBulletinListActivity;
import com.lge.service.solution.home.document.gcac.ServiceTechCategoryActivity;
import com.lge.service.solution.home.document.gcac.ServiceTechDataListActivity;
import com.lge.service.solution.network.WifiSetting;
import com.lge.service.solution.sqlite.ServiceAppDBManager;
import com.lge.service.solution.util.CameraController;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.FileUtil;
import com.lge.service.solution.util.KeyString;
import com.lge.service.solution.util.StringUtils;
import com.lge.service.solution.util.Util;
import com.orhanobut.logger.Logger;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own PDFView page-change, load-complete and file-download listener, and as the click
 * handler for the bulletin buttons in the layout.
 */
public class ServiceDiagnosisGuidePDFViewActivity extends ServiceBaseActivity implements OnPageChangeListener, OnLoadCompleteListener, OnFileDownloadCompleteListener, View.OnClickListener {
    private static final String TAG = ServiceDiagnosisGuidePDFViewActivity.class.getSimpleName();
    /**
     * Matched with contains() against tapped link URIs, so any link whose text includes either
     * prefix is treated as a YouTube video.
     */
    private static String YOUTUBE_TYPE_01 = "https://youtu.be";
    private static String YOUTUBE_TYPE_02 = "https://www.youtube.com/";
    /**
     * A tapped link containing this scheme is sent with ACTION_SENDTO instead of ACTION_VIEW.
     */
    private static String MAIL_TYPE = "mailto:";
    /**
     * Labels sent both to UserPattern.document and to Firebase as the ACTIVITY_LOG value, telling
     * the file-manager path apart from the bulletin path.
     */
    private static final String ANALYTICS_LOG_FILE_MANAGER = "Diagnostic Guide from MV File Manager";
    private static final String ANALYTICS_LOG_TECH = "Diagnostic Guide from MV Technical Bulletin";
    private PDFView mPDFView;
    private CameraController mCameraController;
    private MenuItem mFlashMenuItem;
    /**
     * Zero-based index of the page on screen, written by onPageChanged and read by onKeyDown to
     * decide whether Back returns to page 0 or leaves the screen.
     */
    private int mPageNumber = 0;
    private String mDiagnosisGuideTitle;
    private TextView mTitle;
    private FirebaseAnalytics mFirebaseAnalytics;


    /**
     * Keeps the shared static CameraController.CAMERA_FLASH_FLAG and the toolbar flash icon in
     * step with torch changes reported by the camera controller; it does nothing until
     * onCreateOptionsMenu has set mFlashMenuItem.
     */
    private CameraController.TorchModeHelper mTorchModeHelper = new CameraController.TorchModeHelper() {
        @Override
        public void onUpdateTorchMode(boolean mode) {
            if (mFlashMenuItem != null) {
                CameraController.CAMERA_FLASH_FLAG = mode;
                mFlashMenuItem.setIcon(CameraController.CAMERA_FLASH_FLAG ? R.drawable.ic_action_flash : R.drawable.ic_action_flash_off);
            }
        }
    };
    /**
     * Derived once in onCreate from Config "REGION_CODE" and "member_type"; they select GCAC or
     * GLOBAL file ids, server types and the bulletin screen to open.
     */
    private boolean misEmployee;
    private boolean mGuestMode;
    private boolean misKrIdLogin;
    private boolean misKrEmployee;
    /**
     * Replaced with a new instance before most queries, so each request is made on its own
     * DiagnosisGuide object.
     */
    private DiagnosisGuide mDiagnosisGuide;
    private String mCategory;
    private String mProduct;
    /**
     * Stays null until a category-mapping response arrives; onResume and onClick use null to mean
     * "not yet mapped" and query again.
     */
    private DiagnosisCategoryMappingData mDiagnosisCategoryMappingData = null;
    /**
     * Filled from the "data" array of the keyword search; only its first entry is used.
     */
    private ArrayList<DiagnosisDetailGuideData> mDiagnosisDetailGuideDataList = new ArrayList<>();
    /**
     * First search result; the download listener builds the file id from its keyword, so it must
     * be set before any download completes.
     */
    private DiagnosisDetailGuideData mDiagnosisDetailGuideData = null;
    private ServiceAppDBManager mDBManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_service_mv_pdfview);

        // The listener is added and the torch callback registered here, and onDestroy unregisters
        // it.
        mCameraController = new CameraController(mContext);
        mCameraController.addListener(mTorchModeHelper);
        mCameraController.registerTorchCallback();

        // The database stays open for the whole activity because file names are looked up by file
        // id both here and in the server callbacks.
        mDBManager = new ServiceAppDBManager(mContext);
        mDBManager.openDB();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Guests are turned away before any other state is set up, so the rest of the activity
        // assumes a non-guest user.
        mGuestMode = Config.get("guest", this).equals("Y");
        if (mGuestMode) {
            Util.showToast(this, getString(R.string.toast_not_support_to_guest));
            finish();
            return;
        }
        String region = Config.get("REGION_CODE", this);
        // Example: region "kr" with member_type "super_guest" sets misKrEmployee and misEmployee;
        // region "kr" with any other member type sets misKrIdLogin instead.
        misKrEmployee = "kr".equals(region) && Config.get("member_type", this).equals("super_guest");
        misKrIdLogin = "kr".equals(region) && !Config.get("member_type", this).equals("super_guest") && !mGuestMode;
        misEmployee = Config.get("member_type", this).equals("super_guest");

        Logger.d("mDiagnosisGuideTitle : " + mDiagnosisGuideTitle);

        mPDFView = (PDFView) findViewById(R.id.pdfView);
        setActionBar();

        // FLAG_SECURE keeps the PDF out of screenshots and recent-app thumbnails, except when the
        // API test mode flag is on.
        if (!Config.getBoolean("KEY_API_TEST_MODE", mContext))
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE);

        // Being on the MV Wi-Fi network decides whether the server can be reached: on it, only a
        // local file can be shown.
        boolean mvWifi = WifiSetting.checkMVWifi(mContext);
        mDiagnosisGuide = new DiagnosisGuide(mContext);

        Intent intent = getIntent();
        mDiagnosisGuideTitle = getString(R.string.docs_title_diagnosis);
        String mv_data = intent.getStringExtra("diagnosis_data");

        // Two entry modes: an "MV data" string naming the guide by uid, or a direct file path
        // given in INTENT_FROM_FILE_PATH.
        if (mv_data != null && !mv_data.isEmpty()) {
            // The parameters are parsed as a query string, so a leading "?" is added when it is
            // missing; for example "uid=A12#" becomes "?uid=A12#".
            if (!mv_data.startsWith("?")) {
                mv_data = "?" + mv_data;
            }

            String keyword;
            try {
                // Each value is read between its "name=" tag and the next "#". A missing uid ends
                // the activity, and a parse exception is treated the same way.
                mProduct = StringUtils.getParameterFromMVData("Modelname=", "#", mv_data);
                mCategory = StringUtils.getParameterFromMVData("Modeltype=", "#", mv_data);
                keyword = StringUtils.getParameterFromMVData("uid=", "#", mv_data);
                if (keyword.isEmpty()) {
                    finish();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d("MV Data format does not match.");
                finish();
                return;
            }

            // The file id joins the uid with the region type; for example, uid "A12" for a
            // non-Korean user gives "A12#GLOBAL", and for a Korean login or employee it gives
            // "A12#GCAC".
            String type = keyword + "#" + (!misKrIdLogin && !misKrEmployee ? "GLOBAL" : "GCAC");
            String filename = mDBManager.getDBHelper().filenameFromFileIdByExtFileTable("diagnosis", type);
            String sd_path = "/data/data/com.lge.service.solution/lg_files/diagnosis/" + filename;
            // A cached copy is shown only when the table has a name for the id and the file exists
            // in the app's diagnosis folder.
            if (filename != null && FileUtil.checkFile(sd_path)) {
                try {
                    displayFromInputStream(new FileInputStream(sd_path));
                    // With the local file already showing, the mapping query is made only when the
                    // server is reachable (not on MV Wi-Fi) and a category or product was given.
                    if (!mvWifi && (!mCategory.isEmpty() || !mProduct.isEmpty())) {
                        mDiagnosisGuide = new DiagnosisGuide(mContext);
                        Bundle categoryMappingBundle = new Bundle();
                        categoryMappingBundle.putString("category", mCategory);
                        categoryMappingBundle.putString("product", mProduct);
                        categoryMappingBundle.putString("type", misKrIdLogin || misKrEmployee ? "GCAC" : "GLOBAL");
                        mDiagnosisGuide.queryCategoryMapping(categoryMappingBundle, mCategoryMappingCACHttpListener);
                    }
                    // Returning here skips the server search below, so the cached copy is not
                    // refreshed on this path.
                    return;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Logger.d("Not Exist File");
                }
            }
            // Reached when there is no usable local file. On MV Wi-Fi nothing can be downloaded,
            // so the user is told and the activity closes.
            if (mvWifi) {
                Util.showToast(this, getString(R.string.msg_connected_mv));
                finish();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("keyword", keyword);
                // Starts the keyword search; mCACHttpListener then downloads or opens the matching
                // PDF.
                mDiagnosisGuide.querySearchKeyword(bundle, mCACHttpListener);

                if (!mCategory.isEmpty() || !mProduct.isEmpty()) {
                    mDiagnosisGuide = new DiagnosisGuide(mContext);
                    Bundle categoryMappingBundle = new Bundle();
                    categoryMappingBundle.putString("category", mCategory);
                    categoryMappingBundle.putString("product", mProduct);
                    categoryMappingBundle.putString("type", misKrIdLogin || misKrEmployee ? "GCAC" : "GLOBAL");
                    mDiagnosisGuide.queryCategoryMapping(categoryMappingBundle, mCategoryMappingCACHttpListener);
                }
            }
        } else {
            // File-path mode: any failure to open the stream, including a missing extra, closes
            // the activity.
            String file_path = intent.getStringExtra("INTENT_FROM_FILE_PATH");
            try {
                displayFromInputStream(new FileInputStream(file_path));
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCameraController.unregisterTorchCallback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Off MV Wi-Fi, a mapping that already came back relabels the category button. Otherwise,
        // if a category or product is known, the mapping query is sent again so the label appears
        // later.
        if (!WifiSetting.checkMVWifi(mContext)) {
            if (mDiagnosisCategoryMappingData != null) {
                if (mDiagnosisCategoryMappingData.getResult_code() == 0) {
                    Button catBtn = (Button) findViewById(R.id.btn_category);
                    // The button shows the mapped category name on the first line and the "latest
                    // bulletin" text under it.
                    catBtn.setText(mDiagnosisCategoryMappingData.getCategory() + "\n" + getString(R.string.diagnosis_latest_bulletin));
                }
            } else if (!TextUtils.isEmpty(mCategory) || !TextUtils.isEmpty(mProduct)) {
                mDiagnosisGuide = new DiagnosisGuide(mContext);
                Bundle categoryMappingBundle = new Bundle();
                categoryMappingBundle.putString("category", mCategory);
                categoryMappingBundle.putString("product", mProduct);
                categoryMappingBundle.putString("type", !misKrIdLogin && !misKrEmployee ? "GLOBAL" : "GCAC");
                mDiagnosisGuide.queryCategoryMapping(categoryMappingBundle, mCategoryMappingCACHttpListener);
            }
        }
    }

    /**
     * Replaces the default action bar title with the custom toolbar TextView, which onPageChanged
     * later rewrites with page numbers.
     */
    protected void setActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);

        if (!TextUtils.isEmpty(mDiagnosisGuideTitle)) {
            mTitle.setText(mDiagnosisGuideTitle);
        } else {
            String adjustTitle = mContext.getString(R.string.docs_title_diagnosis);
            mTitle.setText(adjustTitle);
        }

        View btnHome = toolbar.findViewById(R.id.toolbar_home);
        btnHome.setVisibility(View.VISIBLE);
        // The toolbar home button acts like the Back button.
        btnHome.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);

        mFlashMenuItem = menu.findItem(R.id.menu_flash);
        mFlashMenuItem.setVisible(true);
        // Reads the shared static flash flag so the icon matches the torch state even when it was
        // changed elsewhere.
        mFlashMenuItem.setIcon(CameraController.CAMERA_FLASH_FLAG ? R.drawable.ic_action_flash : R.drawable.ic_action_flash_off);

        MenuItem menuItem = menu.findItem(R.id.drawer_menu);
        // The drawer entry from the shared action menu is hidden on this screen.
        menuItem.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        setVirtualKeypadHide();
        switch (item.getItemId()) {
            case R.id.menu_flash:
                // Toggles the torch from the shared flag; the icon is updated later through
                // mTorchModeHelper when the torch callback reports the new mode.
                if (!CameraController.CAMERA_FLASH_FLAG) {
                    CameraController.turnFlashlightOn(mContext);
                } else {
                    CameraController.turnFlashlightOff(mContext);
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back first returns to the first page and leaves only when already there; for
                // example, on page 4 the first Back jumps to page 1 (index 0) and the second Back
                // exits.
                if (mPageNumber != 0) {
                    mPDFView.jumpTo(0);
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every PDF shown by the activity goes through here, so the load, page-change, link and error
     * callbacks are attached the same way for every source.
     */
    private void displayFromInputStream(InputStream is) {
        mPDFView.fromStream(is)
                .enableSwipe(true) // allows to block changing pages using swipe
                .defaultPage(0) // set the default page to open
                .onLoad(this) // called after document is loaded and starts to be rendered
                .onPageChange(this) // called on every page change
                .swipeHorizontal(false) // set pdf orientation to be vertical
                .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                .linkHandler(event -> handleEvent(event))
                .spacing(10)
                .onError(mOnErrorListener)
                .load();
    }

    /**
     * Routes a tapped PDF link: external URIs become intents, and internal links with no URI jump
     * to their destination page.
     */
    private void handleEvent(LinkTapEvent event) {

        Intent intent;
        String uri = event.getLink().getUri();
        Logger.d("uri : " + uri);
        Integer page = event.getLink().getDestPageIdx();
        Logger.d("handleLinkEvent : " + page);
        if (!TextUtils.isEmpty(uri)) {
            if (uri.contains(YOUTUBE_TYPE_01) || uri.contains(YOUTUBE_TYPE_02)) {
                // The "v" query value is the video id; without one, whatever follows the last "/"
                // is taken, so ".../abc" opens watch?v=abc.
                String youtube_Video_ID = Uri.parse(uri).getQueryParameter("v");
                if (TextUtils.isEmpty(youtube_Video_ID)) {
                    youtube_Video_ID = uri.substring(uri.lastIndexOf("/") + 1);
                }
                // The link is rebuilt as a standard watch URL so any app that handles YouTube URLs
                // can open it.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + youtube_Video_ID));
            } else if (uri.contains(MAIL_TYPE)) {
                intent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.parse(uri));
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            }
            // A URI that no installed app can handle is logged, and the viewer stays open.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger.e("No activity for link : " + e.getMessage());
            }
        } else {
            Logger.d("handleLinkEvent page : " + page);
            // Internal links carry a destination page index instead of a URI; a null index is
            // ignored.
            if (page != null) {
                mPDFView.jumpTo(page);
            }
        }
    }

    @Override
    public void loadComplete(int nbPages) {
        // Runs once the document is loaded; the table of contents is walked with a "-" separator
        // that grows one dash per nesting level.
        PdfDocument.Meta meta = mPDFView.getDocumentMeta();
        List<PdfDocument.Bookmark> tableOfContents = mPDFView.getTableOfContents();
        printBookmarksTree(tableOfContents, "-");
    }

    private OnErrorListener mOnErrorListener = new OnErrorListener() {
        @Override
        public void onError(Throwable t) {
            Logger.e("mOnErrorListener");
            // Shown for any load error, and the activity then closes.
            Toast.makeText(mContext, "PDB Load Error , Not Exist File", Toast.LENGTH_SHORT).show();
            finish();
        }
    };

    /**
     * Recurses depth-first into bookmark children, passing a separator one "-" longer at each
     * level; leaves cause no further calls.
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {
            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // Falls back to the resource title when mDiagnosisGuideTitle is empty, matching
        // setActionBar.
        String viewTitle;
        if (!TextUtils.isEmpty(mDiagnosisGuideTitle)) {
            viewTitle = mDiagnosisGuideTitle;
        } else {
            viewTitle = mContext.getString(R.string.docs_title_diagnosis);
        }

        this.mPageNumber = page;
        // The library reports zero-based pages, so one is added; page 0 of 12 shows "Diagnosis
        // (1/12)" in the toolbar and "Diagnosis 1 / 12" as the activity title.
        this.setTitle(String.format("%s %s / %s", viewTitle, page + 1, pageCount));

        if (mTitle != null)
            mTitle.setText(String.format("%s (%s/%s)", viewTitle, page + 1, pageCount));
    }


    /**
     * Dismissed on download completion or failure; both calls check or pass it as it stands.
     */
    private ProgressDialog mProgressDialog;

    @Override
    public void onDownloadComplete(File file) {
        Logger.d("onDownloadComplete");
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    @Override
    public void onDownloadProgress(int progress) {
        Logger.d("onDownloadProgress " + progress);
    }

    /**
     * Posting with zero delay to the main looper moves the dialog and error work onto the UI
     * thread, since this callback may not arrive there.
     */
    @Override
    public void onDownloadFailure() {
        Logger.d("onDownloadFailure ");
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Util.dismissProgress(mContext, mProgressDialog);
                Util.showErrorMessage(mContext);
                finish();
            }
        }, 0);
    }

    @Override
    public void onClick(View v) {
        // The category button opens bulletins tied to the mapped category; the storage button
        // opens the local bulletin folder.
        switch (v.getId()) {
            case R.id.btn_category:
                // Checked in this order: no network gives the offline message, MV Wi-Fi offers to
                // change Wi-Fi settings, and only then are the user type rules applied.
                if (!WifiSetting.checkNetworkState(mContext)) {
                    Util.showOfflineModeMessage(mContext);
                } else if (WifiSetting.checkMVWifi(mContext)) {
                    showPopupWifiSettings();
                } else if (!mGuestMode && !misKrEmployee) {
                    Intent intent = null;
                    if (misKrIdLogin) {
                        // Korean ID login: a successful mapping opens the tech data list for that
                        // category code, and a failed mapping falls back to the category chooser.
                        if (mDiagnosisCategoryMappingData != null) {
                            if (mDiagnosisCategoryMappingData.getResult_code() == 0) {
                                intent = new Intent(this, ServiceTechDataListActivity.class);
                                intent.putExtra("KEY_TECH_CODE", mDiagnosisCategoryMappingData.getCategory());
                                // Category codes listed in DIAGNOSIS_TECH_CATEGORY_GROUP are
                                // marked with an extra flag for the list screen.
                                if (KeyString.DIAGNOSIS_TECH_CATEGORY_GROUP.contains(mDiagnosisCategoryMappingData.getCategory())) {
                                    intent.putExtra("diagnosis_category_group", true);
                                }
                            } else {
                                intent = new Intent(this, ServiceTechCategoryActivity.class);
                            }
                        } else if (TextUtils.isEmpty(mCategory) && TextUtils.isEmpty(mProduct)) {
                            intent = new Intent(this, ServiceTechCategoryActivity.class);
                        } else {
                            // No mapping yet, so it is requested, and
                            // mCategoryMappingGoBulletinCACHttpListener opens the screen when the
                            // answer arrives; intent stays null so nothing starts here.
                            mDiagnosisGuide = new DiagnosisGuide(mContext);
                            Bundle categoryMappingBundle = new Bundle();
                            categoryMappingBundle.putString("category", mCategory);
                            categoryMappingBundle.putString("product", mProduct);
                            categoryMappingBundle.putString("type", "GCAC");
                            mDiagnosisGuide.queryCategoryMapping(categoryMappingBundle, mCategoryMappingGoBulletinCACHttpListener);
                        }
                    } else {
                        // Other users get the technical bulletin list (document type 3), filtered
                        // by the mapped category and product when a mapping exists.
                        if (mDiagnosisCategoryMappingData != null) {
                            intent = new Intent(this, ServiceTechnicalBulletinListActivity.class);
                            intent.putExtra("REQUEST_DOCUMENT_TYPE", 3);
                            intent.putExtra("category", mDiagnosisCategoryMappingData.getCategory());
                            intent.putExtra("product", mDiagnosisCategoryMappingData.getProduct());
                        } else if (mCategory.isEmpty() && mProduct.isEmpty()) {
                            intent = new Intent(this, ServiceTechnicalBulletinListActivity.class);
                            intent.putExtra("REQUEST_DOCUMENT_TYPE", 3);
                        } else {
                            mDiagnosisGuide = new DiagnosisGuide(mContext);
                            Bundle categoryMappingBundle = new Bundle();
                            categoryMappingBundle.putString("category", mCategory);
                            categoryMappingBundle.putString("product", mProduct);
                            categoryMappingBundle.putString("type", "GLOBAL");
                            mDiagnosisGuide.queryCategoryMapping(categoryMappingBundle, mCategoryMappingGoBulletinCACHttpListener);
                        }
                    }

                    // Analytics are logged only when a screen is actually started here; the
                    // deferred path logs in its own callback.
                    if (intent != null) {
                        startActivity(intent);
                        UserPattern.document(ServiceBottomNaviActivity.buildPatternWithMenu(ANALYTICS_LOG_TECH), this);

                        Bundle dlBundle = new Bundle();
                        dlBundle.putString("ACTIVITY_LOG", ANALYTICS_LOG_TECH);
                        mFirebaseAnalytics.logEvent("CAC_Service_Logging", dlBundle);
                    }
                } else {
                    Util.showToast(this, getString(R.string.sp_only_logged_in_gcac));
                }
                break;
            case R.id.btn_category_storage:
                // The file manager opens only when the bulletin folder has at least one entry;
                // listFiles returns null when the folder is missing or unreadable, and that case
                // gets the same toast.
                File bulletinStoragePath = new File("/data/data/com.lge.service.solution/lg_files/bulletin");
                File[] files = bulletinStoragePath.listFiles();
                if (files == null || files.length == 0) {
                    Util.showToast(this, getString(R.string.toast_empty_technical));
                    break;
                }
                Intent intent = new Intent(this, ServiceFileSearchActivity.class);
                intent.putExtra("file_path", "/data/data/com.lge.service.solution/lg_files/bulletin");
                startActivity(intent);
                UserPattern.document(ServiceBottomNaviActivity.buildPatternWithMenu(ANALYTICS_LOG_FILE_MANAGER), this);
                Bundle dlBundle = new Bundle();
                dlBundle.putString("ACTIVITY_LOG", ANALYTICS_LOG_FILE_MANAGER);
                mFirebaseAnalytics.logEvent("CAC_Service_Logging", dlBundle);
                break;
        }
    }

    /**
     * Offers to open system Wi-Fi settings so the user can leave the MV network and reach the
     * internet.
     */
    private void showPopupWifiSettings() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(R.string.msg_change_wifi_for_internet_sub);
        builder.setTitle(R.string.msg_change_wifi_for_internet_title);
        builder.setPositiveButton(R.string.popup_btn_wifi_setting, (dialogInterface, i) -> {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            startActivity(intent);
        });
        builder.setNeutralButton(R.string.popup_btn_cancel, (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });
        // The dialog can only be closed with one of its two buttons.
        builder.setCancelable(false);
        AlertDialog mPopupDialog = builder.create();
        mPopupDialog.show();
    }

    /**
     * Handles the keyword search. On success it takes the first result, then either opens a local
     * copy newer than the server's update date or downloads the file; any error shows a message
     * and closes the activity.
     */
    private final CACHttpClient.CACHttpListener mCACHttpListener = new CACHttpClient.CACHttpListener() {

        @Override
        public void onCACResponse(Bundle bundle) {
            boolean success = bundle.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
            Logger.d("CACHttpListener " + TAG + " success ? : " + success);
            if (success) {
                String strJson = bundle.getString(CACHttpClient.JSON_STRING);
                Logger.json(strJson);
                try {
                    JSONObject jsonObject = new JSONObject(strJson);
                    // A non-zero result_code is treated as failure, before the data array is read.
                    int result_code = jsonObject.getInt("result_code");
                    if (result_code != 0) {
                        Logger.d("CACHttpListener " + TAG + " result_code : " + result_code);
                        runOnUiThread(() -> Util.showErrorMessage(mContext));
                        finish();
                        return;
                    }
                    // Each array element is mapped to DiagnosisDetailGuideData with Gson and added
                    // to the list.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Gson gson = new Gson();
                        DiagnosisDetailGuideData diagnosisDetailGuideData = gson.fromJson(jsonArray.get(i).toString(), DiagnosisDetailGuideData.class);
                        mDiagnosisDetailGuideDataList.add(diagnosisDetailGuideData);
                    }

                    // An empty result list counts as an error and closes the activity.
                    if (mDiagnosisDetailGuideDataList.size() != 0) {
                        mDiagnosisDetailGuideData = mDiagnosisDetailGuideDataList.get(0);
                        runOnUiThread(() -> {
                            // Downloads are handled only for Korean users, using the Korean file
                            // name and URL; other users get a toast and the activity closes.
                            if (misKrIdLogin || misKrEmployee) {
                                String fileName = mDiagnosisDetailGuideData.getKo_name();
                                String fileId = mDiagnosisDetailGuideData.getKeyword() + "#GCAC";
                                String url = mDiagnosisDetailGuideData.getKo_url();
                                // The server's update time is parsed as "yyyy-MM-dd HH:mm:ss". If
                                // parsing fails, it stays 0, so any existing local file counts as
                                // newer and is opened.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                long serverTimeMillis = 0;
                                try {
                                    Date updateDate = simpleDateFormat.parse(mDiagnosisDetailGuideData.getUpdateDate());
                                    serverTimeMillis = Objects.requireNonNull(updateDate).getTime();
                                } catch (Exception e) {
                                    Logger.d("Exception : " + e.getMessage());
                                }

                                String filename = mDBManager.getDBHelper().filenameFromFileIdByExtFileTable("diagnosis", fileId);
                                String sd_path = "/data/data/com.lge.service.solution/lg_files/diagnosis/" + filename;
                                if (FileUtil.checkFile(sd_path)) {
                                    // The local file is kept only if it was modified after the
                                    // server update; for example, a file saved at 10:05 is opened
                                    // when the server date is 10:00, and is deleted and downloaded
                                    // again when the server date is 10:10.
                                    if (new File(sd_path).lastModified() > serverTimeMillis) {
                                        try {
                                            displayFromInputStream(new FileInputStream(sd_path));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Util.showErrorMessage(mContext);
                                            finish();
                                        }
                                    } else {
                                        // The old copy is deleted before the new download is
                                        // started.
                                        FileUtil.deleteFile(sd_path);
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putInt("id", 0);
                                        bundle1.putString("category", "diagnosis");
                                        bundle1.putString("fileName", fileName);
                                        bundle1.putString("fileId", fileId);
                                        bundle1.putString("host", url);
                                        // The task is given the category, name, id and host URL;
                                        // when it finishes, mFileDownloadListener looks the file
                                        // up again by the same id.
                                        CACDownloadTask task = new CACDownloadTask(mContext, mFileDownloadListener);
                                        task.execute(bundle1);
                                    }
                                } else {
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putInt("id", 0);
                                    bundle1.putString("category", "diagnosis");
                                    bundle1.putString("fileName", fileName);
                                    bundle1.putString("fileId", fileId);
                                    bundle1.putString("host", url);
                                    CACDownloadTask task = new CACDownloadTask(mContext, mFileDownloadListener);
                                    task.execute(bundle1);
                                }
                            } else {
                                Toast.makeText(mContext, "Support only Korea", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
                    } else {
                        runOnUiThread(() -> Util.showErrorMessage(mContext));
                        finish();
                    }
                } catch (Exception e) {
                    Logger.d("CACHttpListener " + TAG + " exception : " + e);
                    runOnUiThread(() -> Util.showErrorMessage(mContext));
                    finish();
                }
            } else {
                runOnUiThread(() -> {
                    Util.showErrorMessage(mContext);
                    finish();
                });
            }
        }
    };

    /**
     * Handles a category-mapping response used only for labelling. A result_code of 0 relabels the
     * category button; a failed request shows an error but keeps the PDF open.
     */
    private final CACHttpClient.CACHttpListener mCategoryMappingCACHttpListener = new CACHttpClient.CACHttpListener() {

        @Override
        public void onCACResponse(Bundle bundle) {
            boolean success = bundle.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
            Logger.d("CACHttpListener " + TAG + " success ? : " + success);
            if (success) {
                String strJson = bundle.getString(CACHttpClient.JSON_STRING);
                Logger.json(strJson);
                try {
                    JSONObject jsonObject = new JSONObject(strJson);
                    Gson gson = new Gson();
                    // The whole response is kept even when result_code is non-zero; onClick then
                    // treats a non-null mapping as known and uses its result_code.
                    mDiagnosisCategoryMappingData = gson.fromJson(jsonObject.toString(), DiagnosisCategoryMappingData.class);
                    int result_code = mDiagnosisCategoryMappingData.getResult_code();

                    runOnUiThread(() -> {
                        if (result_code == 0) {
                            Button catBtn = (Button) findViewById(R.id.btn_category);
                            catBtn.setText(mDiagnosisCategoryMappingData.getCategory() + "\n" + getString(R.string.diagnosis_latest_bulletin));
                        }
                    });

                } catch (Exception e) {
                    // A response that fails to parse both shows an error and closes the activity.
                    Logger.d("CACHttpListener " + TAG + " exception : " + e);
                    runOnUiThread(() -> {
                        Util.showErrorMessage(mContext);
                        finish();
                    });
                }
            } else {
                runOnUiThread(() -> {
                    Util.showErrorMessage(mContext);
                });
            }
        }
    };

    /**
     * Same parsing as the labelling listener, but after relabelling it opens the bulletin screen
     * the user asked for from onClick, using the same user-type rules as there.
     */
    private final CACHttpClient.CACHttpListener mCategoryMappingGoBulletinCACHttpListener = new CACHttpClient.CACHttpListener() {

        @Override
        public void onCACResponse(Bundle bundle) {
            boolean success = bundle.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
            Logger.d("CACHttpListener " + TAG + " success ? : " + success);
            if (success) {
                String strJson = bundle.getString(CACHttpClient.JSON_STRING);
                Logger.json(strJson);
                try {
                    JSONObject jsonObject = new JSONObject(strJson);
                    Gson gson = new Gson();
                    mDiagnosisCategoryMappingData = gson.fromJson(jsonObject.toString(), DiagnosisCategoryMappingData.class);
                    int result_code = mDiagnosisCategoryMappingData.getResult_code();

                    runOnUiThread(() -> {
                        if (result_code == 0) {
                            Button catBtn = (Button) findViewById(R.id.btn_category);
                            catBtn.setText(mDiagnosisCategoryMappingData.getCategory() + "\n" + getString(R.string.diagnosis_latest_bulletin));
                        }

                        if (!mGuestMode && !misKrEmployee) {
                            Intent intent;
                            if (misKrIdLogin) {
                                if (mDiagnosisCategoryMappingData.getResult_code() == 0) {
                                    intent = new Intent(ServiceDiagnosisGuidePDFViewActivity.this, ServiceTechDataListActivity.class);
                                    intent.putExtra("KEY_TECH_CODE", mDiagnosisCategoryMappingData.getCategory());
                                    if (KeyString.DIAGNOSIS_TECH_CATEGORY_GROUP.contains(mDiagnosisCategoryMappingData.getCategory())) {
                                        intent.putExtra("diagnosis_category_group", true);
                                    }
                                } else {
                                    intent = new Intent(ServiceDiagnosisGuidePDFViewActivity.this, ServiceTechCategoryActivity.class);
                                }
                            } else {
                                // Non-Korean users always go to bulletin list type 3 with the
                                // mapped category and product, whatever the result_code.
                                intent = new Intent(ServiceDiagnosisGuidePDFViewActivity.this, ServiceTechnicalBulletinListActivity.class);
                                intent.putExtra("REQUEST_DOCUMENT_TYPE", 3);
                                intent.putExtra("category", mDiagnosisCategoryMappingData.getCategory());
                                intent.putExtra("product", mDiagnosisCategoryMappingData.getProduct());
                            }

                            startActivity(intent);
                            UserPattern.document(ServiceBottomNaviActivity.buildPatternWithMenu(ANALYTICS_LOG_TECH), ServiceDiagnosisGuidePDFViewActivity.this);

                            Bundle dlBundle = new Bundle();
                            dlBundle.putString("ACTIVITY_LOG", ANALYTICS_LOG_TECH);
                            mFirebaseAnalytics.logEvent("CAC_Service_Logging", dlBundle);
                        }
                    });

                } catch (Exception e) {
                    Logger.d("CACHttpListener " + TAG + " exception : " + e);
                    runOnUiThread(() -> {
                        Util.showErrorMessage(mContext);
                        finish();
                    });
                }
            } else {
                runOnUiThread(() -> {
                    Util.showErrorMessage(mContext);
                });
            }
        }
    };

    /**
     * Runs after CACDownloadTask finishes. It finds the stored file through the same file-id
     * lookup used in onCreate and displays it; a failed download or a missing file closes the
     * activity.
     */
    private final CACHttpClient.CACHttpListener mFileDownloadListener = new CACHttpClient.CACHttpListener() {

        @Override
        public void onCACResponse(Bundle bundle) {
            boolean isSuccess = bundle.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
            Logger.d("download success ? : " + isSuccess);

            if (isSuccess) {
                runOnUiThread(() -> {
                    // The id is rebuilt from the first search result, for example "A12#GCAC", so
                    // mDiagnosisDetailGuideData must still refer to the entry that was downloaded.
                    String fileId = mDiagnosisDetailGuideData.getKeyword() + "#" + (misKrIdLogin || misKrEmployee ? "GCAC" : "GLOBAL");
                    String filename = mDBManager.getDBHelper().filenameFromFileIdByExtFileTable("diagnosis", fileId);
                    String sd_path = "/data/data/com.lge.service.solution/lg_files/diagnosis/" + filename;
                    try {
                        displayFromInputStream(new FileInputStream(sd_path));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Logger.d("Exception : " + e.getMessage());
                        Toast.makeText(mContext, "PDF Load Error , Not Exist File", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            } else {
                runOnUiThread(() -> {
                    Util.showErrorMessage(mContext);
                    finish();
                });
            }
        }
    };
}
