/*
 * Binds the download_all_list layout, a LinearLayout row holding a CheckedTextView and the
 * productName and remainingNum text views. inflate builds the row, and bind checks the three child
 * ids in order. bind returns a binding when all are present and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class DownloadAllListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView checklist;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView remainingNum;

  private DownloadAllListBinding(@NonNull LinearLayout rootView, @NonNull CheckedTextView checklist,
      @NonNull TextView productName, @NonNull TextView remainingNum) {
    this.rootView = rootView;
    this.checklist = checklist;
    this.productName = productName;
    this.remainingNum = remainingNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadAllListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadAllListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is left to addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.download_all_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadAllListBinding bind(@NonNull View rootView) {
    // Keeps the last looked-up id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.checklist;
      CheckedTextView checklist = ViewBindings.findChildViewById(rootView, id);
      if (checklist == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.remaining_num;
      TextView remainingNum = ViewBindings.findChildViewById(rootView, id);
      if (remainingNum == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DownloadAllListBinding((LinearLayout) rootView, checklist, productName,
          remainingNum);
    }
    // If checklist is found but product_name is not, id still holds product_name when the break
    // lands here, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
