/*
 * Binds the error_code_layout tree: a LinearLayout root with four text views whose ids pair a
 * title with a text, one pair for cause and one for content. The inflate overloads produce the
 * tree and delegate to bind. bind resolves the four ids in a fixed order and throws a
 * NullPointerException with the resource name of the first one missing.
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

public final class ErrorCodeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupCauseTxt;

  @NonNull
  public final TextView popupContentTxt;

  @NonNull
  public final TextView popupTitleCauseTxt;

  @NonNull
  public final TextView popupTitleContentTxt;

  private ErrorCodeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popupCauseTxt, @NonNull TextView popupContentTxt,
      @NonNull TextView popupTitleCauseTxt, @NonNull TextView popupTitleContentTxt) {
    this.rootView = rootView;
    this.popupCauseTxt = popupCauseTxt;
    this.popupContentTxt = popupContentTxt;
    this.popupTitleCauseTxt = popupTitleCauseTxt;
    this.popupTitleContentTxt = popupTitleContentTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the returned root is detached and has no container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only provides layout parameters. Attachment happens
    // through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.error_code_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorCodeLayoutBinding bind(@NonNull View rootView) {
    // Keeps the last looked-up id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.popup_cause_txt;
      TextView popupCauseTxt = ViewBindings.findChildViewById(rootView, id);
      if (popupCauseTxt == null) {
        break missingId;
      }

      id = R.id.popup_content_txt;
      TextView popupContentTxt = ViewBindings.findChildViewById(rootView, id);
      if (popupContentTxt == null) {
        break missingId;
      }

      id = R.id.popup_title_cause_txt;
      TextView popupTitleCauseTxt = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleCauseTxt == null) {
        break missingId;
      }

      id = R.id.popup_title_content_txt;
      TextView popupTitleContentTxt = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleContentTxt == null) {
        break missingId;
      }

      return new ErrorCodeLayoutBinding((LinearLayout) rootView, popupCauseTxt, popupContentTxt,
          popupTitleCauseTxt, popupTitleContentTxt);
    }
    // Reached only by break, so id names the lookup that returned null. For example, it is
    // popup_title_cause_txt when the first two text views were found but that one was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
