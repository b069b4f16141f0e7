/*
 * Coordinates several asynchronous server calls through one set of screen fields. loadContents
 * fetches the post, its attachments, the first reply page and the diagnosis id together. Each
 * other action (like, bookmark, delete, reply publish, edit, delete and report, reply paging) has
 * its own listener, which applies its screen changes through runOnUiThread. mFaqData, mReplyList
 * and the paging counters are the shared state. mReplyList is the list the reply adapter shows, so
 * each change to it is followed by a notify. Reply rows call the public reply methods with their
 * list position.
 */
package com.lge.service.solution.qna;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.cacserver.QnA;
import com.lge.service.solution.cacserver.Reply;
import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.lge.service.solution.data.CommunityFcmData;
import com.lge.service.solution.retrofit.data.qna.QnALGMV;
import com.lge.service.solution.retrofit.data.qna.QnAattachment;
import com.lge.service.solution.retrofit.data.qna.QnAfaqData;
import com.lge.service.solution.retrofit.data.qna.QnAreply;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.FileUtil;
import com.lge.service.solution.util.Util;
import com.lge.service.solution.util.VolatileData;
import com.lge.service.solution.util.linkClickableSpan;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;

/**
 * One Q&A post with its attachments and reply thread. The post is loaded by the "qna_uid" extra;
 * the writer can edit or delete it, others can report it, and anyone can like or bookmark it and
 * write, edit, delete or report replies. Back returns to the list screen that opened it with the
 * post's current title and counts ("uid", "title", "like", "view", "reply"), or with "deleteUid"
 * after a delete.
 */
public class ServiceQnAContentsActivity extends ServiceBaseActivity {
    private static final String TAG = "ServiceQnAContents";
    /**
     * Package of the diagnosis tool app. It is used both to launch the app and to offer its
     * install.
     */
    private static final String LGMV_PACKAGE = "com.lge.android.lgmv";

    /**
     * Ids of the items added in code. onOptionsItemSelected matches on them and passes any other
     * id to the base class.
     */
    private static final int MENU_BOOKMARK = Menu.FIRST + 100;
    private static final int MENU_EDIT = Menu.FIRST + 101;
    private static final int MENU_DELETE = Menu.FIRST + 102;
    private static final int MENU_REPORT = Menu.FIRST + 103;

    /**
     * Whether a like or bookmark is being added or removed, chosen from the current flag before
     * the request.
     */
    public enum SetState {
        REG_STATE,
        CANCEL_STATE
    }

    public enum FAQType {
        FAQ_LIKE,
        FAQ_BOOKMARK
    }

    public enum NicknameType {
        NICKNAME_GET,
        NICKNAME_SET
    }

    /**
     * MAIN_REPLY is a reply to the post, SUB_REPLY a reply under a main reply. The publish
     * listener compares the response's "reply" value with "MAIN_REPLY".
     */
    public enum ReplyMode {
        MAIN_REPLY,
        SUB_REPLY
    }

    /**
     * Decides whether reportReply sends the post's uid or a reply's uid.
     */
    public enum ReportType {
        REPORT_FAQ,
        REPORT_REPLY
    }

    public enum EditorMode {
        MODIFY_EDITOR,
        NEW_EDITOR,
        NO_EDITOR
    }

    public enum AttachmentType {
        IMAGE,
        FILE
    }

    public interface AttachmentOnClickListener {
    }

    public interface ReplyOnClickListener {
    }

    /**
     * Never null once the first load has started: the attachment adapter dismisses it after
     * binding.
     */
    public ProgressDialog mProgressDialog;
    /**
     * Position of the new sub-reply editor row, or -1 when none is open.
     */
    public int openSubReplyPosition = -1;

    /**
     * The post being shown. onNewIntent replaces it when a community push arrives.
     */
    private int mUid;
    /**
     * Null until the first load succeeds; the menu and setLike check for that.
     */
    private QnAfaqData mFaqData;
    /**
     * The post's diagnosis id, "" when it has none. It is also passed to the editor.
     */
    private String mMVid = "";
    /**
     * Reply paging: mPageNumber is the last page shown, mMaxPage is the page count the server
     * reports, and mRequestedPage is the page of the latest request.
     */
    private int mMaxPage = 1;
    private int mPageNumber = 1;
    private int mRequestedPage = 1;
    /**
     * Keeps the scroll listener from asking for the next page while one is still loading.
     */
    private boolean mLoadingReplies = false;
    /**
     * Bumped for each reply request, so only the newest response is applied.
     */
    private int mReplyRequestId = 0;
    /**
     * Row of the sub-reply being published, or -1. The publish listener fills that row in.
     */
    private int mPublishSubPosition = -1;

