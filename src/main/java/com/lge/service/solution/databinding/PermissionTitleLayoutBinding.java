/*
 * Binds the permission_title_layout layout, a LinearLayout root with an inner title LinearLayout
 * and a title text. inflate creates the tree and bind wraps it. The inner layout is found by id,
 * unlike a root that is reused as a field, and bind throws naming the first of the two ids it
 * cannot find.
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

public final class PermissionTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout popupBaseTitleLayout;

  @NonNull
  public final TextView popupTitleTxt;

  private PermissionTitleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout popupBaseTitleLayout, @NonNull TextView popupTitleTxt) {
    this.rootView = rootView;
    this.popupBaseTitleLayout = popupBaseTitleLayout;
    this.popupTitleTxt = popupTitleTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back detached, and it is added to parent below only on a true flag, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.permission_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionTitleLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.popup_base_title_layout;
      LinearLayout popupBaseTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupBaseTitleLayout == null) {
        break missingId;
      }

      id = R.id.popup_title_txt;
      TextView popupTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleTxt == null) {
        break missingId;
      }

      // Both children were found by this point. The root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new PermissionTitleLayoutBinding((LinearLayout) rootView, popupBaseTitleLayout,
          popupTitleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
