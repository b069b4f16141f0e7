/*
 * Gives typed access to the four child views of the comment_reply_editor layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, which searches the root's descendants for each
 * ID and builds the object only when all four exist. Otherwise it throws, naming the first missing
 * ID.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class CommentReplyEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Button. Since Button extends TextView, text calls work on it just as they do on
   * commentNickname.
   */
  @NonNull
  public final Button commentDate;

  @NonNull
  public final TextView commentNickname;

  @NonNull
  public final Button commentReply;

  @NonNull
  public final TextView expandedListItem;

  private CommentReplyEditorBinding(@NonNull LinearLayout rootView, @NonNull Button commentDate,
      @NonNull TextView commentNickname, @NonNull Button commentReply,
      @NonNull TextView expandedListItem) {
    this.rootView = rootView;
    this.commentDate = commentDate;
    this.commentNickname = commentNickname;
    this.commentReply = commentReply;
    this.expandedListItem = expandedListItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is unattached and has no container layout params.
   */
  @NonNull
  public static CommentReplyEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentReplyEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params. Attaching is done by addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.comment_reply_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentReplyEditorBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // The IDs here are camelCase and are tried alphabetically, so if commentReply and
      // expandedListItem are both missing, the error names commentReply.
      id = R.id.commentDate;
      Button commentDate = ViewBindings.findChildViewById(rootView, id);
      if (commentDate == null) {
        break missingId;
      }

      id = R.id.commentNickname;
      TextView commentNickname = ViewBindings.findChildViewById(rootView, id);
      if (commentNickname == null) {
        break missingId;
      }

      id = R.id.commentReply;
      Button commentReply = ViewBindings.findChildViewById(rootView, id);
      if (commentReply == null) {
        break missingId;
      }

      id = R.id.expandedListItem;
      TextView expandedListItem = ViewBindings.findChildViewById(rootView, id);
      if (expandedListItem == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root. Any other root throws ClassCastException after all
      // four lookups have passed.
      return new CommentReplyEditorBinding((LinearLayout) rootView, commentDate, commentNickname,
          commentReply, expandedListItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
