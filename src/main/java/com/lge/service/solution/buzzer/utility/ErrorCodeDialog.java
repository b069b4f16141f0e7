/*
 * Looks up a numeric error code in the local SQLite database and shows the matching record in a
 * popup, or a short toast when nothing matches. show() stores the code and the caller's index, and
 * the lookup then fills the shared mFindError, which every later button handler and guide step
 * reads. Depending on the record, the popup offers a guide button, a video button, or only OK.
 * Opening the guide either shows the local PDF at once or downloads it first through
 * onFileDownloadListener. Button choices are written to the diagnosis history only when
 * currentIndex equals SEARCH_BY_INPUT.
 */
package com.lge.service.solution.buzzer.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;
import android.widget.Toast;

import com.lge.service.solution.R;
import com.lge.service.solution.cacserver.UserPattern;
import com.lge.service.solution.cacserver.common.CACDownloadTask;
import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.lge.service.solution.cacserver.datatype.ActionCategory;
import com.lge.service.solution.data.DiagnosisHistoryData;
import com.lge.service.solution.popup.ServiceAppBaseDialog;
import com.lge.service.solution.popup.ServiceAppPopupUtil;
import com.lge.service.solution.retrofit.data.errorcode.Error;
import com.lge.service.solution.sqlite.ServiceAppDBHelper;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.JsonUtils;
import com.lge.service.solution.util.Util;
import com.lge.service.solution.viewer.ServicePDFViewActivity;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

public class ErrorCodeDialog {
    /**
     * Caller-supplied index; only the value SEARCH_BY_INPUT (0) makes button clicks write
     * diagnosis history.
     */
    private int currentIndex = 0;
    private static final int SEARCH_BY_INPUT = 0;
    private ServiceAppDBHelper dbHelper = null;
    private Context context = null;
    /**
     * The searched code, turned into text for the database query and appended to the popup title.
     */
    private int errorCode;
    private String[] mLangCodeArray;
    private int mLanguageSelect;

    private Error mFindError = new Error();

    /**
     * One history record reused across every show() on this instance; each logged click overwrites
     * its guide field before it is sent.
     */
    private DiagnosisHistoryData diagnosisHistoryData;

    public ErrorCodeDialog(Context context) {
        this.context = context;
        this.dbHelper = new ServiceAppDBHelper(this.context, "/data/data/com.lge.service.solution/databases/ServiceAppDb.sqlite");
        diagnosisHistoryData = new DiagnosisHistoryData();
    }

    /**
     * Both values must be set before the lookup because the dialog handlers read errorCode and
     * currentIndex later; for example, show(5, 0) looks up "5" and turns on history logging.
     */
    public void show(int ch, int currentIndex) {
        this.errorCode = ch;
        this.currentIndex = currentIndex;
        onCreateDialogAndShow(context);
    }

