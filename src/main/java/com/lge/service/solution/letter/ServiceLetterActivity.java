/*
 * Shows the letter web page in a WebView and opens the letter PDFs that the page asks for.
 * onCreate sets up the toolbar, then the WebView, then visit counting. The page calls back through
 * AndroidBridge, whose techReportInfo event either opens a stored file or downloads it first, with
 * onFileDownloadListener opening it afterwards. fileName and filePath are shared by the bridge,
 * the listener and openFile. Back presses on every third visit show a feedback dialog until
 * feedback is given.
 */
package com.lge.service.solution.letter;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;

import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.cacserver.UserPattern;
import com.lge.service.solution.cacserver.common.CACDownloadTask;
import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.lge.service.solution.cacserver.datatype.DocCategory;
import com.lge.service.solution.cacserver.datatype.WorkType;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.FileUtil;
import com.lge.service.solution.util.KeyString;
import com.lge.service.solution.util.Util;
import com.lge.service.solution.viewer.ServicePDFViewActivity;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

public class ServiceLetterActivity extends ServiceBaseActivity implements View.OnClickListener {
    private final static String TAG = ServiceLetterActivity.class.getSimpleName();
    private String url;
    private android.content.Context mContext;
    private WebView mWebView;
    private View mErrorView;
    private String fileName;
    private String fileUrl;
    private String presignedUrl;
    private String filePath;
    private LinearLayout layout_like, layout_dislike, layout_later;
    private Dialog dialog;
    /**
     * With 3, back presses on visits 3, 6, 9 and so on ask for feedback.
     */
    private static final int FEEDBACK_INTERVAL = 3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_letter);
        mContext = this;
        // Must be set before setWebView, which loads it and compares link hosts against it.
        url = KeyString.getLetterUrl(this);

        // Action Bar 설정
        setActionBar();
        setWebView();
        setLetterStatus();
    }


    private void setLetterStatus() {
        // 방문 여부 최초 1회 Check
        boolean hasVisited = Config.getBoolean("KEY_HAS_VISITED_WEB_VIEW", this);
        if (!hasVisited) {
            Config.setBoolean("KEY_HAS_VISITED_WEB_VIEW", true, this);
        }
        int count = Config.getInt("KEY_LETTER_VISIT_COUNT", this);
        // Both values are captured at creation, so the back handler uses this visit's count and
        // the feedback state as it was when the screen opened.
        final boolean feedbackCheck = Config.getBoolean("KEY_LETTER_FEEDBACK_CHECK", this);
        // The count grows by one per onCreate, so a recreated activity counts as another visit.
        count++;
        Config.setInt("KEY_LETTER_VISIT_COUNT", count, this);
        final int visitCount = count;
        Logger.d("Visit Count: " + visitCount);


        // Back Button 클릭 이벤트 리스너 등록
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // On the sixth visit with no feedback yet, 6 % 3 == 0 and the dialog appears
                // instead of closing; on the seventh the screen just finishes.
                if (!feedbackCheck && (visitCount % FEEDBACK_INTERVAL == 0)) {
                    showFeedbackDialog();
                } else {
                    finish();
                }
            }
        });
    }

    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView tv = toolbar.findViewById(R.id.toolbar_title);
        tv.setText(R.string.letter_title);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View home_icon_view = toolbar.findViewById(R.id.toolbar_home);
        home_icon_view.setVisibility(View.VISIBLE);
        home_icon_view.setOnClickListener((v) -> {
            // Goes through the back dispatcher, so the home icon also triggers the feedback check
            // registered in setLetterStatus.
            onBackPressed();
        });
    }

    protected void setWebView() {
        mWebView = findViewById(R.id.letterWebView);
        mErrorView = findViewById(R.id.error_view);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);  // JavaScript 활성화
        webSettings.setDomStorageEnabled(true);  // 로컬 스토리지 허용
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);  // 캐시 사용 안 함
        webSettings.setAllowFileAccess(true);  // 파일 접근 허용
        webSettings.setAllowContentAccess(true);  // 컨텐츠 접근 허용
        webSettings.setLoadsImagesAutomatically(true);  // 이미지 자동 로딩
        webSettings.setDefaultTextEncodingName("UTF-8");  // UTF-8 인코딩 설정

        // WebViewClient 설정
        mWebView.setWebViewClient(new WebViewClient() {
            // Only a failed main-frame load swaps in the error view; failures of images or scripts
            // inside the page are just logged.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Logger.e("WebView Error: " + error.getDescription());
                if (request.isForMainFrame()) {
                    showErrorPage();
                }
            }

            // Links on the letter page's own host stay in the WebView. Any other host, or a URL
            // with no host, goes to an outside app via ACTION_VIEW and is only logged if no app
            // can open it. Returning true in both branches stops the WebView from loading the
            // request itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                Logger.d("Loading URL: " + url);
                String host = request.getUrl().getHost();
                if (host != null && host.equals(Uri.parse(ServiceLetterActivity.this.url).getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                    } catch (ActivityNotFoundException e) {
                        Logger.e("No activity for URL: " + url);
                    }
                }
                return true;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Logger.d("Console: " + consoleMessage.message());
                return true;
            }
        });

        // The bridge is registered before the first loadUrl so the initial page can already reach
        // AndroidBridge.
        try {
            // JavaScript 인터페이스 추가
            mWebView.addJavascriptInterface(new AndroidBridge(), "AndroidBridge");
            Logger.d("Loading initial URL: " + url);
            mWebView.loadUrl(url);
        } catch (Exception e) {
            Logger.e("WebView Error: " + e.getMessage());
            showErrorPage();
        }
    }

    private void showErrorPage() {
        mWebView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
    }

    // JavaScript와 통신할 각 case마다 해줄 일
    public class AndroidBridge {
        /**
         * Page script calls AndroidBridge.onReactEvent with a JSON string holding type and
         * payload. payload is required for every type, since getJSONObject throws when it is
         * missing. These calls arrive on a WebView background thread, which is why error messages
         * go through runOnUiThread. Types other than the two handled here are ignored.
         */
        @JavascriptInterface
        public void onReactEvent(String message) throws JSONException {
            JSONObject jsonData = new JSONObject(message);
            String type = jsonData.getString("type");
            JSONObject payload = jsonData.getJSONObject("payload");

            switch (type) {
                case "networkError":
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Util.showErrorMessage(mContext);
                        }
                    });
                    break;
                case "techReportInfo":
                    // 전달받은 데이터 파싱
                    fileName = payload.getString("fileName");
                    presignedUrl = payload.getString("presignedUrl");

                    // Downloaded letters live in this fixed folder; FileUtil.checkFile on the
                    // resulting path decides whether a download is needed.
                    String letterFolder = "/data/data/com.lge.service.solution/lg_files/letter/";
                    filePath = letterFolder + fileName;

                    // Rejects names that resolve outside the folder. "../a.pdf" canonicalises to
                    // the lg_files folder and fails the prefix test. An empty name leaves the
                    // folder itself, whose canonical form lacks the trailing separator, so it
                    // fails too.
                    if (!isInsideFolder(letterFolder, filePath)) {
                        Logger.e("Invalid file name: " + fileName);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Util.showErrorMessage(mContext);
                            }
                        });
                        break;
                    }

                    if(FileUtil.checkFile(filePath)) {
                        openFile();
                    } else {
                        // Download request: id 0, category letter, the file name, and the
                        // presigned URL as host; the listener opens the file once the download
                        // reports success.
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", 0);
                        bundle.putString("category", "letter");
                        bundle.putString("fileName", fileName);
                        bundle.putString("host", presignedUrl);
                        new CACDownloadTask(mContext, onFileDownloadListener).execute(bundle);
                    }
                    break;
            }
        }
    }


    /**
     * A bundle without RESPONSE_TYPE counts as failure. On success it opens whatever fileName and
     * filePath hold when the callback runs.
     */
    private final CACHttpClient.CACHttpListener onFileDownloadListener = new CACHttpClient.CACHttpListener() {
        @Override
        public void onCACResponse(Bundle bundle) {
            boolean type = bundle.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
            Logger.d("download success ? : " + type);
            if (type) {
                openFile();
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showErrorMessage(mContext);
                    }
                });
            }
        }
    };

    /**
     * Canonical paths resolve "." and ".." segments. The trailing separator stops a sibling such
     * as letter2 from matching, and any I/O error counts as outside.
     */
    private boolean isInsideFolder(String folder, String path) {
        try {
            String base = new File(folder).getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Opens the stored PDF in the viewer by path, then records a document view with key "0" and
     * the file name as target.
     */
    private void openFile() {
        Intent intent = new Intent(mContext, ServicePDFViewActivity.class);
        intent.putExtra("INTENT_KNOW_TITLE", fileName);
        intent.putExtra("INTENT_FROM_DATA_STORAGE", true);
        intent.putExtra("INTENT_FROM_FILE_PATH", filePath);
        startActivity(intent);
        UserPattern.document(buildPatternInfo(DocCategory.LETTER, "0", fileName), mContext);
    }

    /**
     * Stores enum ordinals, so reordering WorkType or DocCategory changes the numbers recorded for
     * later events.
     */
    private ContentValues buildPatternInfo(DocCategory category, String key, String target) {
        ContentValues values = new ContentValues();
        values.put("type", WorkType.DOCUMENT.ordinal());
        values.put("category", category.ordinal());
        values.put("key", key);
        values.put("target", target);
        return values;
    }

    /**
     * Builds a new dialog on each call and keeps it in the field that onClick dismisses. Because
     * it cannot be cancelled, it closes only through its three buttons.
     */
    private void showFeedbackDialog() {
        //dialog 초기화 및 설정
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_feedback);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        layout_like = dialog.findViewById(R.id.layout_like);
        layout_dislike = dialog.findViewById(R.id.layout_dislike);
        layout_later = dialog.findViewById(R.id.layout_later);

        //클릭 이벤트 리스너 등록
        layout_like.setOnClickListener(this);
        layout_dislike.setOnClickListener(this);
        layout_later.setOnClickListener(this);


        //취소 및 바깥 터치 방지
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);


        //다이얼로그 띄우기
        dialog.show();
    }

    /**
     * Feedback event with the LIKE work type ordinal: target "1" means like and "0" means dislike.
     */
    public static ContentValues buildPatternWithLike(String target) {
        ContentValues values = new ContentValues();
        values.put("type", WorkType.LIKE.ordinal());
        values.put("target", target);
        return values;
    }

    /**
     * Like and dislike record the answer and set the feedback flag, so the dialog is not offered
     * on later visits. Later leaves the flag unset, so the dialog returns at the next multiple of
     * three. Every button then dismisses the dialog and closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_like:
                UserPattern.document(buildPatternWithLike("1"), mContext);
                Config.setBoolean("KEY_LETTER_FEEDBACK_CHECK", true, mContext);
                dialog.dismiss();
                finish();
                break;
            case R.id.layout_dislike:
                UserPattern.document(buildPatternWithLike("0"), mContext);
                Config.setBoolean("KEY_LETTER_FEEDBACK_CHECK", true, mContext);
                dialog.dismiss();
                finish();
                break;
            case R.id.layout_later:
                dialog.dismiss();
                finish();
                break;
        }
    }
}
