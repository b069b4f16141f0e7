/*
 * Provides a shared base for the app's screens. It handles the action bar's home and drawer items
 * and routes pending notice, community and MV link data to other screens on resume. It also asks
 * for runtime permissions and downloads and opens files. A download runs as a chain:
 * requestHttpEntity opens an existing file or starts PreProcessDownloadAsyncTask. That task's
 * listener starts DownloadAsyncTask, whose result listener either unzips through UnZipTask or
 * opens the file. The later stages share one Bundle keyed by request_type, request_url and
 * request_path. mContext must be set by onCreate before any of them run.
 */
package com.lge.service.solution;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;

import com.lge.service.solution.data.CommunityFcmData;
import com.lge.service.solution.etc.ServiceNoticeActivity;
import com.lge.service.solution.home.ServiceEmployeeConfirmActivity;
import com.lge.service.solution.home.ServiceEmployeeLoginActivity;
import com.lge.service.solution.home.ServiceInitActivity;
import com.lge.service.solution.home.ServiceLocaleActivity;
import com.lge.service.solution.home.ServiceLoginActivity;
import com.lge.service.solution.home.ServiceTermsActivity;
import com.lge.service.solution.home.fragment.ErrorFragment;
import com.lge.service.solution.network.DownloadAsyncTask;
import com.lge.service.solution.network.PreProcessDownloadAsyncTask;
import com.lge.service.solution.network.WifiSetting;
import com.lge.service.solution.popup.ServiceAppPopupUtil;
import com.lge.service.solution.qna.ServiceQnAListActivity;
import com.lge.service.solution.qrcode.ServiceQRDetectActivity;
import com.lge.service.solution.util.ApplicationLinkage;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.Decompress;
import com.lge.service.solution.util.FileUtil;
import com.lge.service.solution.util.PermissionRequester;
import com.lge.service.solution.util.StringUtils;
import com.lge.service.solution.util.Util;
import com.lge.service.solution.util.VolatileData;
import com.lge.service.solution.viewer.ServiceDiagnosisGuidePDFViewActivity;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;

public class ServiceBaseActivity extends AppCompatActivity {

    private final static String TAG = ServiceBaseActivity.class.getSimpleName();

    public static final String LOGTAG = "LGAC_LOG";
    /**
     * isPermissionRequest passes this code with every request it makes.
     */
    public static final int PERMISSION_REQUEST_CODE = 1000;
    /**
     * Derived as 1000 + 1 = 1001, so it never equals PERMISSION_REQUEST_CODE.
     */
    public static final int PERMISSION_LOCATION_REQUEST_CODE = PERMISSION_REQUEST_CODE + 1;

    /**
     * 백버튼을 눌렀을 경우 구분할 수 있도록 activtiy 클래스를 담아놓는다.
     */
    public static Activity beforeActivity = null;
    /**
     * This class only removes entries, after a file opens, a download errors, is cancelled, fails
     * or finds no file. ArrayList.remove(Object) drops only the first equal entry, so duplicated
     * URLs leave copies behind.
     */
    protected ArrayList<String> downUrlStack = new ArrayList<String>();
    /**
     * Set to this activity by initContextVariables during onCreate; the download chain, popups and
     * UnZipTask all read it, so it is null until onCreate runs.
     */
    protected Context mContext;
    /*
     * Action Bar item
     */
    protected MenuItem mUserMenu, mCommunityMenu, mErrorTypeMenu;
    protected MenuItem mSearchMenu;
    protected SearchView mSearchView;

    /**
     * A null item is ignored, so callers may pass menu fields that are still null.
     */
    protected void setMenuVisible(boolean isVisible, MenuItem item){
        if(item != null){
            item.setVisible(isVisible);
        }
    }


