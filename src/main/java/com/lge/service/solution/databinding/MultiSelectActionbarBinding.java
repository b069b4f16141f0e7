/*
 * Holds typed references to the views of the multi_select_actionbar layout: the select-all
 * checkbox, its container, the selected-count text and the title. Both inflate overloads end in
 * bind, and callers may also call bind directly on a view they already hold. bind looks up each
 * required child by id in a fixed order and throws on the first one it cannot find. A binding it
 * returns therefore never has a null field, and the root is exposed twice, through getRoot and as
 * customTitleRoot.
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

public final class MultiSelectActionbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkAll;

  @NonNull
  public final LinearLayout checkAllLayout;

  @NonNull
  public final LinearLayout customTitleRoot;

  @NonNull
  public final TextView selectedCount;

  @NonNull
  public final TextView title;

  private MultiSelectActionbarBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkAll,
      @NonNull LinearLayout checkAllLayout, @NonNull LinearLayout customTitleRoot,
      @NonNull TextView selectedCount, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkAll = checkAll;
    this.checkAllLayout = checkAllLayout;
    this.customTitleRoot = customTitleRoot;
    this.selectedCount = selectedCount;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static MultiSelectActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiSelectActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout params for the root, and
    // attaching is done separately below. A true attachToParent therefore needs a non-null parent,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.multi_select_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiSelectActionbarBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.check_all;
      CheckBox checkAll = ViewBindings.findChildViewById(rootView, id);
      if (checkAll == null) {
        break missingId;
      }

      id = R.id.check_all_layout;
      LinearLayout checkAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkAllLayout == null) {
        break missingId;
      }

      // customTitleRoot is the root view itself, so it needs no lookup and cannot be missing. The
      // cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout customTitleRoot = (LinearLayout) rootView;

      id = R.id.selected_count;
      TextView selectedCount = ViewBindings.findChildViewById(rootView, id);
      if (selectedCount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MultiSelectActionbarBinding((LinearLayout) rootView, checkAll, checkAllLayout,
          customTitleRoot, selectedCount, title);
    }
    // Reached only after a break. id holds the first lookup that failed, so if both check_all and
    // title are absent, only check_all is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
