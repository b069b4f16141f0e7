/*
 * Holds typed, non-null references to the three child views of the category_list_layout resource,
 * whose root is a LinearLayout. Both inflate overloads create the view tree and hand it to bind,
 * and bind can also be called directly on a tree inflated elsewhere. bind performs every lookup
 * before the private constructor runs, so an instance exists only once all children were found.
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

public final class CategoryListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final ImageView newMark;

  @NonNull
  public final TextView subMenuTitle;

  private CategoryListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout menuLayout, @NonNull ImageView newMark,
      @NonNull TextView subMenuTitle) {
    this.rootView = rootView;
    this.menuLayout = menuLayout;
    this.newMark = newMark;
    this.subMenuTitle = subMenuTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root receives no layout params from a
   * container.
   */
  @NonNull
  public static CategoryListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. When a parent is given, it only builds matching layout
    // params, and addView below does the attaching. Calling with attachToParent true and a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.category_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryListLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.menu_layout;
      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.new_mark;
      ImageView newMark = ViewBindings.findChildViewById(rootView, id);
      if (newMark == null) {
        break missingId;
      }

      id = R.id.sub_menu_title;
      TextView subMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (subMenuTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, and only after all three
      // lookups have passed.
      return new CategoryListLayoutBinding((LinearLayout) rootView, menuLayout, newMark,
          subMenuTitle);
    }
    // id still holds the constant tried last, so the message names the missing view in its full
    // package:type/entry resource form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
