/*
 * Wraps one video quality item: a LinearLayout root holding a single required text view. inflate
 * turns the layout into views and bind checks for qualityTextView before building the holder,
 * throwing with the resource name if it is absent. The two-argument inflate is the form a list
 * adapter can use, passing its container as parent with attachToParent false.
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

public final class VideoQualityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView qualityTextView;

  private VideoQualityItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView qualityTextView) {
    this.rootView = rootView;
    this.qualityTextView = qualityTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoQualityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoQualityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand only when attachToParent is true, so the root that reaches bind is the same
    // with or without a parent.
    View root = inflater.inflate(R.layout.video_quality_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoQualityItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only qualityTextView is required, so a break can only report that single id.
    missingId: {
      id = R.id.qualityTextView;
      TextView qualityTextView = ViewBindings.findChildViewById(rootView, id);
      if (qualityTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new VideoQualityItemBinding((LinearLayout) rootView, qualityTextView);
    }
    // Reached only after the break. It names the missing resource in the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
