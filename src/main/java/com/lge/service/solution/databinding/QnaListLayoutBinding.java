/*
 * Binds the qna_list_layout layout: a LinearLayout root holding a menu LinearLayout and seven text
 * views for a sub-menu title and uid, a comment date and nickname, and like, reply and view
 * counts. Both inflate overloads build the tree detached and call bind. bind resolves the eight
 * children in the order their fields are declared. It throws a NullPointerException naming the
 * first id it cannot find, so a returned binding never has a null field.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class QnaListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final TextView subMenuTitle;

  @NonNull
  public final TextView subMenuUid;

  @NonNull
  public final TextView tvCommentDate;

  @NonNull
  public final TextView tvCommentNickname;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvReplyCount;

  @NonNull
  public final TextView tvViewCount;

  private QnaListLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout menuLayout,
      @NonNull TextView subMenuTitle, @NonNull TextView subMenuUid, @NonNull TextView tvCommentDate,
      @NonNull TextView tvCommentNickname, @NonNull TextView tvLikeCount,
      @NonNull TextView tvReplyCount, @NonNull TextView tvViewCount) {
    this.rootView = rootView;
    this.menuLayout = menuLayout;
    this.subMenuTitle = subMenuTitle;
    this.subMenuUid = subMenuUid;
    this.tvCommentDate = tvCommentDate;
    this.tvCommentNickname = tvCommentNickname;
    this.tvLikeCount = tvLikeCount;
    this.tvReplyCount = tvReplyCount;
    this.tvViewCount = tvViewCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QnaListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QnaListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach gives the root the parent's layout
    // params. The root is added to parent just below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.qna_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QnaListLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The eight lookups run in this fixed order. If sub_menu_uid and tv_view_count are both
      // missing, only sub_menu_uid is reported, because the block is left at the first failure.
      id = R.id.menu_layout;
      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.sub_menu_title;
      TextView subMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (subMenuTitle == null) {
        break missingId;
      }

      id = R.id.sub_menu_uid;
      TextView subMenuUid = ViewBindings.findChildViewById(rootView, id);
      if (subMenuUid == null) {
        break missingId;
      }

      id = R.id.tv_comment_date;
      TextView tvCommentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentDate == null) {
        break missingId;
      }

      id = R.id.tv_comment_nickname;
      TextView tvCommentNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNickname == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_reply_count;
      TextView tvReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyCount == null) {
        break missingId;
      }

      id = R.id.tv_view_count;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root is cast last, so a root that is
      // not a LinearLayout throws ClassCastException rather than the missing-view message.
      return new QnaListLayoutBinding((LinearLayout) rootView, menuLayout, subMenuTitle, subMenuUid,
          tvCommentDate, tvCommentNickname, tvLikeCount, tvReplyCount, tvViewCount);
    }
    // getResourceName turns the failing numeric id into its package:type/name form before it is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
