/*
 * Binds a category list item whose root is itself a LinearLayout, with one required child that
 * holds the category title. inflate builds the item from its layout and passes the root to bind.
 * bind takes the root as the list container and looks up only the title text. It either builds the
 * binding or throws, naming the missing ID.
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

public final class ServiceAppListItemKnowCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout categoryList;

  @NonNull
  public final TextView categoryTitle;

  private ServiceAppListItemKnowCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout categoryList, @NonNull TextView categoryTitle) {
    this.rootView = rootView;
    this.categoryList = categoryList;
    this.categoryTitle = categoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceAppListItemKnowCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceAppListItemKnowCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the item's own root because attaching is left to the next step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.service_app_list_item_know_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceAppListItemKnowCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout categoryList = (LinearLayout) rootView;

    // categoryList is the root itself rather than a looked-up child, so categoryList and getRoot
    // return the same LinearLayout, and category_title is the only view that can be missing.
    int id;
    missingId: {
      id = R.id.category_title;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      // Both this cast and the earlier one throw ClassCastException if the root is not a
      // LinearLayout.
      return new ServiceAppListItemKnowCategoryBinding((LinearLayout) rootView, categoryList,
          categoryTitle);
    }
    // Only reached through the break, when id is R.id.category_title, so the message always names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
