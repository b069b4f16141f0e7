/*
 * Exposes the end title, reference image and title of the common_main_title_layout tree, whose
 * root is a RelativeLayout, as typed non-null fields. inflate builds the tree and passes it to
 * bind, which checks all three IDs before constructing the object.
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

public final class CommonMainTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView endTitle;

  @NonNull
  public final ImageView imgReference;

  @NonNull
  public final TextView title;

  private CommonMainTitleLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView endTitle,
      @NonNull ImageView imgReference, @NonNull TextView title) {
    this.rootView = rootView;
    this.endTitle = endTitle;
    this.imgReference = imgReference;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonMainTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonMainTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when a parent is given. addView below does the attaching and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.common_main_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonMainTitleLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // Tried in alphabetical ID order, so with end_title and title both missing, the error names
      // end_title.
      id = R.id.end_title;
      TextView endTitle = ViewBindings.findChildViewById(rootView, id);
      if (endTitle == null) {
        break missingId;
      }

      id = R.id.img_reference;
      ImageView imgReference = ViewBindings.findChildViewById(rootView, id);
      if (imgReference == null) {
        break missingId;
      }

      // A view with ID title that is not a TextView throws ClassCastException on assignment rather
      // than reaching the missing-ID message.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast, or ClassCastException follows after all
      // lookups have passed.
      return new CommonMainTitleLayoutBinding((RelativeLayout) rootView, endTitle, imgReference,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
