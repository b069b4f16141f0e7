/*
 * Inflates or wraps the main_menu_list_layout layout and exposes its LinearLayout root plus an
 * ImageView, two TextViews and a LinearLayout child as typed fields. Both inflate overloads end in
 * bind, which finds the four children by ID and builds the object only when all exist, so no field
 * is null.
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

public final class MainMenuListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mainMenuImg;

  @NonNull
  public final TextView mainMenuSubTitle;

  @NonNull
  public final TextView mainMenuTitle;

  @NonNull
  public final LinearLayout mainMenuTitleLayout;

  private MainMenuListLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView mainMenuImg,
      @NonNull TextView mainMenuSubTitle, @NonNull TextView mainMenuTitle,
      @NonNull LinearLayout mainMenuTitleLayout) {
    this.rootView = rootView;
    this.mainMenuImg = mainMenuImg;
    this.mainMenuSubTitle = mainMenuSubTitle;
    this.mainMenuTitle = mainMenuTitle;
    this.mainMenuTitleLayout = mainMenuTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMenuListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMenuListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the parent only lends layout params; attachToParent true needs
    // a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.main_menu_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMenuListLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view; with
    // main_menu_img present and main_menu_sub_title absent, the message names main_menu_sub_title
    // and the later views are skipped.
    missingId: {
      id = R.id.main_menu_img;
      ImageView mainMenuImg = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuImg == null) {
        break missingId;
      }

      id = R.id.main_menu_sub_title;
      TextView mainMenuSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuSubTitle == null) {
        break missingId;
      }

      id = R.id.main_menu_title;
      TextView mainMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuTitle == null) {
        break missingId;
      }

      id = R.id.main_menu_title_layout;
      LinearLayout mainMenuTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuTitleLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new MainMenuListLayoutBinding((LinearLayout) rootView, mainMenuImg, mainMenuSubTitle,
          mainMenuTitle, mainMenuTitleLayout);
    }
    // getResourceName turns the numeric ID into the package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
