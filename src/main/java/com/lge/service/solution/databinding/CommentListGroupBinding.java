/*
 * Collects the views of the comment_list_group layout into one object with thirty public non-null
 * fields plus the private root, a LinearLayout. inflate builds the tree and calls bind. bind looks
 * up twenty-nine children by ID in alphabetical order of their ID names, casts each to its field's
 * type, and takes menuLayout from the root itself. Only when every lookup succeeds does it call
 * the constructor, which stores the views unchanged. There is no other state and no setter, so a
 * binding always refers to the one tree it was built from, and a fresh tree needs a fresh bind.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class CommentListGroupBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot. bind stores the same object in menuLayout, so both
   * references point to the root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and non-null by construction: bind returns only after finding each
   * view, so callers need no null checks.
   */
  @NonNull
  public final TextView commentEditorCancelBtn;

  @NonNull
  public final TextView commentEditorPublishBtn;

  @NonNull
  public final TextView commentSubEditorCancelBtn;

  @NonNull
  public final TextView commentSubEditorPublishBtn;

  @NonNull
  public final TextView commentSubReply;

  /**
   * Declared EditText, so bind fails with ClassCastException if the view under
   * et_comment_editor_write is of another type.
   */
  @NonNull
  public final EditText etCommentEditorWrite;

  @NonNull
  public final EditText etCommentSubEditorWrite;

  @NonNull
  public final FrameLayout flCommentEditor;

  @NonNull
  public final FrameLayout flCommentItem;

  @NonNull
  public final FrameLayout flCommentSubEditor;

  @NonNull
  public final FrameLayout flCommentSubItem;

  /**
   * Field names map one to one onto the snake_case IDs that bind looks up, so ivCommnetLine is
   * found under iv_commnet_line. Search by the ID spelling when tracing a field to the layout.
   */
  @NonNull
  public final ImageView ivCommnetLine;

  @NonNull
  public final ImageView ivGroupExtraBtn;

  @NonNull
  public final ImageView ivSubGroupExtraBtn;

  @NonNull
  public final RelativeLayout llCommentEditor;

  @NonNull
  public final LinearLayout llCommentEditorNickname;

  @NonNull
  public final RelativeLayout llCommentSubEditor;

  @NonNull
  public final LinearLayout llCommentSubEditorNickname;

  /**
   * Not looked up: bind casts the root into this field, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final FrameLayout replyItem;

  @NonNull
  public final FrameLayout replySubItem;

  @NonNull
  public final TextView tvCommentDate;

  @NonNull
  public final TextView tvCommentEditorNickname;

  @NonNull
  public final TextView tvCommentNickname;

  @NonNull
  public final TextView tvCommentReply;

  @NonNull
  public final TextView tvCommentSubDate;

  @NonNull
  public final TextView tvCommentSubEditorNickname;

  @NonNull
  public final TextView tvCommentSubNickname;

  @NonNull
  public final TextView tvCommnetContent;

  @NonNull
  public final TextView tvCommnetSubContent;

  /**
   * Takes thirty-one views positionally, in the order bind passes them. Fourteen are TextViews, so
   * swapping two of those arguments would still compile but wire the wrong view to a field.
   */
  private CommentListGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentEditorCancelBtn, @NonNull TextView commentEditorPublishBtn,
      @NonNull TextView commentSubEditorCancelBtn, @NonNull TextView commentSubEditorPublishBtn,
      @NonNull TextView commentSubReply, @NonNull EditText etCommentEditorWrite,
      @NonNull EditText etCommentSubEditorWrite, @NonNull FrameLayout flCommentEditor,
      @NonNull FrameLayout flCommentItem, @NonNull FrameLayout flCommentSubEditor,
      @NonNull FrameLayout flCommentSubItem, @NonNull ImageView ivCommnetLine,
      @NonNull ImageView ivGroupExtraBtn, @NonNull ImageView ivSubGroupExtraBtn,
      @NonNull RelativeLayout llCommentEditor, @NonNull LinearLayout llCommentEditorNickname,
      @NonNull RelativeLayout llCommentSubEditor, @NonNull LinearLayout llCommentSubEditorNickname,
      @NonNull LinearLayout menuLayout, @NonNull FrameLayout replyItem,
      @NonNull FrameLayout replySubItem, @NonNull TextView tvCommentDate,
      @NonNull TextView tvCommentEditorNickname, @NonNull TextView tvCommentNickname,
      @NonNull TextView tvCommentReply, @NonNull TextView tvCommentSubDate,
      @NonNull TextView tvCommentSubEditorNickname, @NonNull TextView tvCommentSubNickname,
      @NonNull TextView tvCommnetContent, @NonNull TextView tvCommnetSubContent) {
    // Assignments only. No view is checked or changed here, because bind has already done the
    // checks.
    this.rootView = rootView;
    this.commentEditorCancelBtn = commentEditorCancelBtn;
    this.commentEditorPublishBtn = commentEditorPublishBtn;
    this.commentSubEditorCancelBtn = commentSubEditorCancelBtn;
    this.commentSubEditorPublishBtn = commentSubEditorPublishBtn;
    this.commentSubReply = commentSubReply;
    this.etCommentEditorWrite = etCommentEditorWrite;
    this.etCommentSubEditorWrite = etCommentSubEditorWrite;
    this.flCommentEditor = flCommentEditor;
    this.flCommentItem = flCommentItem;
    this.flCommentSubEditor = flCommentSubEditor;
    this.flCommentSubItem = flCommentSubItem;
    this.ivCommnetLine = ivCommnetLine;
    this.ivGroupExtraBtn = ivGroupExtraBtn;
    this.ivSubGroupExtraBtn = ivSubGroupExtraBtn;
    this.llCommentEditor = llCommentEditor;
    this.llCommentEditorNickname = llCommentEditorNickname;
    this.llCommentSubEditor = llCommentSubEditor;
    this.llCommentSubEditorNickname = llCommentSubEditorNickname;
    this.menuLayout = menuLayout;
    this.replyItem = replyItem;
    this.replySubItem = replySubItem;
    this.tvCommentDate = tvCommentDate;
    this.tvCommentEditorNickname = tvCommentEditorNickname;
    this.tvCommentNickname = tvCommentNickname;
    this.tvCommentReply = tvCommentReply;
    this.tvCommentSubDate = tvCommentSubDate;
    this.tvCommentSubEditorNickname = tvCommentSubEditorNickname;
    this.tvCommentSubNickname = tvCommentSubNickname;
    this.tvCommnetContent = tvCommnetContent;
    this.tvCommnetSubContent = tvCommnetSubContent;
  }

  /**
   * The return type is narrowed to LinearLayout, so callers reach layout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root gets no container layout params and stays detached until the
   * caller adds it.
   */
  @NonNull
  public static CommentListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, and a given parent only supplies layout params. Attachment
    // happens through addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.comment_list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentListGroupBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // Lookups follow alphabetical ID order, so when several views are missing the error names
      // the earliest. If et_comment_editor_write and tv_comment_date are both absent, the message
      // reports et_comment_editor_write and tv_comment_date is never tried.
      id = R.id.comment_editor_cancel_btn;
      // findChildViewById searches the root's children and their descendants but never the root
      // itself. It returns null when rootView is not a ViewGroup, so a plain View fails on this
      // first ID.
      TextView commentEditorCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentEditorCancelBtn == null) {
        break missingId;
      }

      id = R.id.comment_editor_publish_btn;
      TextView commentEditorPublishBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentEditorPublishBtn == null) {
        break missingId;
      }

      id = R.id.comment_sub_editor_cancel_btn;
      TextView commentSubEditorCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentSubEditorCancelBtn == null) {
        break missingId;
      }

      id = R.id.comment_sub_editor_publish_btn;
      TextView commentSubEditorPublishBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentSubEditorPublishBtn == null) {
        break missingId;
      }

      id = R.id.comment_sub_reply;
      TextView commentSubReply = ViewBindings.findChildViewById(rootView, id);
      if (commentSubReply == null) {
        break missingId;
      }

      id = R.id.et_comment_editor_write;
      // The result's generic type is inferred from the variable, so a view of another class under
      // this ID throws ClassCastException on assignment instead of breaking out.
      EditText etCommentEditorWrite = ViewBindings.findChildViewById(rootView, id);
      if (etCommentEditorWrite == null) {
        break missingId;
      }

      id = R.id.et_comment_sub_editor_write;
      EditText etCommentSubEditorWrite = ViewBindings.findChildViewById(rootView, id);
      if (etCommentSubEditorWrite == null) {
        break missingId;
      }

      id = R.id.fl_comment_editor;
      FrameLayout flCommentEditor = ViewBindings.findChildViewById(rootView, id);
      if (flCommentEditor == null) {
        break missingId;
      }

      id = R.id.fl_comment_item;
      FrameLayout flCommentItem = ViewBindings.findChildViewById(rootView, id);
      if (flCommentItem == null) {
        break missingId;
      }

      id = R.id.fl_comment_sub_editor;
      FrameLayout flCommentSubEditor = ViewBindings.findChildViewById(rootView, id);
      if (flCommentSubEditor == null) {
        break missingId;
      }

      id = R.id.fl_comment_sub_item;
      FrameLayout flCommentSubItem = ViewBindings.findChildViewById(rootView, id);
      if (flCommentSubItem == null) {
        break missingId;
      }

      id = R.id.iv_commnet_line;
      ImageView ivCommnetLine = ViewBindings.findChildViewById(rootView, id);
      if (ivCommnetLine == null) {
        break missingId;
      }

      id = R.id.iv_group_extra_btn;
      ImageView ivGroupExtraBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupExtraBtn == null) {
        break missingId;
      }

      id = R.id.iv_sub_group_extra_btn;
      ImageView ivSubGroupExtraBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivSubGroupExtraBtn == null) {
        break missingId;
      }

      // Assigned to RelativeLayout, unlike the two LinearLayout nickname rows. The variable type,
      // not the ll_ prefix, sets the expected class.
      id = R.id.ll_comment_editor;
      RelativeLayout llCommentEditor = ViewBindings.findChildViewById(rootView, id);
      if (llCommentEditor == null) {
        break missingId;
      }

      id = R.id.ll_comment_editor_nickname;
      LinearLayout llCommentEditorNickname = ViewBindings.findChildViewById(rootView, id);
      if (llCommentEditorNickname == null) {
        break missingId;
      }

      id = R.id.ll_comment_sub_editor;
      RelativeLayout llCommentSubEditor = ViewBindings.findChildViewById(rootView, id);
      if (llCommentSubEditor == null) {
        break missingId;
      }

      id = R.id.ll_comment_sub_editor_nickname;
      LinearLayout llCommentSubEditorNickname = ViewBindings.findChildViewById(rootView, id);
      if (llCommentSubEditorNickname == null) {
        break missingId;
      }

      // menu_layout is not searched for, because the child search skips the root, so the root is
      // used directly. This cast runs before the later lookups. A root that is not a LinearLayout
      // therefore throws ClassCastException here, and the remaining IDs are never checked.
      LinearLayout menuLayout = (LinearLayout) rootView;

      // Reached only after the cast above succeeded, and lookups resume in alphabetical order from
      // reply_item.
      id = R.id.reply_item;
      FrameLayout replyItem = ViewBindings.findChildViewById(rootView, id);
      if (replyItem == null) {
        break missingId;
      }

      id = R.id.reply_sub_item;
      FrameLayout replySubItem = ViewBindings.findChildViewById(rootView, id);
      if (replySubItem == null) {
        break missingId;
      }

      id = R.id.tv_comment_date;
      TextView tvCommentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentDate == null) {
        break missingId;
      }

      id = R.id.tv_comment_editor_nickname;
      TextView tvCommentEditorNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentEditorNickname == null) {
        break missingId;
      }

      id = R.id.tv_comment_nickname;
      TextView tvCommentNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNickname == null) {
        break missingId;
      }

      id = R.id.tv_comment_reply;
      TextView tvCommentReply = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentReply == null) {
        break missingId;
      }

      id = R.id.tv_comment_sub_date;
      TextView tvCommentSubDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentSubDate == null) {
        break missingId;
      }

      id = R.id.tv_comment_sub_editor_nickname;
      TextView tvCommentSubEditorNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentSubEditorNickname == null) {
        break missingId;
      }

      id = R.id.tv_comment_sub_nickname;
      TextView tvCommentSubNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentSubNickname == null) {
        break missingId;
      }

      // The ID spelling commnet is matched exactly. A layout that spells it differently would end
      // at the throw below with this ID named.
      id = R.id.tv_commnet_content;
      TextView tvCommnetContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommnetContent == null) {
        break missingId;
      }

      id = R.id.tv_commnet_sub_content;
      TextView tvCommnetSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommnetSubContent == null) {
        break missingId;
      }

      // The argument order matches the constructor parameters. rootView is cast a second time and
      // passed alongside menuLayout, giving two fields for one view.
      return new CommentListGroupBinding((LinearLayout) rootView, commentEditorCancelBtn,
          commentEditorPublishBtn, commentSubEditorCancelBtn, commentSubEditorPublishBtn,
          commentSubReply, etCommentEditorWrite, etCommentSubEditorWrite, flCommentEditor,
          flCommentItem, flCommentSubEditor, flCommentSubItem, ivCommnetLine, ivGroupExtraBtn,
          ivSubGroupExtraBtn, llCommentEditor, llCommentEditorNickname, llCommentSubEditor,
          llCommentSubEditorNickname, menuLayout, replyItem, replySubItem, tvCommentDate,
          tvCommentEditorNickname, tvCommentNickname, tvCommentReply, tvCommentSubDate,
          tvCommentSubEditorNickname, tvCommentSubNickname, tvCommnetContent, tvCommnetSubContent);
    }
    // id still holds the last ID tried, which is the missing one, and getResourceName expands it
    // to package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the exception type callers see for a missing view, not a resource or
    // inflation error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
