/*
 * Holds typed references to the views of the dialog_feedback layout: a LinearLayout root with
 * three buttons and three LinearLayout sections. Both inflate overloads end in bind. bind looks up
 * the six children in a fixed order and returns a binding only when all are found. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class DialogFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDislike;

  @NonNull
  public final Button btnLater;

  @NonNull
  public final Button btnLike;

  @NonNull
  public final LinearLayout layoutDislike;

  @NonNull
  public final LinearLayout layoutLater;

  @NonNull
  public final LinearLayout layoutLike;

  /**
   * Private, so instances come only from bind, after each view has been found.
   */
  private DialogFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button btnDislike,
      @NonNull Button btnLater, @NonNull Button btnLike, @NonNull LinearLayout layoutDislike,
      @NonNull LinearLayout layoutLater, @NonNull LinearLayout layoutLike) {
    this.rootView = rootView;
    this.btnDislike = btnDislike;
    this.btnLater = btnLater;
    this.btnLike = btnLike;
    this.layoutDislike = layoutDislike;
    this.layoutLater = layoutLater;
    this.layoutLike = layoutLike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that parent only supplies layout parameters, and attaching
    // happens below through addView. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    // Keeps the last looked-up id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_dislike;
      Button btnDislike = ViewBindings.findChildViewById(rootView, id);
      if (btnDislike == null) {
        break missingId;
      }

      id = R.id.btn_later;
      Button btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btn_like;
      Button btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.layout_dislike;
      LinearLayout layoutDislike = ViewBindings.findChildViewById(rootView, id);
      if (layoutDislike == null) {
        break missingId;
      }

      id = R.id.layout_later;
      LinearLayout layoutLater = ViewBindings.findChildViewById(rootView, id);
      if (layoutLater == null) {
        break missingId;
      }

      id = R.id.layout_like;
      LinearLayout layoutLike = ViewBindings.findChildViewById(rootView, id);
      if (layoutLike == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a LinearLayout.
      return new DialogFeedbackBinding((LinearLayout) rootView, btnDislike, btnLater, btnLike,
          layoutDislike, layoutLater, layoutLike);
    }
    // Reached only through break, so id holds the first id whose lookup returned null. With
    // btn_dislike present and btn_later missing, the message names btn_later in package:id/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