    /**
     * Attachments split by file type. The adapters hold these same list objects, so the lists are
     * cleared and refilled, never replaced.
     */
    private ArrayList<QnAattachment> mImageList = new ArrayList<>();
    private ArrayList<QnAattachment> mFileList = new ArrayList<>();
    private ArrayList<QnAreply> mReplyList = new ArrayList<>();
    /**
     * The post's diagnosis files, whose names become links in the text.
     */
    private ArrayList<QnALGMV> mLGMVList = new ArrayList<>();

    private ServiceAttachmentAdapter mImageAdapter;
    private ServiceAttachmentAdapter mFileAdapter;
    private ServiceReplyAdapter mReplyAdapter;

    private NestedScrollView mScrollView;
    private TextView mTitleView;
    private TextView mNicknameView;
    private TextView mDateView;
    private TextView mContentsView;
    private TextView mUidView;
    private TextView mLikeCountView;
    private TextView mViewCountView;
    private TextView mReplyCountView;
    private ImageView mLikeIcon;
    private ImageView mLikeBtn;
    private RecyclerView mImageListView;
    private RecyclerView mFileListView;
    private ImageView mAttachmentLine;
    private RecyclerView mReplyListView;
    private View mBottomLayout;
    private EditText mReplyEdit;
    private TextView mReplyPublishBtn;