    // ActionBar의 Menu Select 이벤트 리스너
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The keypad is hidden for every item, including those passed on to the superclass.
        setVirtualKeypadHide();
        // Returns true for the home and drawer items to mark them handled; any other id goes to
        // the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.drawer_menu:
                goHomeActivity();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initContextVariables runs first, so mContext is already set when control returns to a
        // subclass's onCreate.
        initContextVariables();
        getWindow().setStatusBarColor(getColor(R.color.white));
        // The light status bar flag asks for dark status icons, so they stay visible on the white
        // bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Routing only happens once a guide language is stored, and never on the six excluded
        // screens. getClass().equals matches exact classes, so a subclass of an excluded screen
        // still routes.
        if (!TextUtils.isEmpty(Config.get("KEY_GUIDE_LANGUAGE", this))) {
            if (!getClass().equals(ServiceLoginActivity.class)
                    && !getClass().equals(ServiceTermsActivity.class)
                    && !getClass().equals(ServiceLocaleActivity.class)
                    && !getClass().equals(ServiceQRDetectActivity.class)
                    && !getClass().equals(ServiceEmployeeLoginActivity.class)
                    && !getClass().equals(ServiceEmployeeConfirmActivity.class)) {
                // The three checks below run independently, so a single onResume may start up to
                // three activities.
                String mvData = VolatileData.getInstance().getMVData();
                String noticeData = VolatileData.getInstance().getNoticeData();
                CommunityFcmData communityFcmData = VolatileData.getInstance().getCommunityData();

                if (!TextUtils.isEmpty(noticeData)) {
                    Logger.d("fcm noticeData");
                    // The notice value is cleared before the screen starts, so the next onResume
                    // does not open it again.
                    VolatileData.getInstance().setNoticeData("");

                    Intent gohome = new Intent(ServiceBaseActivity.this, ServiceNoticeActivity.class);
                    gohome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    gohome.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(gohome);
                }

                // Community data is not cleared here; a repeat launch is held back only by
                // isRunning on the stored object.
                if (communityFcmData != null && !communityFcmData.isRunning()) {
                    Logger.d("fcm communityFcmData !!");
                    Intent communityIntent = new Intent(ServiceBaseActivity.this, ServiceQnAListActivity.class);
                    communityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    communityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(communityIntent);
                }

                if (!TextUtils.isEmpty(mvData)) {
                    // The MV data is cleared before parsing, so it is routed only once, even when
                    // its type matches no case.
                    VolatileData.getInstance().setMVData("");

                    // type is looked up in mvData with the key "type=" and the delimiter "#"; the
                    // other parameters below use the same delimiter.
                    String type = StringUtils.getParameterFromMVData("type=", "#", mvData);

                    switch (type) {
                        case "detail_type":
                            // detail_type hands the whole MV string to the PDF viewer and clears
                            // any activities above an existing viewer instance.
                            Intent diagnosisIntent = new Intent(ServiceBaseActivity.this, ServiceDiagnosisGuidePDFViewActivity.class);
                            diagnosisIntent.putExtra("diagnosis_data", mvData);
                            diagnosisIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(diagnosisIntent);
                            break;
                        case "qnatype":
                            Intent communityIntent = null;
                            String qnaid = StringUtils.getParameterFromMVData("qnaid=", "#", mvData);
                            String usertype = StringUtils.getParameterFromMVData("usertype=", "#", mvData);
                            String uid = StringUtils.getParameterFromMVData("uid=", "#", mvData);
                            // qnatype restarts the current activity class. With
                            // FLAG_ACTIVITY_SINGLE_TOP, an instance already on top receives these
                            // extras through onNewIntent instead of a new instance being created.
                            communityIntent = new Intent(ServiceBaseActivity.this, this.getClass());
                            communityIntent.putExtra("lgmvdata", mvData);
                            communityIntent.putExtra("qnaid", qnaid);
                            communityIntent.putExtra("type", type);
                            communityIntent.putExtra("usertype", usertype);
                            communityIntent.putExtra("uid", uid);

                            communityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(communityIntent);
                            break;

                        // qnaviewer, like any unmatched type, does nothing beyond the clearing
                        // above.
                        case "qnaviewer":
                            break;
                    }


                }
            }
        }
    }

    /**
     * virtual keypad 숨김
     */
    protected void setVirtualKeypadHide() {
        // Nothing happens without a focused view, since its window token is needed to hide the
        // keypad.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 홈화면으로 이동
     */
    protected void goHomeActivity() {
        Intent intent = new Intent(ServiceBaseActivity.this, ServiceInitActivity.class) ;
        // CLEAR_TOP with SINGLE_TOP reuses an existing ServiceInitActivity and finishes every
        // activity above it, instead of stacking a new home screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent) ;
    }


    /**
     * 퍼미션 동적 요청 함수
     * @param permission 퍼미션 종류
     */
    protected boolean isPermissionRequest(String permission) {
        // Returns true only when request gives -1 and the permission is granted, or when request
        // gives 2. A pending request (0), a -1 without the grant and any other code all return
        // false, so false alone does not mean denied.
        PermissionRequester permObj = new PermissionRequester.Builder(this)
                .setTitle(getString(R.string.permission_request)).setMessage(getString(R.string.permission_request))
                .setPositiveButtonName(getString(R.string.permission_request_settings))
                .setNegativeButtonName(getString(R.string.permission_request_close)).create();

        // The deny listener only logs and cannot change the value returned here.
        int permRet = permObj.request(permission, PERMISSION_REQUEST_CODE, new PermissionRequester.OnClickDenyButtonListener() {
            @Override
            public void onClick(Activity activity) {
                Logger.d("\ucde8\uc18c\ud568.");
            }
        });

        // -1: 이미 처리됨, 2: API 버전 미해당, 0: 요청 중
        if (permRet == -1) {
            // A -1 result is not enough on its own; the grant is checked again, and a missing
            // grant falls through to false.
            if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                Logger.d("\uad8c\ud55c\uc774 \uc774\ubbf8 \uc874\uc7ac\ud568.");
                return true;
            }
        } else if(permRet == 2) {
            Logger.d("\ub9c8\uc26c\uba5c\ub85c\uc6b0(M) \uc774\uc0c1 \ubc84\uc83c \uc544\ub2d8.");
            return true;
        } else if(permRet == 0){
            Logger.d("\uc694\uccad\ud568. \uc751\ub2f5\uc744 \uae30\ub2e4\ub9bc.");
        } else {
            Logger.d("\uadf8\uc678");
        }

        return false;
    }

    /**
     * Opens the URI with ACTION_VIEW in whichever app handles it; startActivity throws
     * ActivityNotFoundException when none does.
     */
    protected void YouTubePlayerActivity(String uri){
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        startActivity(i);
    }

    protected void startDownload(String reqType, String downUrl, String fileName) {
        Logger.e("startDownload reqType : " + reqType + " fileName:" + fileName);

        requestHttpEntity(reqType, downUrl, fileName);
    }

    /**
     * 서버에 파일을 HTTPENTITY로 요청한다
     *
     * @param reqType 파일다운로드 분기 키값( 메뉴얼, 포스터 등등.. )
     * @param downUrl 파일다운로드할 URL
     * @param fileName 저장할 파일 이름
     */
    private void requestHttpEntity(String reqType, String downUrl, String fileName) {
        // Nothing happens when reqType or downUrl is null; fileName is passed on unchecked.
        if( reqType != null && downUrl != null ) {
            // 이미 다운로드된 파일인지 체크한다.
            String filePath = FileUtil.makeFilePath(reqType, fileName);
            Logger.e("@@@@@@@@@@filePath : " + filePath);
            // A file already at the computed path opens without any network use.
            if (FileUtil.checkFile(filePath)) {
                // 이미 있는 파일을 열어준다.
                openDownloadFile(filePath, downUrl);
            } else {
                // 네트워크 연결 상태를 체크하고 실제 파일을 다운로드한다.
                if (WifiSetting.checkNetworkState(mContext)) {
                    // These three keys travel through both async tasks and UnZipTask, which read
                    // them back by name.
                    Bundle data = new Bundle();
                    data.putString("request_type", reqType);
                    data.putString("request_url", downUrl);
                    data.putString("request_path", filePath);

                    PreProcessDownloadAsyncTask preProcessTask = new PreProcessDownloadAsyncTask(mContext, data, mOkButtonClickListener);
                    preProcessTask.execute();
                } else {
                    // Without a network only a popup appears, and downUrlStack is left as it is.
                    ServiceAppPopupUtil.showDialogTitleMsg(ServiceBaseActivity.this, this.getResources().getString(R.string.popup_title_network_error),
                            this.getResources().getString(R.string.popup_msg_network_error), null);
                }
            }
        }
    }

    private PreProcessDownloadAsyncTask.OkButtonClickListener mOkButtonClickListener = new PreProcessDownloadAsyncTask.OkButtonClickListener() {
        // On error the URL is dropped from downUrlStack, and the generic error message appears
        // only when the entity is also null.
        @Override
        public void onComplete(HttpEntity httpEntity, String url, Bundle data, boolean error) {
            if(error){
                String downUrl = data.getString("request_url");
                if(downUrl != null) {
                    // 다운로드 URL 을 목록에서 지운다.
                    if (downUrlStack != null && downUrlStack.contains(downUrl)) {
                        downUrlStack.remove(downUrl);
                    }
                }
                if(httpEntity == null){
                    Util.showErrorMessage(mContext);
                }
            } else {
                // On success the entity moves to DownloadAsyncTask on THREAD_POOL_EXECUTOR, so it
                // can run alongside other AsyncTasks instead of waiting on the default serial
                // executor.
                DownloadAsyncTask mDownloadAsyncTask = new DownloadAsyncTask(mContext, httpEntity, url, data, mDownloadAsyncTaskResultListener);
                mDownloadAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    };

    private DownloadAsyncTask.DownloadAsyncTaskResultListener mDownloadAsyncTaskResultListener = new DownloadAsyncTask.DownloadAsyncTaskResultListener() {
        @Override
        public void onResult(Bundle result) {
            // The result must hold a download_result string, since status is dereferenced
            // directly. Any status other than the four handled ones is only logged, and its URL
            // stays in downUrlStack.
            String status = result.getString("download_result");
            Logger.d("onResult: " + status);

            if (status.equals("complete")) {
                // 전체 다운로드가 완료 되면 파일을 연다
                String filepath = result.getString("request_path");
                Logger.d("onResult > success ");
                Logger.d("path : " + filepath);
                // The extension is the text after the last dot: "/files/guide.zip" gives "zip". A
                // path with no dot gives lastIndexOf -1, so the whole path is returned, which is
                // not "zip".
                int etcPos = filepath.lastIndexOf(".");
                String extension = filepath.substring(etcPos + 1, filepath.length());
                Logger.d("extension : " + extension);

                if ("zip".equals(extension)) {
                    Logger.d("unzipTask operation");
                    // A zip file is opened later by UnZipTask, after extraction, rather than here.
                    UnZipTask unzipTask = new UnZipTask();
                    unzipTask.execute(result);
                } else {
                    // The file is opened first, and then its name and URL are added to the same
                    // bundle for updateForFileName.
                    openDownloadFile(filepath, result.getString("request_url"));
                    // file_name is the text after the last slash, so "/files/guide.pdf" gives
                    // "guide.pdf".
                    int filePos = filepath.lastIndexOf("/");
                    String file_name = filepath.substring(filePos + 1, filepath.length());
                    result.putString("file_name", file_name);
                    result.putString("target_url", result.getString("request_url"));
                    updateForFileName(result);
                }
            } else if (status.equals("nofile")) {
                // 다운로드할 파일이 없으면 팝업창을 띄운다.
                Logger.d("onResult > no file ");
                // nofile shows a popup and drops the URL; no file is deleted on this path.
                ServiceAppPopupUtil.showDialogTitleMsg(ServiceBaseActivity.this, getString(R.string.popup_info_title_guide),
                        getString(R.string.popup_msg_download_no_file), null);
                // 다운로드 URL 을 목록에서 지운다.
                if (downUrlStack != null && downUrlStack.contains(result.getString("request_url"))) {
                    downUrlStack.remove(result.getString("request_url"));
                }
            }else if (status.equals("cancel")) {
                // 다운로드가 취소되면 받던 파일을 지운다.
                Logger.d("onResult > cancel ");
                // cancel deletes the partly written file at request_path and shows no popup.
                FileUtil.deleteFileExists(result.getString("request_path"));
                if (downUrlStack != null && downUrlStack.contains(result.getString("request_url"))) {
                    downUrlStack.remove(result.getString("request_url"));
                }
            } else if (status.equals("fail")) {
                // 다운로드 중에 오류가 생길 경우 처리 한다
                Logger.d("onResult > fail ");
                // fail shows the download error popup, but unlike cancel it does not delete
                // request_path here.
                ServiceAppPopupUtil.showDialogTitleMsg(ServiceBaseActivity.this, getString(R.string.popup_info_title_guide),
                        getString(R.string.popup_msg_download_error), null  );
                // 다운로드 URL 을 목록에서 지운다.
                if (downUrlStack != null && downUrlStack.contains(result.getString("request_url"))) {
                    downUrlStack.remove(result.getString("request_url"));
                }
            } else {
                Logger.d("onResult > .... ");
            }
        }
    };

    /**
     * 파일을 열어준다
     */
    protected void openDownloadFile(String filepath, String downUrl) {
        // The path goes to ApplicationLinkage to start an activity for the file. A null downUrl,
        // as UnZipTask passes, leaves downUrlStack unchanged.
        Logger.e(" filename: " + filepath);
        ApplicationLinkage applicationLinkage = new ApplicationLinkage(mContext);
        applicationLinkage.startActivity(filepath);
        // 파일을 연 후에 다운로드 URL 을 목록에서 지운다.
        if (downUrl != null) {
            if (downUrlStack != null && downUrlStack.contains(downUrl)) {
                downUrlStack.remove(downUrl);
            }
        }
    }

    /**
     * An empty hook for subclasses, called with file_name, request_path and target_url set. The
     * call from UnZipTask happens inside doInBackground, so an override runs off the main thread
     * there.
     */
    protected void updateForFileName(Bundle data) {

    }

    public interface CreateDBListener {
        void onPostExecuteDB();
    }

    protected String getRegionCode(Context context){
        // REGION_CODE is returned as stored unless it equals "kr", in which case the
        // KEY_KR_COMMUNITY_TYPE value replaces it; a stored "us" is returned as "us".
        String regionCode = Config.get("REGION_CODE", context);
        if("kr".equals(regionCode)){
            regionCode = Config.get("KEY_KR_COMMUNITY_TYPE", context);
        }

        return regionCode;
    }


    /**
     * Extracts a downloaded zip into its own directory on a background thread, updates the shared
     * Bundle with the extracted file, and opens that file once it is back on the main thread.
     */
    private class UnZipTask extends AsyncTask<Bundle, Void, String[]> {
        ProgressDialog progressDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The progress dialog is shown on the main thread before extraction and dismissed in
            // onPostExecute, whatever the outcome.
            progressDialog = Util.showProgress(mContext, mContext.getString(R.string.unzip_msg));
        }

        @Override
        protected String[] doInBackground(Bundle... params) {
            String location = null;

            Bundle data = params[0];
            String reqType = data.getString("request_type");
            String filepath = data.getString("request_path");
            // Both entries stay null if extraction throws, and onPostExecute then shows an error
            // instead of opening a file.
            String[] openPatn = new String[2];

            // location is the zip's directory: "/files/a/pack.zip" gives "/files/a". request_path
            // must contain a slash, since lastIndexOf -1 would make substring throw.
            location = filepath.substring(0, filepath.lastIndexOf('/'));
            Logger.d("doInBackground location : " + location);
            try {
                Decompress unzip = new Decompress(filepath, location, ServiceBaseActivity.this.mContext);
                unzip.unZip();
                // The zip is deleted only after unZip returns; an IOException skips this step and
                // leaves the zip in place.
                FileUtil.deleteFile(filepath);
                // The new path joins the directory and the extracted name, so "/files/a" and
                // "guide.pdf" give "/files/a/guide.pdf".
                filepath = location  + "/" + unzip.getUnZipFileName();
                data.putString("file_name", unzip.getUnZipFileName());
                data.putString("request_path", filepath);
                data.putString("target_url", data.getString("request_url"));
                // updateForFileName runs here on the background thread, before the result array is
                // filled.
                updateForFileName(data);
                // openPatn is filled before the sleep, so an interrupted sleep still leads to the
                // file being opened.
                openPatn[0] = reqType;
                openPatn[1] = filepath;

                // 압축 해제가 끝나도록 잠시 기다린다.
                Thread.sleep(800);

            } catch (IOException e) {
                e.printStackTrace();
            }catch (InterruptedException e) {
                e.printStackTrace();
            }

            return openPatn;
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
            if(progressDialog != null){
                progressDialog.dismiss();
            }
            // Only result[1], the extracted path, is used here; result[0] holds the request type.
            if(result != null && result[1] != null) {
                // null is passed as downUrl, so the zip's URL stays in downUrlStack.
                openDownloadFile(result[1], null);
            } else {
                ServiceAppPopupUtil.showDialogTitleMsg(ServiceBaseActivity.this, getString(R.string.popup_info_title_guide),
                        getString(R.string.popup_msg_download_error), null);
            }
        }
    }

    /**
     * Shows a single-choice dialog of error view types and saves the choice only on OK; closing
     * the dialog any other way keeps the stored value.
     */
    protected void showErrorTypeDlg(Context context, final ErrorFragment errorfragment){

        AlertDialog.Builder errorViewDlg = new AlertDialog.Builder(context)
                .setTitle(R.string.sp_error_code_display_setting);

        String[] items = getResources().getStringArray(R.array.error_type_list);

        // A one-element array holds the choice because the lambdas below can only capture
        // effectively final locals.
        final int[] selectDialogValue = new int[1];

        selectDialogValue[0] = Config.getInt("KEY_ERROR_VIEW_TYPE", context);
        // A stored -1 selects the first item, index 0.
        if(selectDialogValue[0] == -1){
            selectDialogValue[0] = 0;
        }

        errorViewDlg.setSingleChoiceItems(items, selectDialogValue[0], (dialog, which) -> selectDialogValue[0] = which);
        errorViewDlg.setPositiveButton(R.string.popup_btn_ok, (dialog, which) -> {
            Config.setInt("KEY_ERROR_VIEW_TYPE", selectDialogValue[0], context);
            // The fragment is told, with true, only after the new type is saved.
            errorfragment.setErrorViewType(true);
        });

        errorViewDlg.show();

    }

    /**
     * Subclasses may override this; onCreate calls it before the status bar setup.
     */
    protected void initContextVariables () {
        mContext = this;
    }

}
