/*
 * Gives typed access to the views of an error list row: a title and contents text, two image
 * buttons with the layout that holds them, and an inner RelativeLayout. Callers obtain an instance
 * only through inflate or bind, because the constructor is private. inflate builds the row from
 * its layout resource and passes its root to bind. bind resolves the six children by ID in a fixed
 * order and throws on the first one that is absent, so a returned binding always has every field
 * set.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

/**
 * Every field is final and set once by the constructor. The root stays private and is reached only
 * through getRoot.
 */
public final class ServiceAppListItemErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contents;

  @NonNull
  public final ImageButton downloadBtn;

  @NonNull
  public final ImageButton downloadBtn2;

  @NonNull
  public final LinearLayout downloadBtnLayout;

  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final TextView title;

  private ServiceAppListItemErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contents, @NonNull ImageButton downloadBtn,
      @NonNull ImageButton downloadBtn2, @NonNull LinearLayout downloadBtnLayout,
      @NonNull RelativeLayout errorLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.contents = contents;
    this.downloadBtn = downloadBtn;
    this.downloadBtn2 = downloadBtn2;
    this.downloadBtnLayout = downloadBtnLayout;
    this.errorLayout = errorLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceAppListItemErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceAppListItemErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the row's own root rather than the
    // parent, so bind searches the right subtree. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.service_app_list_item_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceAppListItemErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set before each lookup, a break leaves it on the failing ID, which the code
    // after the block reports.
    missingId: {
      id = R.id.contents;
      TextView contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.download_btn;
      ImageButton downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.download_btn2;
      ImageButton downloadBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn2 == null) {
        break missingId;
      }

      id = R.id.download_btn_layout;
      LinearLayout downloadBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtnLayout == null) {
        break missingId;
      }

      id = R.id.error_layout;
      // The assignment casts the found view to RelativeLayout, so a view with this ID of another
      // type throws ClassCastException rather than reaching the break.
      RelativeLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ServiceAppListItemErrorBinding((RelativeLayout) rootView, contents, downloadBtn,
          downloadBtn2, downloadBtnLayout, errorLayout, title);
    }
    // getResourceName gives the package-qualified name for the ID, such as one ending in
    // id/download_btn2, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
