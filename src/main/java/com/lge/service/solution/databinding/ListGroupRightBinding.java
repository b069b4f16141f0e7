/*
 * Inflates or wraps the list_group_right layout and exposes its RelativeLayout root, an ImageView
 * and a TextView as typed fields. Both inflate overloads end in bind, which finds both children by
 * ID and builds the object only when both exist.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class ListGroupRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnExpandToggle;

  @NonNull
  public final TextView listTitle;

  private ListGroupRightBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnExpandToggle, @NonNull TextView listTitle) {
    this.rootView = rootView;
    this.btnExpandToggle = btnExpandToggle;
    this.listTitle = listTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListGroupRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListGroupRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the parent only lends layout params; addView below attaches it,
    // and attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.list_group_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListGroupRightBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view:
    // btn_expand_toggle is reported ahead of listTitle when both are absent.
    missingId: {
      id = R.id.btn_expand_toggle;
      ImageView btnExpandToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnExpandToggle == null) {
        break missingId;
      }

      id = R.id.listTitle;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ListGroupRightBinding((RelativeLayout) rootView, btnExpandToggle, listTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
