/*
 * Wraps one sub menu row layout: a LinearLayout root holding an inner menu layout, an icon and a
 * title. inflate creates the row and bind checks that all three children exist before building the
 * holder. The dip switch menu activity looks up the same sub_menu_img and sub_menu_title ids
 * inside each of its rows.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class SubMenuListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Names an inner container, distinct from the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final ImageView subMenuImg;

  @NonNull
  public final TextView subMenuTitle;

  private SubMenuListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout menuLayout, @NonNull ImageView subMenuImg,
      @NonNull TextView subMenuTitle) {
    this.rootView = rootView;
    this.menuLayout = menuLayout;
    this.subMenuImg = subMenuImg;
    this.subMenuTitle = subMenuTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubMenuListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubMenuListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so parent can lend layout params; the add happens
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.sub_menu_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubMenuListLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order menu_layout, sub_menu_img, sub_menu_title; when several are
    // missing, the earliest in that order is named.
    missingId: {
      id = R.id.menu_layout;
      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.sub_menu_img;
      ImageView subMenuImg = ViewBindings.findChildViewById(rootView, id);
      if (subMenuImg == null) {
        break missingId;
      }

      id = R.id.sub_menu_title;
      TextView subMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (subMenuTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new SubMenuListLayoutBinding((LinearLayout) rootView, menuLayout, subMenuImg,
          subMenuTitle);
    }
    // Turns the id left by the break into a resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
