/*
 * Binds the permission_msg_layout layout: two buttons and two text views for a cause and the
 * content, under a LinearLayout root. Each inflate overload inflates the tree detached and ends in
 * bind. bind looks up end_btn, ok_btn, popup_cause_txt and popup_content_txt in that order and
 * throws on the first absent one. A binding it returns therefore has all four views.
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

public final class PermissionMsgLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button endBtn;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView popupCauseTxt;

  @NonNull
  public final TextView popupContentTxt;

  private PermissionMsgLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button endBtn,
      @NonNull Button okBtn, @NonNull TextView popupCauseTxt, @NonNull TextView popupContentTxt) {
    this.rootView = rootView;
    this.endBtn = endBtn;
    this.okBtn = okBtn;
    this.popupCauseTxt = popupCauseTxt;
    this.popupContentTxt = popupContentTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionMsgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionMsgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is done by addView below when
    // attachToParent is true, and a null parent with a true flag throws there.
    View root = inflater.inflate(R.layout.permission_msg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionMsgLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.end_btn;
      Button endBtn = ViewBindings.findChildViewById(rootView, id);
      if (endBtn == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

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

      return new PermissionMsgLayoutBinding((LinearLayout) rootView, endBtn, okBtn, popupCauseTxt,
          popupContentTxt);
    }
    // id is the lookup that broke out. If only popup_content_txt is missing, for instance, the
    // three earlier lookups succeed and the message names popup_content_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
