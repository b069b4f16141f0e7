/*
 * Inflates or wraps the list_qna_header layout and exposes its LinearLayout root plus an
 * ImageView, two TextViews and a RelativeLayout child as typed fields. Both inflate overloads end
 * in bind, which finds the four children by ID in a fixed order and builds the object only when
 * all exist.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class ListQnaHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnExpandToggle;

  @NonNull
  public final TextView headerDate;

  @NonNull
  public final TextView headerTitle;

  /**
   * A child found by ID; as a RelativeLayout it cannot be the LinearLayout root.
   */
  @NonNull
  public final RelativeLayout listHeader;

  private ListQnaHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnExpandToggle, @NonNull TextView headerDate,
      @NonNull TextView headerTitle, @NonNull RelativeLayout listHeader) {
    this.rootView = rootView;
    this.btnExpandToggle = btnExpandToggle;
    this.headerDate = headerDate;
    this.headerTitle = headerTitle;
    this.listHeader = listHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListQnaHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListQnaHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the parent only lends layout params; addView below attaches,
    // and attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.list_qna_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListQnaHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view; if
    // btn_expand_toggle is present but header_date is absent, the message names header_date.
    missingId: {
      id = R.id.btn_expand_toggle;
      ImageView btnExpandToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnExpandToggle == null) {
        break missingId;
      }

      id = R.id.header_date;
      TextView headerDate = ViewBindings.findChildViewById(rootView, id);
      if (headerDate == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.list_header;
      RelativeLayout listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ListQnaHeaderBinding((LinearLayout) rootView, btnExpandToggle, headerDate,
          headerTitle, listHeader);
    }
    // getResourceName gives the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
