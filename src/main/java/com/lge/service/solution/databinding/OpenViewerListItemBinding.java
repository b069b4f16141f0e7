/*
 * Binds the open_viewer_list_item layout, a LinearLayout with one image and one title text. The
 * inflate overloads create the view and call bind, and bind can also wrap a row view that is
 * already inflated. bind resolves the image before the title and throws on the first id it cannot
 * find, so a returned binding holds both views.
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

public final class OpenViewerListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView listImage;

  @NonNull
  public final TextView listTitle;

  private OpenViewerListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView listImage,
      @NonNull TextView listTitle) {
    this.rootView = rootView;
    this.listImage = listImage;
    this.listTitle = listTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenViewerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenViewerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take its layout params from the parent without being
    // added. Adding happens only on a true flag and requires parent to be non-null.
    View root = inflater.inflate(R.layout.open_viewer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenViewerListItemBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.list_image;
      ImageView listImage = ViewBindings.findChildViewById(rootView, id);
      if (listImage == null) {
        break missingId;
      }

      id = R.id.list_title;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root is cast last, so a wrong root type
      // shows up as ClassCastException rather than the missing-view message.
      return new OpenViewerListItemBinding((LinearLayout) rootView, listImage, listTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
