/*
 * Wraps the fragment_permission layout, whose root FrameLayout is the only view exposed. bind
 * performs no id lookups; it checks for null and casts the root.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lge.service.solution.R;

public final class FragmentPermissionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root: bind passes rootView twice, so getRoot() and this field are
   * interchangeable.
   */
  @NonNull
  public final FrameLayout permissionContainer;

  private FragmentPermissionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout permissionContainer) {
    this.rootView = rootView;
    this.permissionContainer = permissionContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionBinding bind(@NonNull View rootView) {
    // This explicit null check stands in for the per-id checks found in bindings with children; a
    // null root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout permissionContainer = (FrameLayout) rootView;

    return new FragmentPermissionBinding((FrameLayout) rootView, permissionContainer);
  }
}
