/*
 * Holds the views of the service_app_qna_contents_activity layout, rooted in a RelativeLayout: the
 * actionBar child, three RecyclerViews, a NestedScrollView, an EditText, two like images and the
 * TextViews for the content fields and counts. inflate loads the layout and hands the root to
 * bind. bind looks up nineteen child ids one after another and stops at the first absent one. Only
 * when all are found does it call the private constructor. The result is a set of view references
 * fixed at construction, which callers use instead of repeated findViewById calls.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class ServiceAppQnaContentsActivityBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is also exposed publicly as rootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Built by passing the view found under R.id.actionBar to ActionBarCenterLayoutBinding.bind,
   * rather than holding that view itself.
   */
  @NonNull
  public final ActionBarCenterLayoutBinding actionBar;

  @NonNull
  public final RecyclerView attachmentImageView;

  @NonNull
  public final ImageView attachmentLine;

  @NonNull
  public final RecyclerView attachmentListView;

  @NonNull
  public final EditText etInputReplay;

  @NonNull
  public final ImageView ivContentLike;

  @NonNull
  public final ImageView ivContentsLikeBtn;

  @NonNull
  public final NestedScrollView qnaScrollview;

  @NonNull
  public final RelativeLayout refrigerantBottomLayout;

  @NonNull
  public final RecyclerView replyListView;

  @NonNull
  public final TextView replyPublishButton;

  /**
   * Same object as rootView, cast to RelativeLayout partway through bind.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvQnaContentsUid;

  @NonNull
  public final TextView tvQnaDetailContents;

  @NonNull
  public final TextView tvQnaDetailDate;

  @NonNull
  public final TextView tvQnaDetailLikeCount;

  @NonNull
  public final TextView tvQnaDetailNickname;

  @NonNull
  public final TextView tvQnaDetailReplayCount;

  @NonNull
  public final TextView tvQnaDetailTitle;

  @NonNull
  public final TextView tvQnaDetailViewCount;

  /**
   * Private, so instances come only from bind, which has already null-checked each looked-up view.
   * The constructor stores the references and does no lookups.
   */
  private ServiceAppQnaContentsActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionBarCenterLayoutBinding actionBar,
      @NonNull RecyclerView attachmentImageView, @NonNull ImageView attachmentLine,
      @NonNull RecyclerView attachmentListView, @NonNull EditText etInputReplay,
      @NonNull ImageView ivContentLike, @NonNull ImageView ivContentsLikeBtn,
      @NonNull NestedScrollView qnaScrollview,
      @NonNull RelativeLayout refrigerantBottomLayout, @NonNull RecyclerView replyListView,
      @NonNull TextView replyPublishButton, @NonNull RelativeLayout rootLayout,
      @NonNull TextView tvQnaContentsUid, @NonNull TextView tvQnaDetailContents,
      @NonNull TextView tvQnaDetailDate, @NonNull TextView tvQnaDetailLikeCount,
      @NonNull TextView tvQnaDetailNickname, @NonNull TextView tvQnaDetailReplayCount,
      @NonNull TextView tvQnaDetailTitle, @NonNull TextView tvQnaDetailViewCount) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.attachmentImageView = attachmentImageView;
    this.attachmentLine = attachmentLine;
    this.attachmentListView = attachmentListView;
    this.etInputReplay = etInputReplay;
    this.ivContentLike = ivContentLike;
    this.ivContentsLikeBtn = ivContentsLikeBtn;
    this.qnaScrollview = qnaScrollview;
    this.refrigerantBottomLayout = refrigerantBottomLayout;
    this.replyListView = replyListView;
    this.replyPublishButton = replyPublishButton;
    this.rootLayout = rootLayout;
    this.tvQnaContentsUid = tvQnaContentsUid;
    this.tvQnaDetailContents = tvQnaDetailContents;
    this.tvQnaDetailDate = tvQnaDetailDate;
    this.tvQnaDetailLikeCount = tvQnaDetailLikeCount;
    this.tvQnaDetailNickname = tvQnaDetailNickname;
    this.tvQnaDetailReplayCount = tvQnaDetailReplayCount;
    this.tvQnaDetailTitle = tvQnaDetailTitle;
    this.tvQnaDetailViewCount = tvQnaDetailViewCount;
  }

  /**
   * Returns the RelativeLayout root, the same object as rootLayout. The covariant return type
   * saves callers a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no parent layout parameters and stays unattached
   * until the caller adds it.
   */
  @NonNull
  public static ServiceAppQnaContentsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceAppQnaContentsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only provides layout parameters and bind
    // receives the layout root. With attachToRoot true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.service_app_qna_contents_activity, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceAppQnaContentsActivityBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still naming the missing view, and only
    // full success reaches the return inside.
    missingId: {
      id = R.id.actionBar;
      // findChildViewById searches the children of rootView, not rootView itself. Assigning the
      // result to each typed local casts it, so a view of the wrong class under an id throws
      // ClassCastException.
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The nested binding is created before the later lookups. It is therefore built even when a
      // later id turns out missing, and is then dropped along with the exception.
      ActionBarCenterLayoutBinding binding_actionBar = ActionBarCenterLayoutBinding.bind(actionBar);

      id = R.id.attachment_image_view;
      RecyclerView attachmentImageView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentImageView == null) {
        break missingId;
      }

      id = R.id.attachment_line;
      ImageView attachmentLine = ViewBindings.findChildViewById(rootView, id);
      if (attachmentLine == null) {
        break missingId;
      }

      id = R.id.attachment_list_view;
      RecyclerView attachmentListView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentListView == null) {
        break missingId;
      }

      id = R.id.et_input_replay;
      EditText etInputReplay = ViewBindings.findChildViewById(rootView, id);
      if (etInputReplay == null) {
        break missingId;
      }

      id = R.id.iv_content_like;
      ImageView ivContentLike = ViewBindings.findChildViewById(rootView, id);
      if (ivContentLike == null) {
        break missingId;
      }

      id = R.id.iv_contents_like_btn;
      ImageView ivContentsLikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivContentsLikeBtn == null) {
        break missingId;
      }

      id = R.id.qna_scrollview;
      NestedScrollView qnaScrollview = ViewBindings.findChildViewById(rootView, id);
      if (qnaScrollview == null) {
        break missingId;
      }

      id = R.id.refrigerant_bottom_layout;
      RelativeLayout refrigerantBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (refrigerantBottomLayout == null) {
        break missingId;
      }

      id = R.id.reply_list_view;
      RecyclerView replyListView = ViewBindings.findChildViewById(rootView, id);
      if (replyListView == null) {
        break missingId;
      }

      id = R.id.reply_publish_button;
      TextView replyPublishButton = ViewBindings.findChildViewById(rootView, id);
      if (replyPublishButton == null) {
        break missingId;
      }

      // Trace: if the root is not a RelativeLayout but all eleven preceding ids are found, this
      // cast throws ClassCastException and tv_qna_contents_uid onward are never checked. If one of
      // those eleven is missing, the NullPointerException below comes first.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_qna_contents_uid;
      TextView tvQnaContentsUid = ViewBindings.findChildViewById(rootView, id);
      if (tvQnaContentsUid == null) {
        break missingId;
      }

      id = R.id.tv_qna_detail_contents;
      TextView tvQnaDetailContents = ViewBindings.findChildViewById(rootView, id);
      if (tvQnaDetailContents == null) {
        break missingId;
      }

      id = R.id.tv_qna_detail_date;
      TextView tvQnaDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (tvQnaDetailDate == null) {
        break missingId;
      }

      id = R.id.tv_qna_detail_like_count;
      TextView tvQnaDetailLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvQnaDetailLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_qna_detail_nickname;
      TextView tvQnaDetailNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvQnaDetailNickname == null) {
        break missingId;
      }

      id = R.id.tv_qna_detail_replay_count;
      TextView tvQnaDetailReplayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvQnaDetailReplayCount == null) {
        break missingId;
      }

      id = R.id.tv_qna_detail_title;
      TextView tvQnaDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQnaDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_qna_detail_view_count;
      TextView tvQnaDetailViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvQnaDetailViewCount == null) {
        break missingId;
      }

      // rootView is cast again for the first parameter. It is the same object as rootLayout, so
      // both fields refer to one view.
      return new ServiceAppQnaContentsActivityBinding((RelativeLayout) rootView, binding_actionBar,
          attachmentImageView, attachmentLine, attachmentListView, etInputReplay, ivContentLike,
          ivContentsLikeBtn, qnaScrollview, refrigerantBottomLayout, replyListView,
          replyPublishButton, rootLayout, tvQnaContentsUid, tvQnaDetailContents, tvQnaDetailDate,
          tvQnaDetailLikeCount, tvQnaDetailNickname, tvQnaDetailReplayCount, tvQnaDetailTitle,
          tvQnaDetailViewCount);
    }
    // getResourceName turns the numeric id into package:type/entry form. A missing reply list
    // therefore reports a name ending in id/reply_list_view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