    /**
     * Looks up the error code and shows the result dialog, or a toast if it is not found.
     * @param context
     */
    private void onCreateDialogAndShow(final Context context) {
        // A single-element array, so the anonymous callback can set the flag that the code after
        // the query reads.
        final boolean[] isFind = new boolean[]{false};

        String ch = String.valueOf(errorCode);
        // The product row depends on the guide language: "ko" searches the "RAC" product, and any
        // other value, including none, searches "Single&Multi".
        String productName = "ko".equals(Config.get("KEY_GUIDE_LANGUAGE", context)) ? "RAC" : "Single&Multi";
        Logger.d("ch :"+ch);
        int pid = dbHelper.getPidByProductName(productName);

        dbHelper.selectErrorcodeTableItem(pid, ch, new ServiceAppDBHelper.Notify() {
            @Override
            public boolean item(int _id, Bundle rec, int num, int total) {
                // If the query delivers more than one row, each call overwrites mFindError, so the
                // last row delivered wins.
                isFind[0] = true;
                String code = rec.getString("code");
                String i = rec.getString("i");
                String c = rec.getString("c");
                int f = rec.getInt("f");
                boolean file = rec.getBoolean("file");
                String link = rec.getString("link");
                String prefix = rec.getString("prefix");
                mFindError.setErrorCode(code);
                mFindError.setProductName("RAC");
                mFindError.setErrorItem(c);
                mFindError.setErrorCause(i);
                mFindError.setFileId(f);
                mFindError.setFile(file);
                mFindError.setLink(link);
                mFindError.setPrefix(prefix);
                return true;
            }
        });

        // The flag is checked after selectErrorcodeTableItem returns, so this relies on the
        // callback having run during that call; when nothing is found, mFindError keeps the values
        // from an earlier show().
        if(isFind[0]) {
            showErrorResult(mFindError);
        } else {
            Toast.makeText(context, context.getText(R.string.no_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the result layout, then picks a one-, two- or three-button dialog from the guide
     * setting, the file id and the video link.
     */
    private void showErrorResult(Error error) {

        final LayoutInflater inflater = LayoutInflater.from(context);
        final View layout = inflater.inflate(R.layout.error_code_layout, null);
        TextView popupContent = (TextView)layout.findViewById(R.id.popup_content_txt);
        TextView popupCause = (TextView)layout.findViewById(R.id.popup_cause_txt);

        // Stored text marks line breaks with "<br>", so they are turned into newlines; a null
        // cause becomes an empty string.
        popupContent.setText(error.getErrorItem().replaceAll("<br>", "\n"));
        popupCause.setText(error.getErrorCause() == null ? "" : error.getErrorCause().replaceAll("<br>", "\n"));

        setErrorResultPopupTitleText(layout);

        // The title joins the record's prefix with the searched code; for example, prefix "CH" and
        // code 5 give "CH5".
        String title = error.getPrefix() + errorCode;
        String viewGuide = context.getString(R.string.view_guide);
        String ok = context.getString(R.string.popup_btn_ok);
        String viewVideo = context.getString(R.string.sp_video_link);

        // Both the cause heading and its text are hidden when the cause is null or empty, so the
        // popup shows only the item.
        layout.findViewById(R.id.popup_title_cause_txt).setVisibility(TextUtils.isEmpty(error.getErrorCause()) ? View.GONE : View.VISIBLE);
        popupCause.setVisibility(TextUtils.isEmpty(error.getErrorCause()) ? View.GONE : View.VISIBLE);

        // Shared by the handlers below: error_code is set now, and error_guide is added only when
        // a button is pressed.
        JSONObject diagGuideJsonObj = new JSONObject();
        diagnosisHistoryData.setDiagUid(Config.getInt("KEY_RAC_SMART_DIAGNOSIS_UID", context));
        JsonUtils.putValue(diagGuideJsonObj,"error_code", mFindError.getErrorCode());

        // Guide buttons appear only when the detail guide is not hidden and the record points to a
        // file (id above 0); otherwise only OK is offered.
        if(!Util.invisibleDetailGuide(context) && mFindError.getFileId() > 0) {
            if(mFindError.getLink() != null && !mFindError.getLink().equals("")) {
                Logger.d("View Guide with Video : "+title);
                ServiceAppPopupUtil.showDialogCustomThreeButton(context, title, viewGuide, ok, viewVideo, new ServiceAppBaseDialog.DialogClickListener() {
                    @Override
                    public void onOk() {
                        Logger.d("dialog close");
                    }

                    @Override
                    public void onCancel() {
                        // In the video dialog this path opens the guide without logging history,
                        // unlike the two-button dialog below.
                        getGuide();
                    }

                    @Override
                    public void onNeutral() {
                        // An invalid link does nothing, and in that case no VIDEO entry is logged.
                        if(URLUtil.isValidUrl(mFindError.getLink())) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mFindError.getLink())));
                            if(currentIndex == SEARCH_BY_INPUT){
                                JsonUtils.putValue(diagGuideJsonObj, "error_guide", ActionCategory.VIDEO.name());
                                diagnosisHistoryData.setDiagGuide(diagGuideJsonObj.toString());
                                UserPattern.updateDiagnosisHistory(context, diagnosisHistoryData);
                            }
                        }
                    }
                }, layout);
            } else {
                Logger.d("View Guide : "+title);
                ServiceAppPopupUtil.showDialogCustomTwoButton(context, title, viewGuide, ok, new ServiceAppBaseDialog.DialogClickListener() {
                    @Override
                    public void onOk() {
                        Logger.d("dialog close");
                        // Closing logs SEARCH, while the guide path below logs DETAIL before
                        // opening the guide.
                        if(currentIndex == SEARCH_BY_INPUT){
                            JsonUtils.putValue(diagGuideJsonObj, "error_guide", ActionCategory.SEARCH.name());
                            diagnosisHistoryData.setDiagGuide(diagGuideJsonObj.toString());
                            UserPattern.updateDiagnosisHistory(context, diagnosisHistoryData);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if(currentIndex == SEARCH_BY_INPUT){
                            JsonUtils.putValue(diagGuideJsonObj, "error_guide", ActionCategory.DETAIL.name());
                            diagnosisHistoryData.setDiagGuide(diagGuideJsonObj.toString());
                            UserPattern.updateDiagnosisHistory(context, diagnosisHistoryData);
                        }
                        getGuide();
                    }

                    @Override
                    public void onNeutral() {

                    }
                }, layout);
            }
        } else {
            Logger.d("no View Guide : "+title);
            ServiceAppPopupUtil.showDialogCustomOneButton(context, title, ok, null, layout);
        }
    }

    /**
     * Resource names are built from the guide language, so "ko" gives popup_error_code_content_ko.
     * getIdentifier returns 0 for an unknown name, getString(0) then throws, and the catch falls
     * back to the English strings.
     */
    private void setErrorResultPopupTitleText(View layout){
        TextView popupTitleContent = (TextView)layout.findViewById(R.id.popup_title_content_txt);
        TextView popupTitleCause = (TextView)layout.findViewById(R.id.popup_title_cause_txt);

        String lang = Config.get("KEY_GUIDE_LANGUAGE", context);
        String contentText = "popup_error_code_content_" + lang;
        int contentTextResourceId = context.getResources().getIdentifier(contentText, "string", context.getPackageName());
        String causeText = "popup_error_code_cause_" + lang;
        int causeTextResourceId = context.getResources().getIdentifier(causeText, "string", context.getPackageName());
        try {
            popupTitleContent.setText(context.getString(contentTextResourceId));
            popupTitleCause.setText(context.getString(causeTextResourceId));
        } catch (Exception e) {
            Logger.d("Exception : " + e.getMessage());
            popupTitleContent.setText(R.string.popup_error_code_content_en);
            popupTitleCause.setText(R.string.popup_error_code_cause_en);
        }
    }

    /**
     * A record whose file flag is set opens straight away. Otherwise the file is downloaded under
     * category "errorcode" with the record's file id and opened from onFileDownloadListener.
     */
    private void getGuide() {
        Bundle bundle = new Bundle();
        bundle.putString("ACTIVITY_LOG", context.getString(R.string.title_error)
                +" > "+context.getString(R.string.action_title_error)+" > "+context.getString(R.string.view_guide));
        if(mFindError.getFile()) {
            showGuide();
        } else {
            Bundle headers = new Bundle();
            headers.putInt("id", 0);
            headers.putString("category", "errorcode");
            headers.putString("fileId", String.valueOf(mFindError.getFileId()));

            // The task reports to the listener, so this method returns at once and the guide opens
            // later.
            new CACDownloadTask(context, onFileDownloadListener).execute(headers);
        }
    }

    /**
     * Reads a boolean result that defaults to false when absent. On failure the error message is
     * posted to the UI thread, which requires context to be an Activity because of the cast.
     */
    private CACHttpClient.CACHttpListener onFileDownloadListener = new CACHttpClient.CACHttpListener() {
        @Override
        public void onCACResponse(Bundle response) {
            boolean result = response.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
            Logger.d("download success ? : "+ result);
            if(result) {
                showGuide();
            } else {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showErrorMessage(context);
                    }
                });
            }
        }
    };
    /**
     * Records a DETAIL action, then maps the file id to a stored file name; when no name is found,
     * nothing opens.
     */
    private void showGuide() {
        Logger.d("show T/S guide");
        UserPattern.error(mFindError.getErrorCode(), ActionCategory.DETAIL, context);
        String filePathByFileId = dbHelper.filenameFromFileIdByExtFileTable("errorcode", String.valueOf(mFindError.getFileId()));
        if(filePathByFileId != null && !filePathByFileId.isEmpty()) {
            String filePath = "/data/data/com.lge.service.solution/lg_files/errorcode/" + filePathByFileId;
            int pNo = Config.getInt("KEY_PRODUCT_CODE", context);
            // This prefix comes from the configured product code, not from the prefix used in the
            // popup title.
            String prefix = dbHelper.getPrefixByPid(pNo, mFindError.getErrorCode());

            // Opens the PDF viewer on the local file, flagged as coming from data storage.
            Intent intent = new Intent( context , ServicePDFViewActivity.class) ;
            intent.putExtra("INTENT_ERROR_PREFIX", prefix);
            intent.putExtra("INTENT_ERROR", false);
            intent.putExtra("INTENT_ERROR_CH", mFindError.getErrorCode());
            intent.putExtra("INTENT_FROM_DATA_STORAGE", true);
            intent.putExtra("INTENT_FROM_FILE_PATH", filePath);
            context.startActivity(intent);
        }
    }
}
