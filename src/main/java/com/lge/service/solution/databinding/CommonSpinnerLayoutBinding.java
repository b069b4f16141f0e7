/*
 * Holds the views of the common_spinner_layout layout: a spinner and a title text view under a
 * LinearLayout root. inflate inflates the layout and passes the root to bind. bind looks up both
 * children once and returns the holder, or throws naming the first id it could not find.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class CommonSpinnerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatSpinner commonSpinner;

  @NonNull
  public final TextView titleLoadType;

  private CommonSpinnerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatSpinner commonSpinner, @NonNull TextView titleLoadType) {
    this.rootView = rootView;
    this.commonSpinner = commonSpinner;
    this.titleLoadType = titleLoadType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. When attachToParent is true the root is
    // added by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.common_spinner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSpinnerLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The spinner is checked before the title, so if both are absent the exception names
    // common_spinner.
    missingId: {
      id = R.id.common_spinner;
      // The lookup's generic return type is cast to AppCompatSpinner at this assignment. A view of
      // another class with this id throws ClassCastException rather than reaching the missing-id
      // path.
      AppCompatSpinner commonSpinner = ViewBindings.findChildViewById(rootView, id);
      if (commonSpinner == null) {
        break missingId;
      }

      id = R.id.title_load_type;
      TextView titleLoadType = ViewBindings.findChildViewById(rootView, id);
      if (titleLoadType == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or the cast throws.
      return new CommonSpinnerLayoutBinding((LinearLayout) rootView, commonSpinner, titleLoadType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