    private ActivityResultLauncher<Intent> mEditLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_app_qna_contents_activity);

        // An edited post is loaded again so the screen shows what the server stored.
        mEditLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        loadContents();
                    }
                });

        // The views must exist before the extras below are written into them.
        setActionBar();
        initView();

        Intent intent = getIntent();
        mUid = intent.getIntExtra("qna_uid", 0);
        // Shown until the post arrives.
        mTitleView.setText(intent.getStringExtra("qna_title"));
        mNicknameView.setText(intent.getStringExtra("nickname"));

        loadContents();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning the newest intent.
        setIntent(intent);

        // A community push tapped while this screen is on top opens its post here.
        CommunityFcmData communityFcmData = VolatileData.getInstance().getCommunityData();
        if (communityFcmData != null) {
            Logger.d("onNewIntent contents from fcm");
            // Cleared so the same push is not opened again.
            VolatileData.getInstance().setCommunityData(null);
            mUid = communityFcmData.getUid();
            loadContents();
        }
    }

    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText(getString(R.string.docs_action_bar_title_qna_service));
        // The title goes into the custom toolbar view instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View home = toolbar.findViewById(R.id.toolbar_home);
        home.setVisibility(View.VISIBLE);
        // The home button behaves like back.
        home.setOnClickListener(v -> goBackToList(false));
    }

    private void initView() {
        mScrollView = findViewById(R.id.qna_scrollview);
        mTitleView = findViewById(R.id.tv_qna_detail_title);
        mNicknameView = findViewById(R.id.tv_qna_detail_nickname);
        mDateView = findViewById(R.id.tv_qna_detail_date);
        mContentsView = findViewById(R.id.tv_qna_detail_contents);
        mUidView = findViewById(R.id.tv_qna_contents_uid);
        mLikeCountView = findViewById(R.id.tv_qna_detail_like_count);
        mViewCountView = findViewById(R.id.tv_qna_detail_view_count);
        mReplyCountView = findViewById(R.id.tv_qna_detail_replay_count);
        mLikeIcon = findViewById(R.id.iv_content_like);
        mLikeBtn = findViewById(R.id.iv_contents_like_btn);
        mImageListView = findViewById(R.id.attachment_image_view);
        mFileListView = findViewById(R.id.attachment_list_view);
        mAttachmentLine = findViewById(R.id.attachment_line);
        mReplyListView = findViewById(R.id.reply_list_view);
        mBottomLayout = findViewById(R.id.refrigerant_bottom_layout);
        mReplyEdit = findViewById(R.id.et_input_replay);
        mReplyPublishBtn = findViewById(R.id.reply_publish_button);

        // Images scroll sideways in their own row.
        mImageListView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mImageAdapter = new ServiceAttachmentAdapter(mContext, mImageList, AttachmentType.IMAGE, false, null);
        mImageListView.setAdapter(mImageAdapter);

        mFileListView.setLayoutManager(new LinearLayoutManager(mContext));
        // With nested scrolling off, the outer NestedScrollView moves this list along with the
        // post instead of the list scrolling on its own.
        mFileListView.setNestedScrollingEnabled(false);
        mFileAdapter = new ServiceAttachmentAdapter(mContext, mFileList, AttachmentType.FILE, true, null);
        mFileListView.setAdapter(mFileAdapter);

        mReplyListView.setLayoutManager(new LinearLayoutManager(mContext));
        mReplyListView.setNestedScrollingEnabled(false);
        mReplyAdapter = new ServiceReplyAdapter(mContext, mReplyList, null);
        mReplyListView.setAdapter(mReplyAdapter);

        mLikeBtn.setOnClickListener(v -> setLike());
        mReplyPublishBtn.setOnClickListener(v -> publishReply());

        // Further reply pages load when the post is scrolled to its end.
        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // canScrollVertically(1) is false once the bottom is reached. E.g. with page 1 of 3
            // shown this loads page 2, later page 3, then stops.
            if (!v.canScrollVertically(1) && !mLoadingReplies && mPageNumber < mMaxPage) {
                loadReplies(mPageNumber + 1);
            }
        });
    }

    @Override
    public void onBackPressed() {
        goBackToList(false);
    }

    /**
     * Brings back the list (or my page) that opened this post, so its onNewIntent can update or
     * drop the row.
     */
    private void goBackToList(boolean deleted) {
        // Returns to the class of beforeActivity when it is set, otherwise to the Q&A list.
        Class<?> target = beforeActivity != null ? beforeActivity.getClass() : ServiceQnAListActivity.class;
        Intent intent = new Intent(mContext, target);
        // CLEAR_TOP removes the screens above the target, and SINGLE_TOP keeps the existing target
        // instance, so it gets onNewIntent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (deleted) {
            intent.putExtra("deleteUid", mUid);
        } else if (mFaqData != null) {
            intent.putExtra("uid", mUid);
            intent.putExtra("title", mFaqData.getTitle());
            intent.putExtra("like", String.valueOf(mFaqData.getLikeCount()));
            intent.putExtra("view", String.valueOf(mFaqData.getViewCount()));
            intent.putExtra("reply", String.valueOf(mFaqData.getReplyCount()));
        }
        startActivity(intent);
        finish();
    }

    private void loadContents() {
        // A reload, after an edit or a push, replaces a dialog still on screen instead of stacking
        // a second one.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = Util.showProgress(mContext, getString(R.string.sp_loading));

        Bundle bundle = new Bundle();
        bundle.putInt("uid", mUid);
        new QnA(mContext, mCACDetailHttpListener).queryQnADetail(bundle);
    }

    private CACHttpClient.CACHttpListener mCACDetailHttpListener = new CACHttpClient.CACHttpListener() {
        @Override
        public void onCACResponse(Bundle bundle) {
            // RESPONSE_TYPE false means the request failed.
            boolean success = bundle.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
            Logger.d("CACHttpListener QnA contents success ? : " + success);
            if (success) {
                try {
                    Gson gson = new Gson();
                    QnAfaqData faqData = gson.fromJson(bundle.getString(CACHttpClient.JSON_FAQDATA), QnAfaqData.class);

                    ArrayList<QnAattachment> images = new ArrayList<>();
                    ArrayList<QnAattachment> files = new ArrayList<>();
                    // Each attachment goes to images or files by FileUtil's type for its name.
                    // Anything not IMAGE_FILE becomes a file row.
                    JSONArray jAryAttachment = new JSONArray(bundle.getString(CACHttpClient.JSON_ATTACHMENT));
                    for (int i = 0; i < jAryAttachment.length(); i++) {
                        QnAattachment attachment = gson.fromJson(jAryAttachment.getJSONObject(i).toString(), QnAattachment.class);
                        if (FileUtil.getFileType(attachment.getName()) == FileUtil.FileType.IMAGE_FILE) {
                            images.add(attachment);
                        } else {
                            files.add(attachment);
                        }
                    }

                    ArrayList<QnAreply> replies = parseReplies(bundle.getString(CACHttpClient.JSON_REPLY));
                    // 0 when the key is missing, which the scroll check treats as no further
                    // pages.
                    int maxPage = bundle.getInt("maxPage");
                    String mvid = bundle.getString("mvid", "");

                    // Parsing happens here; only the view updates in showContents run on the UI
                    // thread.
                    runOnUiThread(() -> showContents(faqData, images, files, replies, maxPage, mvid));
                    // Returning skips the error path below.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            runOnUiThread(() -> {
                // Dismissed here because showContents never runs on failure.
                mProgressDialog.dismiss();
                Util.showErrorMessage(mContext);
            });
        }
    };

    /**
     * Throws on malformed JSON. Both callers catch the exception and show an error.
     */
    private ArrayList<QnAreply> parseReplies(String json) throws Exception {
        ArrayList<QnAreply> replies = new ArrayList<>();
        JSONArray jAryReply = new JSONArray(json);
        Gson gson = new Gson();
        for (int i = 0; i < jAryReply.length(); i++) {
            replies.add(gson.fromJson(jAryReply.getJSONObject(i).toString(), QnAreply.class));
        }
        return replies;
    }

    private void showContents(QnAfaqData faqData, ArrayList<QnAattachment> images, ArrayList<QnAattachment> files,
                              ArrayList<QnAreply> replies, int maxPage, String mvid) {
        // Set before the helpers below, which all read mFaqData.
        mFaqData = faqData;

        mTitleView.setText(faqData.getTitle());
        mNicknameView.setText(faqData.getNickname());
        mDateView.setText(shortDate(faqData.getCreateDate()));
        mUidView.setText(String.valueOf(mUid));
        mViewCountView.setText(String.valueOf(faqData.getViewCount()));
        updateLikeView();
        updateReplyCount();
        showPostContents();

        mImageList.clear();
        mImageList.addAll(images);
        mImageAdapter.notifyDataSetChanged();
        // An empty list hides its view, so it takes no space.
        mImageListView.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);

        mFileList.clear();
        mFileList.addAll(files);
        mFileAdapter.notifyDataSetChanged();
        mFileListView.setVisibility(files.isEmpty() ? View.GONE : View.VISIBLE);
        mAttachmentLine.setVisibility(files.isEmpty() ? View.GONE : View.VISIBLE);

        // A reload drops any open sub-reply editor, because the list is rebuilt from the server.
        openSubReplyPosition = -1;
        mReplyList.clear();
        mReplyList.addAll(replies);
        mReplyAdapter.notifyDataSetChanged();
        mMaxPage = maxPage;
        // Paging restarts, since the first page came with the post.
        mPageNumber = 1;
        setBottomReplyEditor(true);

        // A JSON null reads as the text "null".
        mMVid = (mvid == null || "null".equals(mvid)) ? "" : mvid;
        // Old names are cleared so links of the previous post are not applied. The text is linked
        // again when the new names arrive.
        mLGMVList.clear();
        if (!mMVid.isEmpty()) {
            loadLGMVNames(mMVid);
        }

        // Rebuilds the menu now that mFaqData is set; onCreateOptionsMenu adds nothing before
        // that.
        invalidateOptionsMenu();
        // With attachments the adapter dismisses the dialog once their rows are bound.
        if (images.isEmpty() && files.isEmpty()) {
            mProgressDialog.dismiss();
        }
    }

    private void showPostContents() {
        // Null content is shown as empty text.
        String contents = mFaqData.getContent() == null ? "" : mFaqData.getContent();
        mContentsView.setText(contents);
        // Diagnosis spans are set first, then web links, on the same text.
        setMVDiagLink(contents, mContentsView);
        setLink(mContentsView);
    }

    private void updateLikeView() {
        // A flag of 1 means set; any other value means not set.
        boolean liked = mFaqData.getLiked() == 1;
        mLikeBtn.setSelected(liked);
        mLikeIcon.setSelected(liked);
        mLikeCountView.setText(String.valueOf(mFaqData.getLikeCount()));
    }

    private void updateReplyCount() {
        mReplyCountView.setText(String.valueOf(mFaqData.getReplyCount()));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" without the seconds, as in the reply rows.
     */
    private String shortDate(String date) {
        if (date == null) {
            return "";
        }
        // A 19-character value loses its last 3 characters, the ":ss" part. Shorter values pass
        // unchanged.
        return date.length() > 16 ? date.substring(0, 16) : date;
    }

    private String now() {
        // Local time in the same format the server uses, for rows added before a reload.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        if (mFaqData != null) {
            // The label names the action: remove when the post is bookmarked, add otherwise.
            menu.add(Menu.NONE, MENU_BOOKMARK, 1, mFaqData.getBookmark() == 1 ? R.string.qna_menu_bookmark_remove : R.string.qna_menu_bookmark);
            // An edit flag of 0 marks the user's own post, as with replies.
            if (mFaqData.getEdit() == 0) {
                // reply_extra holds the edit and delete labels at indexes 0 and 1.
                String[] extra = getResources().getStringArray(R.array.reply_extra);
                menu.add(Menu.NONE, MENU_EDIT, 2, extra[0]);
                menu.add(Menu.NONE, MENU_DELETE, 3, extra[1]);
            } else {
                menu.add(Menu.NONE, MENU_REPORT, 4, R.string.qna_menu_report);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_BOOKMARK:
                setBookmark();
                return true;
            case MENU_EDIT:
                editContents();
                return true;
            case MENU_DELETE:
                confirmDeleteContents();
                return true;
            case MENU_REPORT:
                confirmReportContents();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setLike() {
        if (mFaqData == null) {
            return;
        }
        // A toggle: a liked post sends a cancel, any other sends a register.
        SetState state = mFaqData.getLiked() == 1 ? SetState.CANCEL_STATE : SetState.REG_STATE;
        Bundle bundle = new Bundle();
        bundle.putInt("uid", mUid);
        new QnA(mContext, mCACSelectHttpListener).queryQnASelect(bundle, state, FAQType.FAQ_LIKE);
    }

    private void setBookmark() {
        // Reachable only from the menu item, which exists only once mFaqData is set.
        SetState state = mFaqData.getBookmark() == 1 ? SetState.CANCEL_STATE : SetState.REG_STATE;
        Bundle bundle = new Bundle();
        bundle.putInt("uid", mUid);
        new QnA(mContext, mCACSelectHttpListener).queryQnASelect(bundle, state, FAQType.FAQ_BOOKMARK);
    }

    private CACHttpClient.CACHttpListener mCACSelectHttpListener = new CACHttpClient.CACHttpListener() {
        @Override
        public void onCACResponse(Bundle bundle) {
            boolean success = bundle.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
            // Defaults to 1, so a response without result_code counts as refused.
            int resultCode = bundle.getInt("result_code", 1);
            String msg = bundle.getString("msg", "");
            String type = bundle.getString("type", "");
            // Whether the server applied a register or a cancel is read from the response, not
            // from the request state.
            boolean reg = CACHttpClient.REG.equals(bundle.getString("state"));

            runOnUiThread(() -> {
                if (!success) {
                    Util.showErrorMessage(mContext);
                } else if (resultCode != 0) {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                } else if (CACHttpClient.LIKE.equals(type)) {
                    mFaqData.setLiked(reg ? 1 : 0);
                    // Counted locally instead of reloading. Math.max keeps the count from going
                    // below 0, e.g. a cancel at 0 stays 0.
                    mFaqData.setLikeCount(Math.max(0, mFaqData.getLikeCount() + (reg ? 1 : -1)));
                    updateLikeView();
                } else {
                    mFaqData.setBookmark(reg ? 1 : 0);
                    // The menu label switches between add and remove.
                    invalidateOptionsMenu();
                }
            });
        }
    };

    private void editContents() {
        // Images first, then files, in one list for the editor.
        ArrayList<QnAattachment> attachments = new ArrayList<>(mImageList);
        attachments.addAll(mFileList);

        Intent intent = new Intent(mContext, ServiceQnAEditActivity.class);
        intent.putExtra("qna_uid", mUid);
        intent.putExtra("qna_title", mFaqData.getTitle());
        intent.putExtra("qna_contents", mFaqData.getContent());
        intent.putExtra("qna_attachment", attachments);
        intent.putExtra("mvid", mMVid);
        mEditLauncher.launch(intent);
    }

    private void confirmDeleteContents() {
        new AlertDialog.Builder(mContext)
                .setTitle(mFaqData.getTitle())
                .setPositiveButton(R.string.sp_dlg_delete, (dialog, which) -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("uid", mUid);
                    // Sent only after the user confirms.
                    new QnA(mContext, mCACDeleteHttpListener).queryQnADelete(bundle);
                })
                .setNegativeButton(R.string.sp_dlg_cancel, null)
                .show();
    }

    private CACHttpClient.CACHttpListener mCACDeleteHttpListener = new CACHttpClient.CACHttpListener() {
        @Override
        public void onCACResponse(Bundle bundle) {
            boolean success = bundle.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
            int resultCode = bundle.getInt("result_code", 1);
            String msg = bundle.getString("msg", "");
            runOnUiThread(() -> {
                // Only a success with result code 0 leaves the screen.
                if (success && resultCode == 0) {
                    goBackToList(true);
                } else if (success) {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                } else {
                    Util.showErrorMessage(mContext);
                }
            });
        }
    };

    private void confirmReportContents() {
        new AlertDialog.Builder(mContext)
                .setMessage(R.string.popup_msg_report_qna)
                .setPositiveButton(R.string.popup_btn_ok, (dialog, which) -> reportReply(0, 0, ReportType.REPORT_FAQ))
                .setNegativeButton(R.string.popup_btn_cancel, null)
                .show();
    }

    public void setBottomReplyEditor(boolean visible) {
        // Hidden while a sub-reply editor row is open, and shown again after a publish, an edit or
        // a reload.
        mBottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void publishReply() {
        String content = mReplyEdit.getText().toString();
        // Blank or whitespace-only text sends nothing, but the text itself is sent untrimmed.
        if (TextUtils.isEmpty(content.trim())) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("uid", mUid);
        bundle.putString("content", content);
        // The response reaches mCACPublishReplyListener, which also handles sub-replies.
        new Reply(mContext, mCACPublishReplyListener).queryPublishReply(bundle, ReplyMode.MAIN_REPLY);
        setVirtualKeypadHide();
    }

    /**
     * Opens an editor row for a new sub-reply under the main reply at position, after the replies
     * already in its thread. Only one such editor is open at a time.
     */
    public void createSubReply(int position, EditorMode editorMode) {
        // A recorded position at or past the list end is not removed.
        if (openSubReplyPosition != -1 && openSubReplyPosition < mReplyList.size()) {
            mReplyAdapter.deleteItem(openSubReplyPosition);
            // Removing a row above the target shifts the target up by one, e.g. an editor at 2 and
            // a target at 5 make the target 4.
            if (openSubReplyPosition < position) {
                position--;
            }
        }
        openSubReplyPosition = -1;

        QnAreply parent = mReplyList.get(position);
        int insert = position + 1;
        // Sub-replies (sub not 0) follow their main reply, so the editor goes after the last of
        // them. E.g. a main reply at 3 with subs at 4 and 5 gives insert 6.
        while (insert < mReplyList.size() && mReplyList.get(insert).getSub() != 0) {
            insert++;
        }

        QnAreply editor = new QnAreply();
        // The same group as the parent, so the row belongs to that thread.
        editor.setGroup(parent.getGroup());
        editor.setSub(1);
        // editorMode 1 marks an open editor row. The edit listener skips such rows, and a
        // published row is set to -1.
        editor.setEditorMode(1);
        editor.setNickname(CACHttpClient.USER_NICKNAME);
        editor.setContent("");
        editor.setCreateDate(now());
        mReplyAdapter.insertItem(editor, insert);

        openSubReplyPosition = insert;
        // The bottom box stays hidden while the editor row is open.
        setBottomReplyEditor(false);
    }

    public void publishSubReply(int position, String content, ReplyMode replyMode) {
        // Remembered so the response can fill in this row.
        mPublishSubPosition = position;

        int parentUid = 0;
        // Walks up to the nearest main reply, e.g. an editor at 6 under a main reply at 3 gets row
        // 3's uid. When none is found, the uid stays 0.
        for (int i = position; i >= 0; i--) {
            if (mReplyList.get(i).getSub() == 0) {
                parentUid = mReplyList.get(i).getUid();
                break;
            }
        }

        Bundle bundle = new Bundle();
        bundle.putInt("uid", mUid);
        bundle.putInt("rUid", parentUid);
        bundle.putString("content", content);
        new Reply(mContext, mCACPublishReplyListener).queryPublishReply(bundle, replyMode);
        setVirtualKeypadHide();
    }

    private CACHttpClient.CACHttpListener mCACPublishReplyListener = new CACHttpClient.CACHttpListener() {
        @Override
        public void onCACResponse(Bundle bundle) {
            boolean success = bundle.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
            // The response carries the mode name under "reply".
            boolean mainReply = "MAIN_REPLY".equals(bundle.getString("reply"));
            int replyUid = bundle.getInt("uid");
            String content = bundle.getString("content");
            String nickname = bundle.getString("nickname");

            runOnUiThread(() -> {
                if (!success) {
                    // A failed sub-reply keeps its editor row open with the text for another try.
                    if (mPublishSubPosition >= 0 && mPublishSubPosition < mReplyList.size()) {
                        openSubReplyPosition = mPublishSubPosition;
                        mPublishSubPosition = -1;
                        setBottomReplyEditor(false);
                    }
                    Util.showErrorMessage(mContext);
                    return;
                }

                if (mainReply) {
                    // Appended only when every page is loaded; otherwise it arrives with the last
                    // page.
                    if (mPageNumber >= mMaxPage) {
                        QnAreply reply = new QnAreply();
                        reply.setUid(replyUid);
                        // A new main reply starts its own group, keyed by its uid.
                        reply.setGroup(replyUid);
                        reply.setSub(0);
                        // Edit flag 0 marks the reply as the user's own, as for the post.
                        reply.setEdit(0);
                        reply.setNickname(nickname);
                        reply.setContent(content);
                        reply.setCreateDate(now());
                        mReplyAdapter.addItem(reply);
                    }
                    // Cleared only on success, so a failed send keeps the text.
                    mReplyEdit.setText("");
                } else if (mPublishSubPosition >= 0 && mPublishSubPosition < mReplyList.size()) {
                    QnAreply reply = mReplyList.get(mPublishSubPosition);
                    reply.setUid(replyUid);
                    reply.setEdit(0);
                    reply.setNickname(nickname);
                    reply.setContent(content);
                    // -1 turns the editor row into a published reply.
                    reply.setEditorMode(-1);
                    mPublishSubPosition = -1;
                    mReplyAdapter.notifyDataSetChanged();
                }

                // The count goes up locally for either kind of reply.
                mFaqData.setReplyCount(mFaqData.getReplyCount() + 1);
                updateReplyCount();
                setBottomReplyEditor(true);
            });
        }
    };

    public void editReply(int position, String content, ReplyMode replyMode) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        Bundle bundle = new Bundle();
        // The request is sent by reply uid, so the response is matched back by uid, not by
        // position.
        bundle.putInt("uid", mReplyList.get(position).getUid());
        bundle.putString("content", content);
        new Reply(mContext, mCACEditReplyListener).queryEditReplay(bundle, replyMode);
        setVirtualKeypadHide();
    }

    private CACHttpClient.CACHttpListener mCACEditReplyListener = new CACHttpClient.CACHttpListener() {
        @Override
        public void onCACResponse(Bundle bundle) {
            boolean success = bundle.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
            int replyUid = bundle.getInt("uid");
            String content = bundle.getString("content");

            runOnUiThread(() -> {
                if (!success) {
                    Util.showErrorMessage(mContext);
                    return;
                }
                for (int i = 0; i < mReplyList.size(); i++) {
                    QnAreply reply = mReplyList.get(i);
                    // Editor rows are skipped, so an open editor is never updated by an edit
                    // response.
                    if (reply.getUid() == replyUid && reply.getEditorMode() != 1) {
                        reply.setContent(content);
                        mReplyAdapter.editItem(i, false);
                        break;
                    }
                }
                mReplyAdapter.notifyDataSetChanged();
                setBottomReplyEditor(true);
            });
        }
    };

    public void deleteReply(int position, ReplyMode replyMode) {
        Bundle bundle = new Bundle();
        bundle.putInt("uid", mReplyList.get(position).getUid());
        new Reply(mContext, mCACDeleteReplyListener).queryDeleteReplay(bundle, replyMode);
    }

    private CACHttpClient.CACHttpListener mCACDeleteReplyListener = new CACHttpClient.CACHttpListener() {
        @Override
        public void onCACResponse(Bundle bundle) {
            boolean success = bundle.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
            runOnUiThread(() -> {
                if (!success) {
                    Util.showErrorMessage(mContext);
                    return;
                }
                // Kept at 0 or above.
                mFaqData.setReplyCount(Math.max(0, mFaqData.getReplyCount() - 1));
                updateReplyCount();
                // The server decides whether the thread keeps a "Deleted comment" row, so the
                // replies are loaded again from the first page.
                loadReplies(1);
            });
        }
    };

    private void loadReplies(int page) {
        // Set before the request, so the scroll listener cannot start a second one.
        mLoadingReplies = true;
        // Overwritten by each call, matching the only response that will be applied.
        mRequestedPage = page;
        Bundle bundle = new Bundle();
        bundle.putInt("uid", mUid);
        bundle.putInt("page", page);
        final int requestId = ++mReplyRequestId;
        // Only the latest reply request is shown; an older one still in flight is dropped.
        new Reply(mContext, new CACHttpClient.CACHttpListener() {
            @Override
            public void onCACResponse(Bundle response) {
                runOnUiThread(() -> {
                    // Runs on the UI thread, where mReplyRequestId is also changed.
                    if (requestId == mReplyRequestId) {
                        mCACGetReplyListener.onCACResponse(response);
                    }
                });
            }
        }).queryGetReplay(bundle);
    }

    private CACHttpClient.CACHttpListener mCACGetReplyListener = new CACHttpClient.CACHttpListener() {
        @Override
        public void onCACResponse(Bundle bundle) {
            boolean success = bundle.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
            ArrayList<QnAreply> replies = null;
            if (success) {
                try {
                    replies = parseReplies(bundle.getString(CACHttpClient.JSON_STRING));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            final ArrayList<QnAreply> page = replies;
            // 0 when the key is missing.
            final int maxPage = bundle.getInt("maxPage");

            runOnUiThread(() -> {
                // Cleared on failure too, so a later scroll can try again.
                mLoadingReplies = false;
                if (page == null) {
                    Util.showErrorMessage(mContext);
                    return;
                }
                // Page 1 replaces the list, as after a delete; later pages append, e.g. 10 rows
                // shown plus a page of 10 give 20.
                if (mRequestedPage == 1) {
                    mReplyList.clear();
                    openSubReplyPosition = -1;
                    setBottomReplyEditor(true);
                }
                mReplyList.addAll(page);
                // Advanced only on success, so a failed page is asked for again on the next
                // scroll.
                mPageNumber = mRequestedPage;
                mMaxPage = maxPage;
                mReplyAdapter.notifyDataSetChanged();
            });
        }
    };

    public void reportReply(int position, int reason, ReportType reportType) {
        Bundle bundle = new Bundle();
        // The post's uid for REPORT_FAQ, otherwise the uid of the reply at position.
        bundle.putInt("uid", reportType == ReportType.REPORT_FAQ ? mUid : mReplyList.get(position).getUid());
        bundle.putInt("reason", reason);
        new Reply(mContext, mCACReportListener).queryReportReplay(bundle, reportType);
    }

    private CACHttpClient.CACHttpListener mCACReportListener = new CACHttpClient.CACHttpListener() {
        @Override
        public void onCACResponse(Bundle bundle) {
            boolean success = bundle.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
            String msg = bundle.getString("msg");
            runOnUiThread(() -> {
                if (success) {
                    Toast.makeText(mContext, R.string.qna_toast_reported, Toast.LENGTH_SHORT).show();
                } else if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                } else {
                    Util.showErrorMessage(mContext);
                }
            });
        }
    };

    /**
     * Opens a file attachment: diagnosis data (csv with an mvUid) in the diagnosis tool app, any
     * other file through the download that opens it once stored.
     */
    public void fileDownload(int position) {
        QnAattachment attachment = mFileList.get(position);
        // Only a CSV with a positive diagnosis uid opens in the diagnosis app. A CSV without one
        // is downloaded like any other file.
        if (FileUtil.getFileType(attachment.getName()) == FileUtil.FileType.CSV_FILE && attachment.getMvUid() > 0) {
            getLink(String.valueOf(attachment.getMvUid()));
        } else {
            startDownload("REQUEST_QNA_TYPE", attachment.getUrl(), attachment.getName());
        }
    }

    @Override
    protected void updateForFileName(Bundle data) {
        // A stored file switches its row to the view icon.
        runOnUiThread(() -> mFileAdapter.notifyDataSetChanged());
    }

    private void loadLGMVNames(String mvid) {
        Bundle bundle = new Bundle();
        bundle.putString("id", mvid);
        new QnA(mContext, mCACLGMVHttpListener).queryGetLGMV(bundle);
    }

    private CACHttpClient.CACHttpListener mCACLGMVHttpListener = new CACHttpClient.CACHttpListener() {
        @Override
        public void onCACResponse(Bundle bundle) {
            // A failed lookup leaves the text without diagnosis links.
            if (!bundle.getBoolean(CACHttpClient.RESPONSE_TYPE, false)) {
                return;
            }
            ArrayList<QnALGMV> list = new ArrayList<>();
            try {
                JSONArray jAry = new JSONArray(bundle.getString(CACHttpClient.JSON_STRING));
                Gson gson = new Gson();
                for (int i = 0; i < jAry.length(); i++) {
                    list.add(gson.fromJson(jAry.getJSONObject(i).toString(), QnALGMV.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A list that fails to parse is dropped, and the old list is kept.
                return;
            }
            runOnUiThread(() -> {
                mLGMVList.clear();
                mLGMVList.addAll(list);
                if (mFaqData != null) {
                    // The text is set again so the new names become links.
                    showPostContents();
                }
                // Reply rows are rebound as well, now with the new list.
                mReplyAdapter.notifyDataSetChanged();
            });
        }
    };

    /**
     * Makes every diagnosis file name of this post found in content a link that opens the file in
     * the diagnosis tool app. The view is left as it is when content names none.
     */
    public void setMVDiagLink(String content, TextView textView) {
        // With no names there is nothing to link, and the text the caller set stays.
        if (content == null || mLGMVList.isEmpty()) {
            return;
        }
        SpannableString spannable = new SpannableString(content);
        boolean found = false;
        for (int i = 0; i < mLGMVList.size(); i++) {
            QnALGMV lgmv = mLGMVList.get(i);
            String name = lgmv.getName();
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            // Every occurrence is linked, not just the first, e.g. a name found at 5 and at 40
            // gets two spans.
            int start = content.indexOf(name);
            while (start >= 0) {
                // Each span carries the list index and the file's uid as text.
                spannable.setSpan(new linkClickableSpan(this, i, String.valueOf(lgmv.getMvUid())),
                        start, start + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                found = true;
                // Searching on from the end of the match keeps overlapping matches of the same
                // name out.
                start = content.indexOf(name, start + name.length());
            }
        }
        if (found) {
            textView.setText(spannable);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Turns web addresses in the text into links, keeping links set by setMVDiagLink.
     */
    public void setLink(TextView textView) {
        Linkify.addLinks(textView, Linkify.WEB_URLS);
    }

    /**
     * Opens one diagnosis file, by its uid, in the diagnosis tool app, or offers to install the
     * app.
     */
    public void getLink(String uid) {
        // Null when the app is not installed, which leads to the install offer.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(LGMV_PACKAGE);
        if (launchIntent == null) {
            Util.showLGMVDialog(mContext, LGMV_PACKAGE);
            return;
        }
        // NEW_TASK runs the app in its own task, and CLEAR_TOP drops screens above an existing
        // instance of its launch activity.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.putExtra("type", "qnaviewer");
        launchIntent.putExtra("uid", uid);
        // The signed-in user's id is read from Config under "user_id".
        launchIntent.putExtra("id", Config.get("user_id", mContext));
        Logger.d("LGMV viewer >>> uid = " + uid);
        try {
            startActivity(launchIntent);
        } catch (ActivityNotFoundException e) {
            Util.showLGMVDialog(mContext, LGMV_PACKAGE);
        }
    }
}
