/*
 * Inflates or wraps the knowledge_bank_list_layout layout and exposes its LinearLayout root and
 * six children (two ImageViews, three TextViews, one LinearLayout) as typed fields. Both inflate
 * overloads end in bind, which finds all six by ID and builds the object only when every one
 * exists, so no field is null. A missing child makes bind throw with the resource name of that ID.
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

public final class KnowledgeBankListLayoutBinding implements ViewBinding {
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

  @NonNull
  public final ImageView regionImage;

  @NonNull
  public final TextView regionTitle;

  private KnowledgeBankListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mainMenuImg, @NonNull TextView mainMenuSubTitle,
      @NonNull TextView mainMenuTitle, @NonNull LinearLayout mainMenuTitleLayout,
      @NonNull ImageView regionImage, @NonNull TextView regionTitle) {
    this.rootView = rootView;
    this.mainMenuImg = mainMenuImg;
    this.mainMenuSubTitle = mainMenuSubTitle;
    this.mainMenuTitle = mainMenuTitle;
    this.mainMenuTitleLayout = mainMenuTitleLayout;
    this.regionImage = regionImage;
    this.regionTitle = regionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KnowledgeBankListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the root with no parent, so it gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KnowledgeBankListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; when attachToParent is true the next line adds it, and parent must
    // then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.knowledge_bank_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KnowledgeBankListLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in a fixed order and set id first, so a break leaves id on the first missing
    // view; with the three main_menu views before it present and main_menu_title_layout absent,
    // the message names main_menu_title_layout and the region views are never looked up.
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

      id = R.id.region_image;
      ImageView regionImage = ViewBindings.findChildViewById(rootView, id);
      if (regionImage == null) {
        break missingId;
      }

      id = R.id.region_title;
      TextView regionTitle = ViewBindings.findChildViewById(rootView, id);
      if (regionTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new KnowledgeBankListLayoutBinding((LinearLayout) rootView, mainMenuImg,
          mainMenuSubTitle, mainMenuTitle, mainMenuTitleLayout, regionImage, regionTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
