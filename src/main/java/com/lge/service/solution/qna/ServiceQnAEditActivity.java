/*
 * Lets the user write a new Q&A post or edit an existing one, with attachments and diagnosis data,
 * then uploads it. Intent extras fill the title, body and attachments when editing. Picked files
 * and camera shots are added to one attachment list that both adapters share. The code treats an
 * attachment with a negative uid as a local copy: it uploads those and deletes their files.
 * Attachments with a uid of zero or more are on the server, and removing one records its uid for
 * "deleteFile". Diagnosis ids are held as strings, and their display names are fetched from the
 * server. publishContents posts everything from a background thread, and onPublished then closes
 * the screen.
 */
package com.lge.service.solution.qna;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.cacserver.HttpPostMultipart;
import com.lge.service.solution.cacserver.QnA;
import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.lge.service.solution.retrofit.data.qna.QnALGMV;
import com.lge.service.solution.retrofit.data.qna.QnAattachment;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.FileUtil;
import com.lge.service.solution.util.KeyString;
import com.lge.service.solution.util.StringUtils;
import com.lge.service.solution.util.Util;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Writes a new Q&A post, or edits the post given by the "qna_uid" extra, with image and file
 * attachments and diagnosis data from the diagnosis tool app (its ids arrive in "lgmvdata" or, when
 * the tool returns here, in "uid"). Both attachment lists show the same list: thumbnails for the
 * images and a file row with a delete button for every attachment.
 */
public class ServiceQnAEditActivity extends ServiceBaseActivity {
    private static final String TAG = "ServiceQnAEdit";
    private static final String LGMV_PACKAGE = "com.lge.android.lgmv";

    /**
     * Passed to each attachment adapter to choose the kind of row it shows.
     */
    public enum AttachType {
        IMAGE,
        FILE
    }

    public interface EditAttachmentOnClickListener {
    }

    private EditText mTitleEdit;
    private EditText mContentsEdit;
    private Spinner mSpinner;
    private RecyclerView mImageListView;
    private View mAttachmentFilesLayout;
    private View mAttachmentListLine;
    private TextView mMVDiagInfo;

    /**
     * The same instance backs both adapters, so a change made through one adapter only needs a
     * notify on the other.
     */
    private ArrayList<QnAattachment> mAttachmentList = new ArrayList<>();
    private ServiceEditAttachmentAdapter mImageAdapter;
    private ServiceEditAttachmentAdapter mFileAdapter;
    /**
     * Uids of attachments already on the server that the user removed while editing.
     */
    private ArrayList<String> mDeletedAttachmentUids = new ArrayList<>();
    /**
     * Ids of the diagnosis data attached to the post, sent as one comma-separated "mvid" field.
     */
    private ArrayList<String> mEditCSVFileNum = new ArrayList<>();

    private int mUid;
    private String[] mCommunityValues;
    private ProgressDialog mProgressDialog;
    /**
     * Set to false while an upload is running, so taps on the publish button do nothing until the
     * result comes back.
     */
    private boolean mSendValid = true;
    /**
     * The file the camera app is asked to write into; it is null when no capture is pending.
     */
    private File mCameraFile;

