/*
 * Holds the content_main layout, whose root FrameLayout is also exposed as mainContainer. bind
 * needs no child lookups, so the only ways it can fail are a null root or a root that is not a
 * FrameLayout.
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

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mainContainer;

  /**
   * rootView and mainContainer are always the same object, because bind passes the same view for
   * both.
   */
  private ContentMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout mainContainer) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // This check is kept despite the @NonNull annotation, since annotations are not enforced when
    // the method is called.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // mainContainer is the root itself, not a child, so no id lookup is done and no missing-id
    // exception can occur.
    FrameLayout mainContainer = (FrameLayout) rootView;

    return new ContentMainBinding((FrameLayout) rootView, mainContainer);
  }
}
