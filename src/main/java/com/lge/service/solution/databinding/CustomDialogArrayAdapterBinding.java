/*
 * Holds the views of the custom_dialog_array_adapter layout: a product-code text view, a check
 * box, and the LinearLayout root, which is also exposed as listViewLayout. inflate inflates the
 * layout and calls bind. bind looks up the two children and builds the holder, or throws naming
 * the first id not found.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class CustomDialogArrayAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView indoorProductCode;

  @NonNull
  public final CheckBox indoorTitle;

  @NonNull
  public final LinearLayout listViewLayout;

  /**
   * Private, so only bind creates instances. rootView and listViewLayout are always the same view.
   */
  private CustomDialogArrayAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView indoorProductCode, @NonNull CheckBox indoorTitle,
      @NonNull LinearLayout listViewLayout) {
    this.rootView = rootView;
    this.indoorProductCode = indoorProductCode;
    this.indoorTitle = indoorTitle;
    this.listViewLayout = listViewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogArrayAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogArrayAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. addView attaches the root when asked, so parent
    // must not be null in that case.
    View root = inflater.inflate(R.layout.custom_dialog_array_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogArrayAdapterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // indoor_product_code is checked before indoor_title, so with both absent the message names
    // indoor_product_code.
    missingId: {
      id = R.id.indoor_product_code;
      TextView indoorProductCode = ViewBindings.findChildViewById(rootView, id);
      if (indoorProductCode == null) {
        break missingId;
      }

      id = R.id.indoor_title;
      // The lookup result is cast to CheckBox at this assignment. A non-CheckBox view with this id
      // throws ClassCastException.
      CheckBox indoorTitle = ViewBindings.findChildViewById(rootView, id);
      if (indoorTitle == null) {
        break missingId;
      }

      // listViewLayout is the root itself, not a child, so it needs no lookup and can never be the
      // missing id.
      LinearLayout listViewLayout = (LinearLayout) rootView;

      return new CustomDialogArrayAdapterBinding((LinearLayout) rootView, indoorProductCode,
          indoorTitle, listViewLayout);
    }
    // id holds whichever of the two lookups failed, and getResourceName turns it into a
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