    private ActivityResultLauncher<Intent> mFileLauncher;
    private ActivityResultLauncher<Intent> mCameraLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_app_qna_edit_activity);

        // AndroidX requires result launchers to be registered before the activity is started,
        // which is why both are registered at the top of onCreate.
        mFileLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null
                            && result.getData().getData() != null) {
                        // copyFileToInternal returns a path even when the copy failed;
                        // addAttachment checks that the file exists and shows an error if it does
                        // not.
                        String path = copyFileToInternal(mContext, result.getData().getData());
                        addAttachment(new File(path));
                    }
                });

        mCameraLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK && mCameraFile != null) {
                        addAttachment(mCameraFile);
                    }
                    // Cleared whether or not the capture succeeded, so a later result cannot
                    // attach a stale file.
                    mCameraFile = null;
                });

        setActionBar();
        initView();

        Intent intent = getIntent();
        // A missing extra gives 0, which is treated as a new post; any positive uid switches to
        // edit mode and picks the faqEdit/ endpoint.
        mUid = intent.getIntExtra("qna_uid", 0);
        if (mUid > 0) {
            mTitleEdit.setText(intent.getStringExtra("qna_title"));
            mContentsEdit.setText(intent.getStringExtra("qna_contents"));
            // Unchecked cast of the serialized list; a missing extra leaves the attachment list
            // empty.
            ArrayList<QnAattachment> attachments = (ArrayList<QnAattachment>) intent.getSerializableExtra("qna_attachment");
            if (attachments != null) {
                mAttachmentList.addAll(attachments);
            }
            // Called even when the "mvid" extra is null; setMVids then clears the ids and hides
            // the diagnosis line.
            setMVids(intent.getStringExtra("mvid"));
            // The community of an existing post stays as it is.
            mSpinner.setVisibility(View.GONE);
        }
        // Runs after the "mvid" extra is read, so ids that come from the diagnosis tool replace
        // the stored ones.
        handleLGMVIntent(intent);

        // Must come after the list is filled, so the image strip and the file rows start out
        // showing or hidden to match it.
        updateAttachmentViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls see the intent the diagnosis tool
        // sent back, not the one that started the screen.
        setIntent(intent);
        handleLGMVIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // Attachments picked here are copies made for the upload.
        for (QnAattachment attachment : mAttachmentList) {
            // Only local copies are deleted; server attachments have no local file.
            if (attachment.getUid() < 0 && attachment.getUrl() != null) {
                new File(attachment.getUrl()).delete();
            }
        }
        super.onDestroy();
    }

    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText(getString(R.string.docs_action_bar_title_qna_service));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View home = toolbar.findViewById(R.id.toolbar_home);
        home.setVisibility(View.VISIBLE);
        // Leaves the screen without saving; onDestroy then removes the local attachment copies.
        home.setOnClickListener(v -> finish());

        // The toolbar's cancel button is reused as the publish button.
        TextView publish = toolbar.findViewById(R.id.bt_title_cancel);
        publish.setVisibility(View.VISIBLE);
        publish.setText(R.string.qna_edit_publish);
        publish.setOnClickListener(v -> {
            if (mSendValid) {
                publishContents();
            }
        });
    }

    private void initView() {
        mTitleEdit = findViewById(R.id.et_input_title);
        mContentsEdit = findViewById(R.id.et_input_contents);
        mSpinner = findViewById(R.id.spinner);
        mImageListView = findViewById(R.id.attachment_file_image);
        mAttachmentFilesLayout = findViewById(R.id.ll_attachment_files);
        mAttachmentListLine = findViewById(R.id.iv_attachment_list_line);
        mMVDiagInfo = findViewById(R.id.mv_diag_info);
        RecyclerView fileListView = findViewById(R.id.attachment_list_view);

        mImageListView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The image adapter gets no click listener; deletions go through deleteEditAttachment.
        mImageAdapter = new ServiceEditAttachmentAdapter(mContext, mAttachmentList, AttachType.IMAGE, null);
        mImageListView.setAdapter(mImageAdapter);

        fileListView.setLayoutManager(new LinearLayoutManager(mContext));
        fileListView.setNestedScrollingEnabled(false);
        mFileAdapter = new ServiceEditAttachmentAdapter(mContext, mAttachmentList, AttachType.FILE, null);
        fileListView.setAdapter(mFileAdapter);

        View.OnClickListener cameraListener = v -> takePicture();
        findViewById(R.id.ll_btn_edit_camera).setOnClickListener(cameraListener);
        findViewById(R.id.btn_edit_camera).setOnClickListener(cameraListener);

        View.OnClickListener uploadListener = v -> pickFile();
        findViewById(R.id.ll_btn_edit_upload).setOnClickListener(uploadListener);
        findViewById(R.id.btn_edit_upload).setOnClickListener(uploadListener);

        View.OnClickListener lgmvListener = v -> uploadMVData();
        findViewById(R.id.ll_btn_edit_lgmv).setOnClickListener(lgmvListener);
        findViewById(R.id.btn_edit_lgmv).setOnClickListener(lgmvListener);

        // Users of the "kr" region choose the community the post goes to.
        if ("kr".equals(Config.get("REGION_CODE", mContext))) {
            String[] communityTypes = getResources().getStringArray(R.array.kr_community_type_list);
            mCommunityValues = getResources().getStringArray(R.array.kr_community_type_value);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, communityTypes);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpinner.setAdapter(adapter);
            String communityType = Config.get("KEY_KR_COMMUNITY_TYPE", mContext);
            // If no value matches, the spinner stays at its default position; if several values
            // match, the last match wins.
            for (int i = 0; i < mCommunityValues.length; i++) {
                if (mCommunityValues[i].equals(communityType)) {
                    mSpinner.setSelection(i);
                }
            }
            mSpinner.setVisibility(View.VISIBLE);
        } else {
            mSpinner.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty "lgmvdata" extra takes precedence; its ids are whatever
     * StringUtils.getParameterFromMVData extracts for the key "uid=" with "#" as the separator. If
     * neither extra gives any ids, the current ids are left unchanged.
     */
    private void handleLGMVIntent(Intent intent) {
        String mvData = intent.getStringExtra("lgmvdata");
        String ids = !TextUtils.isEmpty(mvData)
                ? StringUtils.getParameterFromMVData("uid=", "#", mvData)
                : intent.getStringExtra("uid");
        if (!TextUtils.isEmpty(ids)) {
            setMVids(ids);
        }
    }

    /**
     * Replaces the attached diagnosis data with the comma-separated ids, e.g. "12,34".
     */
    private void setMVids(String ids) {
        // Blank and padded parts are dropped; for example, " 12, ,34" becomes ["12", "34"].
        mEditCSVFileNum.clear();
        if (!TextUtils.isEmpty(ids)) {
            for (String id : ids.split(",")) {
                if (!id.trim().isEmpty()) {
                    mEditCSVFileNum.add(id.trim());
                }
            }
        }
        // Shows the raw ids at once; the name query below replaces them when it answers.
        updateMVDiagInfo(null);
        if (!mEditCSVFileNum.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString("id", String.join(",", mEditCSVFileNum));
            // The answer arrives in mCACLGMVHttpListener.
            new QnA(mContext, mCACLGMVHttpListener).queryGetLGMV(bundle);
        }
    }

    /**
     * Lists the attached diagnosis data by file name, or by id until the names are known.
     */
    private void updateMVDiagInfo(ArrayList<String> names) {
        if (mEditCSVFileNum.isEmpty()) {
            mMVDiagInfo.setVisibility(View.GONE);
            return;
        }
        // Only the names list can be null here; a null list falls back to the ids.
        mMVDiagInfo.setText(TextUtils.join("\n", names != null ? names : mEditCSVFileNum));
        mMVDiagInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Converts the server's answer for the diagnosis ids into display names. A failed response or
     * a parse error leaves the ids on screen.
     */
    private CACHttpClient.CACHttpListener mCACLGMVHttpListener = new CACHttpClient.CACHttpListener() {
        @Override
        public void onCACResponse(Bundle bundle) {
            if (!bundle.getBoolean(CACHttpClient.RESPONSE_TYPE, false)) {
                return;
            }
            ArrayList<String> names = new ArrayList<>();
            try {
                JSONArray jAry = new JSONArray(bundle.getString(CACHttpClient.JSON_STRING));
                Gson gson = new Gson();
                for (int i = 0; i < jAry.length(); i++) {
                    // One name for each object in the returned array, kept in the server's order.
                    names.add(gson.fromJson(jAry.getJSONObject(i).toString(), QnALGMV.class).getName());
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // The view is changed through runOnUiThread, so this callback does not have to run on
            // the main thread.
            runOnUiThread(() -> updateMVDiagInfo(names));
        }
    };

    /**
     * The image strip shows only if at least one attachment name has an image file type; the file
     * rows and the separator line show whenever the list is not empty.
     */
    private void updateAttachmentViews() {
        boolean hasImage = false;
        for (QnAattachment attachment : mAttachmentList) {
            if (FileUtil.getFileType(attachment.getName()) == FileUtil.FileType.IMAGE_FILE) {
                hasImage = true;
                break;
            }
        }
        mImageListView.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        mAttachmentFilesLayout.setVisibility(mAttachmentList.isEmpty() ? View.GONE : View.VISIBLE);
        mAttachmentListLine.setVisibility(mAttachmentList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * A new QnAattachment is added without a uid set; the delete, upload and cleanup code rely on
     * its uid being negative to mark it as local.
     */
    private void addAttachment(File file) {
        if (!file.exists()) {
            Util.showErrorMessage(mContext);
            return;
        }
        QnAattachment attachment = new QnAattachment();
        attachment.setName(file.getName());
        attachment.setUrl(file.getAbsolutePath());
        // The attachment is added through the file adapter because it wraps the shared list; the
        // image adapter is only told to refresh.
        mFileAdapter.add(attachment);
        mImageAdapter.notifyDataSetChanged();
        updateAttachmentViews();
    }

    /**
     * position indexes mAttachmentList. A server attachment is queued for "deleteFile". If it also
     * carries a diagnosis id that is still attached, that id is dropped and setMVids runs the name
     * query again. A local attachment has its cached copy deleted.
     */
    public void deleteEditAttachment(int position) {
        QnAattachment attachment = mAttachmentList.get(position);
        if (attachment.getUid() >= 0) {
            mDeletedAttachmentUids.add(String.valueOf(attachment.getUid()));
            // remove(Object) compares strings, so the id must match exactly as it was stored, e.g.
            // "34".
            if (attachment.getMvUid() > 0 && mEditCSVFileNum.remove(String.valueOf(attachment.getMvUid()))) {
                setMVids(String.join(",", mEditCSVFileNum));
            }
        } else if (attachment.getUrl() != null) {
            new File(attachment.getUrl()).delete();
        }
        mFileAdapter.deleteItem(position);
        mImageAdapter.notifyDataSetChanged();
        updateAttachmentViews();
    }

    private void pickFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        // CATEGORY_OPENABLE limits the picker to content that openInputStream can read, which
        // copyFileToInternal needs.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            mFileLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            Util.showErrorMessage(mContext);
        }
    }

    private void takePicture() {
        // A name based on the time to the second; the file goes in the cache directory.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
        mCameraFile = new File(getCacheDir(), name);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri uri = FileUtil.getUri(mContext, intent, mCameraFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Lets the camera app write into the uri passed as EXTRA_OUTPUT.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            mCameraLauncher.launch(intent);
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            Logger.e("camera : " + e.getMessage());
            // Reset so that no later camera result can attach a file that was never requested.
            mCameraFile = null;
            Util.showErrorMessage(mContext);
        }
    }

    /**
     * Starts the diagnosis tool app to pick diagnosis data for this post. The tool comes back
     * through the app's entry with the picked ids, which reach this screen in onNewIntent.
     */
    private void uploadMVData() {
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(LGMV_PACKAGE);
        if (launchIntent == null) {
            Util.showLGMVDialog(mContext, LGMV_PACKAGE);
            return;
        }
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        String usertype;
        // Maps the stored user type to the name the diagnosis tool receives; for example, 2 gives
        // "partner", and any value outside 0 to 3 gives "unknown".
        switch (Config.getInt("user_type", mContext)) {
            case 0:
                usertype = "employee"; break;
            case 1:
                usertype = "himsolutek"; break;
            case 2:
                usertype = "partner"; break;
            case 3:
                usertype = "guest"; break;
            default:
                usertype = "unknown";
        }

        // A random UUID string has the form 8-4-4-4-12, so its first 13 characters are 8 hex
        // digits, a dash and 4 hex digits.
        launchIntent.putExtra("qnaid", UUID.randomUUID().toString().substring(0, 13));
        launchIntent.putExtra("type", "qnatype");
        launchIntent.putExtra("id", Config.get("user_id", mContext));
        launchIntent.putExtra("usertype", usertype);
        try {
            startActivity(launchIntent);
        } catch (ActivityNotFoundException e) {
            Util.showLGMVDialog(mContext, LGMV_PACKAGE);
        }
    }

    /**
     * Sends the post as multipart form data: faqRegister/ for a new post, faqEdit/ for an edited
     * one. Only attachments picked on this screen are uploaded; removed server attachments go in
     * "deleteFile".
     */
    private void publishContents() {
        // Both fields are trimmed, so text made only of whitespace counts as empty.
        String title = mTitleEdit.getText().toString().trim();
        String content = mContentsEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            Util.setVibrate(mContext);
            // The message is the "noise_msg_send" text followed by the hint of the empty field.
            Toast.makeText(mContext, getString(R.string.noise_msg_send) + " " + mTitleEdit.getHint(), Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(content)) {
            Util.setVibrate(mContext);
            Toast.makeText(mContext, getString(R.string.noise_msg_send) + " " + mContentsEdit.getHint(), Toast.LENGTH_LONG).show();
            return;
        }

        // The spinner's value is used only when the community list was loaded and the spinner is
        // visible; otherwise getRegionCode decides. It is sent only for new posts.
        String rcode = (mCommunityValues != null && mSpinner.getVisibility() == View.VISIBLE)
                ? mCommunityValues[mSpinner.getSelectedItemPosition()]
                : getRegionCode(mContext);
        // The file list is built on the UI thread before the worker starts, so the thread does not
        // read mAttachmentList.
        ArrayList<File> files = new ArrayList<>();
        for (QnAattachment attachment : mAttachmentList) {
            if (attachment.getUid() < 0) {
                files.add(new File(attachment.getUrl()));
            }
        }

        // Cleared before the thread starts, so a second tap cannot start a second upload.
        mSendValid = false;
        mProgressDialog = Util.showProgress(mContext, getString(R.string.upload_title));
        new Thread(() -> {
            boolean uploaded = false;
            try {
                String requestURL = KeyString.getUrlRestApi(mContext) + (mUid > 0 ? "faqEdit/" : "faqRegister/");
                HttpPostMultipart m = new HttpPostMultipart(requestURL, "utf-8", new HashMap<>());
                m.addFormField("key", Util.getLoginKey(mContext));
                m.addFormField("userType", String.valueOf(Config.getInt("user_type", mContext)));
                if (mUid > 0) {
                    m.addFormField("uid", String.valueOf(mUid));
                    // The removed uids joined by commas, e.g. "5,9"; an empty string when nothing
                    // was removed.
                    m.addFormField("deleteFile", String.join(",", mDeletedAttachmentUids));
                } else {
                    m.addFormField("rcode", rcode);
                }
                m.addFormField("title", title);
                m.addFormField("content", content);
                for (int i = 0; i < files.size(); i++) {
                    // File parts are numbered from 1: file1, file2, and so on.
                    m.addFilePart("file" + (i + 1), files.get(i));
                }
                // Sent for new and edited posts alike; it is an empty string when no diagnosis
                // data is attached.
                m.addFormField("mvid", String.join(",", mEditCSVFileNum));

                JSONObject jsonRoot = new JSONObject(m.finish());
                // Success means a "result_code" of 0; any exception, whether from the network or
                // from parsing the JSON, leaves uploaded false.
                uploaded = jsonRoot.getInt("result_code") == 0;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Copied into a final local so the lambda below can capture it.
            final boolean success = uploaded;
            runOnUiThread(() -> {
                // The dialog and the flag are reset on the main thread whether or not the upload
                // succeeded.
                mProgressDialog.dismiss();
                mSendValid = true;
                if (success) {
                    onPublished();
                } else {
                    Toast.makeText(mContext, R.string.upload_fail, Toast.LENGTH_LONG).show();
                }
            });
        }).start();
    }

    private void onPublished() {
        Toast.makeText(mContext, R.string.upload_complete, Toast.LENGTH_SHORT).show();
        if (mUid > 0) {
            // When editing, the caller gets RESULT_OK.
            setResult(Activity.RESULT_OK);
        } else {
            // The list loads again from its first page.
            Intent intent = new Intent(mContext, ServiceQnAListActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing list screen instead of stacking a new
            // one, and the extra tells it the upload succeeded.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("community_upload_success", true);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Copies the content at uri into the app's cache directory under its display name and returns
     * the copy's path. The path is returned even when the copy failed, so callers check that the
     * file exists.
     */
    public static String copyFileToInternal(Context context, Uri uri) {
        // A uri without a scheme is treated as a plain file path.
        if (uri.getScheme() == null) {
            uri = Uri.fromFile(new File(uri.getPath()));
        }
        File file = new File(context.getCacheDir(), getFileName(context, uri));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null; throwing here sends that case down the same cleanup
            // path as a read error.
            if (in == null) {
                throw new IOException("no input stream for " + uri);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | SecurityException e) {
            Logger.e("copyFileToInternal : " + e.getMessage());
            // Removes the partial or empty copy so the caller's exists check fails.
            file.delete();
        }
        return file.getAbsolutePath();
    }

    /**
     * Uses the display name for content uris, then the last path segment, then "attachment", and
     * keeps only what follows the last '/'; for example, "docs/report.pdf" becomes "report.pdf".
     */
    private static String getFileName(Context context, Uri uri) {
        String name = null;
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index >= 0) {
                        name = cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                Logger.e("getFileName : " + e.getMessage());
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            name = "attachment";
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }
}
