/*
 * Inflates or wraps the list_line layout, whose root is kept as a plain View with no child
 * references. bind looks nothing up and only rejects a null view.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lge.service.solution.R;

public final class ListLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ListLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attaching with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.list_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLineBinding bind(@NonNull View rootView) {
    // No children are required, so a null root is the only failure.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListLineBinding(rootView);
  }
}
