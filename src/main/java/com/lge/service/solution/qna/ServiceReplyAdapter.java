/*
 * Lists a Q&A post's replies in a RecyclerView, showing each QnAreply as a main reply (sub 0) or a
 * sub-reply by switching between two halves of one row layout. Every row also holds an inline
 * editor, and the reply's stored editor mode (0 modify, 1 new, any other value none) decides
 * whether the row shows its text or its editor. Menu, reply, publish and cancel taps go to the
 * context, which must be a ServiceQnAContentsActivity, and the add, insert, edit and delete
 * methods change rows. editorMode, replyMode and modify_subReply are shared by all rows and hold
 * whatever the latest bind or menu action stored.
 */
package com.lge.service.solution.qna;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lge.service.solution.R;
import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.lge.service.solution.popup.ServiceAppBaseDialog;
import com.lge.service.solution.popup.ServiceAppPopupUtil;
import com.lge.service.solution.retrofit.data.qna.QnAreply;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class ServiceReplyAdapter extends RecyclerView.Adapter<ServiceReplyAdapter.ReplyViewHolder>{

    private static final String TAG = "ServiceReplyAdapter";
    private Context mContext;
    /**
     * The caller's list itself, not a copy; every add or remove here changes that list, and each
     * position below is an index into it.
     */
    private ArrayList<QnAreply> mReplyList;
    /**
     * Holds only the most recently created holder; each onCreateViewHolder call overwrites it.
     */
    private ReplyViewHolder mReplyViewHolder;
    /**
     * The parent passed to onCreateViewHolder, which is the RecyclerView; editItem casts it back
     * to find holders on screen, so it stays null until the first holder is created.
     */
    private ViewGroup mParent;
    private Dialog extraDialog;
    private ServiceQnAContentsActivity.ReplyOnClickListener mReplyOnClickListener;
    /**
     * Shared by all rows and rewritten by isEditorMode during binds, the Edit menu and sub-reply
     * cancel, so a click that reads it gets the last stored value, not necessarily its own row's.
     */
    private ServiceQnAContentsActivity.EditorMode editorMode;
    private ServiceQnAContentsActivity.ReplyMode replyMode;
    /**
     * True only between choosing Edit on a sub-reply and that editor's publish or cancel; one flag
     * serves every row.
     */
    private boolean modify_subReply = false;

    public static final int MAX_COUNT = 14;

    /**
     * Row types returned by getItemViewType; position 0 gets its own type, so RecyclerView
     * recycles it in a separate pool, though both types inflate the same layout.
     */
    private static final int FIRST_VIEW = 0;
    private static final int NORMAL_VIEW = 1;

    /**
     * Every click handler casts the stored context to ServiceQnAContentsActivity, so any other
     * context type throws ClassCastException on the first tap.
     */
    public ServiceReplyAdapter(Context context, ArrayList<QnAreply> QnAreplyList, ServiceQnAContentsActivity.ReplyOnClickListener l) {
        super();
        this.mReplyList = QnAreplyList;
        this.mContext = context;
        this.mReplyOnClickListener = l;
    }

    @Override
    public ReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mParent = parent;

        // attachToRoot is false because RecyclerView attaches the row itself; viewType is not
        // consulted, so every row gets comment_list_group.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.comment_list_group, parent, false);
        mReplyViewHolder = new ReplyViewHolder(view);
        Logger.d("onCreateViewHolder");

        return mReplyViewHolder;
    }

    @Override
    public void onBindViewHolder(ReplyViewHolder viewholder, int position) {
        Logger.d("onBindViewHolder");

        // Example: sub 0 gives MAIN_REPLY, while sub 1 or any other nonzero value gives SUB_REPLY;
        // the result also overwrites the shared replyMode field.
        replyMode = mReplyList.get(position).getSub() == 0 ? ServiceQnAContentsActivity.ReplyMode.MAIN_REPLY : ServiceQnAContentsActivity.ReplyMode.SUB_REPLY;
        if(replyMode == ServiceQnAContentsActivity.ReplyMode.MAIN_REPLY){
            viewholder.replyView.setVisibility(View.VISIBLE);
            viewholder.replySubView.setVisibility(View.GONE);
            // A main row always starts in display mode, so an open main-row editor closes whenever
            // the row is bound again.
            viewholder.fl_comment_item.setVisibility(View.VISIBLE);
            viewholder.fl_comment_editor.setVisibility(View.GONE);

            // Only the first row hides its divider line.
            if(position == 0){
                viewholder.iv_commnet_line.setVisibility(View.GONE);
            }
            viewholder.nickName.setText(mReplyList.get(position).getNickname());
            viewholder.content.setText(mReplyList.get(position).getContent());
            // The literal "Deleted comment" from the server is swapped for the localized title,
            // and the menu and reply buttons are hidden so a deleted reply cannot be edited or
            // answered. A recycled row shows them again for a live reply.
            if(mReplyList.get(position).getContent().equals("Deleted comment")){
                viewholder.content.setText(mContext.getResources().getString(R.string.qna_contents_deleted_reply_title));
                viewholder.extra.setVisibility(View.GONE);
                viewholder.write.setVisibility(View.GONE);
            } else {
                viewholder.extra.setVisibility(View.VISIBLE);
                viewholder.write.setVisibility(View.VISIBLE);
            }
            // The editor nickname is filled now even though the editor stays hidden until Edit is
            // chosen.
            viewholder.tv_comment_editor_nickname.setText(mReplyList.get(position).getNickname());

            ((ServiceQnAContentsActivity) mContext).setMVDiagLink(mReplyList.get(position).getContent(), viewholder.content);

            ((ServiceQnAContentsActivity) mContext).setLink(viewholder.content);

            // Keeps the first 16 characters of the create date; a shorter string throws
            // StringIndexOutOfBoundsException.
            viewholder.date.setText(mReplyList.get(position).getCreateDate().substring(0, 16));
            // Passes the shared editorMode as it stands at click time, along with the position
            // captured at bind time.
            viewholder.write.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ServiceQnAContentsActivity) mContext).createSubReply(position, editorMode);
                }
            });
            viewholder.extra.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An edit value of 0 opens the Edit/Delete menu; any other value opens the
                    // report dialog instead.
                    if(mReplyList.get(position).getEdit() == 0){
                        showDefaultExtraDialog(viewholder, position , mReplyList.get(position).getContent().toString());
                    }else{
                        showExtraReportDialog(position);
                    }
                }
            });
            viewholder.comment_editor_publish_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A main-reply editor always submits through editReply as MAIN_REPLY;
                    // modify_subReply is not consulted on this path.
                    String strContent = viewholder.et_comment_editor_write.getText().toString();
                    ((ServiceQnAContentsActivity) mContext).editReply(position, strContent, ServiceQnAContentsActivity.ReplyMode.MAIN_REPLY);
                }
            });
            viewholder.comment_editor_cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ServiceQnAContentsActivity) mContext).setBottomReplyEditor(true);

                    // Closing the inline editor turns the activity's bottom editor back on,
                    // undoing setBottomReplyEditor(false) from the Edit menu.
                    FrameLayout itemLayout = viewholder.fl_comment_item;
                    FrameLayout editorLayout = viewholder.fl_comment_editor;
                    itemLayout.setVisibility(View.VISIBLE);
                    editorLayout.setVisibility(View.GONE);

                    // The keyboard call is posted 50 ms later instead of run inline, so it runs on
                    // the main thread's looper after this click and the visibility change have
                    // been handled.
                    Handler delayHandler = new Handler();
                    delayHandler.postDelayed(new Runnable() {
                        public void run() {
                            InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.hideSoftInputFromWindow(viewholder.et_comment_editor_write.getWindowToken(), 0);
                        }
                    }, 50);
                }
            });

            // Keep the parent from stealing touches so the editor can scroll its own text
            viewholder.et_comment_editor_write.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // The mask strips the pointer-index bits, so only the action code is compared.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_SCROLL:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                        case MotionEvent.ACTION_BUTTON_PRESS:
                            InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.showSoftInput(viewholder.et_comment_editor_write, 1);
                            break;
                    }
                    // Returning false lets the EditText still handle the touch itself, so cursor
                    // placement and selection keep working.
                    return false;
                }
            });

        }else{
            // A sub row shows only its sub half; the main-half views keep whatever state they had.
            viewholder.replyView.setVisibility(View.GONE);
            viewholder.replySubView.setVisibility(View.VISIBLE);

            viewholder.sub_nickName.setText(mReplyList.get(position).getNickname());
            viewholder.sub_content.setText(mReplyList.get(position).getContent());
            // A deleted sub-reply hides its menu button; sub rows have no reply button to hide.
            if(mReplyList.get(position).getContent().equals("Deleted comment")){
                viewholder.sub_content.setText(mContext.getResources().getString(R.string.qna_contents_deleted_reply_title));
                viewholder.sub_extra.setVisibility(View.GONE);
            } else {
                viewholder.sub_extra.setVisibility(View.VISIBLE);
            }

            ((ServiceQnAContentsActivity) mContext).setMVDiagLink(mReplyList.get(position).getContent(), viewholder.sub_content);

            ((ServiceQnAContentsActivity) mContext).setLink(viewholder.sub_content);

            viewholder.sub_date.setText(mReplyList.get(position).getCreateDate().substring(0, 16));
            viewholder.sub_extra.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mReplyList.get(position).getEdit() == 0){
                        showDefaultExtraDialog(viewholder, position , mReplyList.get(position).getContent().toString());
                    }else{
                        showExtraReportDialog(position);
                    }
                }
            });

            // Trace: mode 1 (a row added for a new sub-reply) opens an empty, focused editor with
            // the keyboard; mode -1 shows the text; mode 0, set by Edit, shows the editor with
            // whatever text it holds.
            editorMode = isEditorMode(position);
            if (editorMode == ServiceQnAContentsActivity.EditorMode.NEW_EDITOR) {

                viewholder.fl_comment_sub_item.setVisibility(View.GONE);
                viewholder.fl_comment_sub_editor.setVisibility(View.VISIBLE);

                // The editor is labelled with CACHttpClient.USER_NICKNAME, the current user's
                // nickname, not the row's author.
                viewholder.tv_comment_sub_editor_nickname.setText(CACHttpClient.USER_NICKNAME);
                // The text is cleared on each bind so a recycled holder does not carry another
                // row's draft into a new sub-reply.
                viewholder.et_comment_sub_editor_write.setText("");
                viewholder.et_comment_sub_editor_write.setFocusableInTouchMode(true);
                viewholder.et_comment_sub_editor_write.requestFocus();

                Handler delayHandler = new Handler();
                delayHandler.postDelayed(new Runnable() {
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(viewholder.et_comment_sub_editor_write, 0);
                    }
                }, 50);

            } else if (editorMode == ServiceQnAContentsActivity.EditorMode.NO_EDITOR) {
                viewholder.fl_comment_sub_item.setVisibility(View.VISIBLE);
                viewholder.fl_comment_sub_editor.setVisibility(View.GONE);
                viewholder.tv_comment_sub_editor_nickname.setText(CACHttpClient.USER_NICKNAME);
            } else {
                viewholder.fl_comment_sub_item.setVisibility(View.GONE);
                viewholder.fl_comment_sub_editor.setVisibility(View.VISIBLE);
            }

            viewholder.comment_sub_editor_publish_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String strContent = viewholder.et_comment_sub_editor_write.getText().toString();
                    // Empty input is ignored and the editor stays open; otherwise the bottom
                    // editor is turned back on and the activity's openSubReplyPosition is reset to
                    // -1 before sending.
                    if (strContent != null && !strContent.equals("")) {
                        ((ServiceQnAContentsActivity) mContext).setBottomReplyEditor(true);
                        ((ServiceQnAContentsActivity) mContext).openSubReplyPosition = -1;

                        // modify_subReply is set by the Edit menu and is adapter-wide, not per
                        // row. It decides whether this submit edits an existing sub-reply or
                        // publishes a new one, and is cleared once that edit is sent.
                        if(modify_subReply == true){
                            modify_subReply = false;
                            ((ServiceQnAContentsActivity) mContext).editReply(position, strContent, ServiceQnAContentsActivity.ReplyMode.SUB_REPLY);
                            // With setShowSoftInputOnFocus(false), the keyboard no longer opens by
                            // itself when this EditText regains focus after sending.
                            viewholder.et_comment_sub_editor_write.setShowSoftInputOnFocus(false);
                        }else{
                            ((ServiceQnAContentsActivity) mContext).publishSubReply(position, strContent, ServiceQnAContentsActivity.ReplyMode.SUB_REPLY);
                            viewholder.et_comment_sub_editor_write.setShowSoftInputOnFocus(false);
                        }
                    }
                }
            });
            viewholder.comment_sub_editor_cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ServiceQnAContentsActivity) mContext).setBottomReplyEditor(true);
                    ((ServiceQnAContentsActivity) mContext).openSubReplyPosition = -1;
                    modify_subReply = false;

                    // The mode is read again from the row data because the shared editorMode may
                    // belong to another row.
                    editorMode = isEditorMode(position);
                    if (editorMode == ServiceQnAContentsActivity.EditorMode.NEW_EDITOR) {
                        // A NEW_EDITOR row exists only as a draft slot, so cancelling removes it
                        // from the list instead of restoring text.
                        deleteItem(position);
                    } else {

                        FrameLayout itemLayout = viewholder.fl_comment_sub_item;
                        FrameLayout editorLayout = viewholder.fl_comment_sub_editor;
                        itemLayout.setVisibility(View.VISIBLE);
                        editorLayout.setVisibility(View.GONE);

                        // Setting -1 returns the row to NO_EDITOR, so the next bind shows its text
                        // again.
                        mReplyList.get(position).setEditorMode(-1);
                    }

                    Handler delayHandler = new Handler();
                    delayHandler.postDelayed(new Runnable() {
                        public void run() {
                            InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.hideSoftInputFromWindow(viewholder.et_comment_sub_editor_write.getWindowToken(), 0);
                        }
                    }, 50);
                }
            });

            // Keep the parent from stealing touches so the editor can scroll its own text
            viewholder.et_comment_sub_editor_write.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_SCROLL:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                        case MotionEvent.ACTION_BUTTON_PRESS:
                            InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.showSoftInput(viewholder.et_comment_sub_editor_write, 1);
                            break;
                    }
                    return false;
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Counts every reply in the list, including draft rows added for new sub-replies.
        return mReplyList.size();
    }

    public void delete(int position) { //삭제할 항목이 있으면 해당 위치와, 전체 사이즈를 다시 읽어서 반영해준다.
        mReplyList.remove(position);
        // notifyItemRemoved animates the removal, and notifyDataSetChanged then rebinds all rows
        // so their listeners capture current positions instead of the indexes from before the
        // shift.
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public void add(QnAreply replyData){
        mReplyList.add(replyData);
        // Example: a list of 5 becomes 6 and the insert is announced at index 5; the full refresh
        // then rebinds every row.
        notifyItemInserted(getItemCount()-1);
        notifyDataSetChanged();
    }

    /**
     * Finds every view of both the main and sub halves once per inflated row; the bind step
     * chooses which half is visible.
     */
    public class ReplyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout subEditor;
        View layout;
        TextView title, sub_title;
        TextView nickName, date, content, write;
        TextView sub_nickName, sub_date, sub_content;
        ImageView extra, sub_extra, iv_commnet_line;
        FrameLayout replyView, replySubView;
        LinearLayout linearLayout;

        TextView tv_comment_editor_nickname;
        FrameLayout fl_comment_item;
        FrameLayout fl_comment_editor;
        EditText et_comment_editor_write;
        TextView comment_editor_publish_btn;
        TextView comment_editor_cancel_btn;

        TextView tv_comment_sub_editor_nickname;
        FrameLayout fl_comment_sub_item;
        FrameLayout fl_comment_sub_editor;
        EditText et_comment_sub_editor_write;
        TextView comment_sub_editor_publish_btn;
        TextView comment_sub_editor_cancel_btn;

        public ReplyViewHolder(View itemView) {
            super(itemView);

            layout = (View) itemView.findViewById(R.id.menu_layout);
            title = itemView.findViewById(R.id.sub_menu_title);

            nickName = itemView.findViewById(R.id.tv_comment_nickname);
            date = itemView.findViewById(R.id.tv_comment_date);
            content = itemView.findViewById(R.id.tv_commnet_content);
            extra = itemView.findViewById(R.id.iv_group_extra_btn);
            write = itemView.findViewById(R.id.tv_comment_reply);

            tv_comment_editor_nickname = itemView.findViewById(R.id.tv_comment_editor_nickname);
            fl_comment_item = itemView.findViewById(R.id.fl_comment_item);
            fl_comment_editor = itemView.findViewById(R.id.fl_comment_editor);
            et_comment_editor_write = itemView.findViewById(R.id.et_comment_editor_write);
            comment_editor_publish_btn = itemView.findViewById(R.id.comment_editor_publish_btn);
            comment_editor_cancel_btn = itemView.findViewById(R.id.comment_editor_cancel_btn);

            sub_nickName = itemView.findViewById(R.id.tv_comment_sub_nickname);
            sub_date = itemView.findViewById(R.id.tv_comment_sub_date);
            sub_content = itemView.findViewById(R.id.tv_commnet_sub_content);
            sub_extra = itemView.findViewById(R.id.iv_sub_group_extra_btn);

            tv_comment_sub_editor_nickname = itemView.findViewById(R.id.tv_comment_sub_editor_nickname);
            fl_comment_sub_item =  itemView.findViewById(R.id.fl_comment_sub_item);
            fl_comment_sub_editor = itemView.findViewById(R.id.fl_comment_sub_editor);
            et_comment_sub_editor_write = itemView.findViewById(R.id.et_comment_sub_editor_write);
            comment_sub_editor_publish_btn = itemView.findViewById(R.id.comment_sub_editor_publish_btn);
            comment_sub_editor_cancel_btn = itemView.findViewById(R.id.comment_sub_editor_cancel_btn);

            replyView =   itemView.findViewById(R.id.reply_item);
            replySubView =  itemView.findViewById(R.id.reply_sub_item);

            iv_commnet_line = itemView.findViewById(R.id.iv_commnet_line);

            linearLayout = itemView.findViewById(R.id.card_view_item);
        }
    }

    /**
     * Picks the item, editor and text views that match this row's kind, then shows a list menu
     * where choice 0 opens the inline editor prefilled with comment and choice 1 asks the activity
     * to delete.
     */
    public void showDefaultExtraDialog(ReplyViewHolder viewholder, int position , String comment) {
        replyMode = mReplyList.get(position).getSub() == 0 ? ServiceQnAContentsActivity.ReplyMode.MAIN_REPLY : ServiceQnAContentsActivity.ReplyMode.SUB_REPLY;

        // Example: a reply with nonzero sub selects fl_comment_sub_item, fl_comment_sub_editor and
        // et_comment_sub_editor_write.
        FrameLayout mFlEditorItem = replyMode == ServiceQnAContentsActivity.ReplyMode.MAIN_REPLY ? viewholder.fl_comment_item : viewholder.fl_comment_sub_item;
        FrameLayout mFlEditorLayout = replyMode == ServiceQnAContentsActivity.ReplyMode.MAIN_REPLY ? viewholder.fl_comment_editor : viewholder.fl_comment_sub_editor;
        EditText mEditorText = replyMode == ServiceQnAContentsActivity.ReplyMode.MAIN_REPLY ? viewholder.et_comment_editor_write : viewholder.et_comment_sub_editor_write;

        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setItems(R.array.reply_extra, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0: // Edit
                        // The flag is set only for sub-reply edits because only the sub-editor
                        // publish button reads it.
                        modify_subReply = replyMode != ServiceQnAContentsActivity.ReplyMode.MAIN_REPLY ? true : false;
                        // Storing 0 makes isEditorMode return MODIFY_EDITOR, so the check below
                        // always passes, and later binds of a sub row keep its editor open.
                        mReplyList.get(position).setEditorMode(0);

                        editorMode = isEditorMode(position);
                        if (editorMode == ServiceQnAContentsActivity.EditorMode.MODIFY_EDITOR) {
                            mFlEditorItem.setVisibility(View.GONE);
                            mFlEditorLayout.setVisibility(View.VISIBLE);
                        }

                        ((ServiceQnAContentsActivity) mContext).setBottomReplyEditor(false);


                        // The bottom editor was disabled just above while the inline editor is
                        // open. The prefill is the raw server content captured when the menu was
                        // tapped.
                        mEditorText.setText(comment);
                        mEditorText.setFocusableInTouchMode(true);
                        mEditorText.requestFocus();

                        Handler delayHandler = new Handler();
                        delayHandler.postDelayed(new Runnable() {
                            public void run() {
                                InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.showSoftInput(mEditorText, 0);
                            }
                        }, 50);
                        break;
                    // deleteReply gets the replyMode computed at the top of this method.
                    case 1: // Delete
                            ((ServiceQnAContentsActivity) mContext).deleteReply(position, replyMode);
                        break;
                }
            }
        });
        // Cancel only closes the menu.
        builder.setNegativeButton(R.string.popup_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing
            }
        });

        builder.create().show();
    }

    /**
     * Shows the report confirmation message; reportReply runs from the listener's onCancel
     * callback, while onOk and onNeutral do nothing. Position is final because the anonymous
     * listener captures it.
     */
    private void showExtraReportDialog(final int position) {
        ServiceAppBaseDialog.DialogClickListener mOKClickListener = new ServiceAppBaseDialog.DialogClickListener() {
            @Override
            public void onOk() { }
            @Override
            public void onCancel() { // Report
                    ((ServiceQnAContentsActivity) mContext).reportReply(position, 0, ServiceQnAContentsActivity.ReportType.REPORT_REPLY);
            }

            @Override
            public void onNeutral() {
            }
        };
        ServiceAppPopupUtil.showDialogTitleMsgTwoButton(mContext, null, mContext.getString(R.string.popup_msg_report_qna),
                mContext.getString(R.string.popup_btn_ok), mContext.getString(R.string.popup_btn_cancel), mOKClickListener);
    }

    /**
     * Maps the row's stored editor mode to the enum and also writes it into the shared editorMode
     * field: 0 gives MODIFY_EDITOR, 1 gives NEW_EDITOR, and any other value such as -1 gives
     * NO_EDITOR.
     */
    private ServiceQnAContentsActivity.EditorMode isEditorMode(int position) {
        if (mReplyList.get(position).getEditorMode() == 0) {
            editorMode = ServiceQnAContentsActivity.EditorMode.MODIFY_EDITOR;
        } else if (mReplyList.get(position).getEditorMode() == 1) {
            editorMode = ServiceQnAContentsActivity.EditorMode.NEW_EDITOR;
        } else {
            editorMode = ServiceQnAContentsActivity.EditorMode.NO_EDITOR;
        }

        return editorMode;
    }

    /**
     * Closes a row's inline editor: the row's editor mode is reset to -1 first so any later bind
     * shows text, then the visible holder, if any, switches back to display.
     */
    public void editItem(int position , boolean isModifing){

        replyMode = mReplyList.get(position).getSub() == 0 ? ServiceQnAContentsActivity.ReplyMode.MAIN_REPLY : ServiceQnAContentsActivity.ReplyMode.SUB_REPLY;
        mReplyList.get(position).setEditorMode(-1);
        // Returns null when the row is not attached, for example when scrolled off; the data reset
        // above still applies at its next bind.
        RecyclerView.ViewHolder found = ((RecyclerView) mParent).findViewHolderForAdapterPosition(position);
        if (found == null) {
            return;
        }
        ReplyViewHolder holder = (ReplyViewHolder) found;
        FrameLayout mFlEditorItem = replyMode == ServiceQnAContentsActivity.ReplyMode.MAIN_REPLY ? holder.fl_comment_item : holder.fl_comment_sub_item;
        FrameLayout mFlEditorLayout = replyMode == ServiceQnAContentsActivity.ReplyMode.MAIN_REPLY ?  holder.fl_comment_editor : holder.fl_comment_sub_editor;

        mFlEditorItem.setVisibility(View.VISIBLE);
        mFlEditorLayout.setVisibility(View.GONE);
    }

    /**
     * Does the same as delete; a position outside 0 to size-1 makes ArrayList.remove throw
     * IndexOutOfBoundsException.
     */
    public void deleteItem(int position){
        mReplyList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * Appends with only a full refresh, so no insert animation runs.
     */
    public void addItem(QnAreply qnAreply) {
        mReplyList.add(qnAreply);
        notifyDataSetChanged();
    }

    /**
     * Valid positions run from 0 to size; example: inserting at 3 in a 5-row list moves the old
     * rows 3 and 4 to 4 and 5.
     */
    public void insertItem(QnAreply qnAreply, int position) {
        mReplyList.add(position, qnAreply);
        notifyItemInserted(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return FIRST_VIEW;
        } else {
            return NORMAL_VIEW;
        }
    }

    /**
     * Returns the backing list itself; changes made through it skip this adapter's notify calls.
     */
    public ArrayList<QnAreply> getQnAreplyList(){
        return mReplyList;
    }
}
