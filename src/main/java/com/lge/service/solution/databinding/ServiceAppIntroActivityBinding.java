/*
 * Binds service_app_intro_activity, which exposes no child views, so the binding holds only its
 * RelativeLayout root. inflate inflates detached, optionally adds the root to the parent, and
 * calls bind. bind only checks the root for null and casts it.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lge.service.solution.R;

public final class ServiceAppIntroActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ServiceAppIntroActivityBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceAppIntroActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceAppIntroActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching separately keeps the value given to bind as the layout's own
    // root.
    View root = inflater.inflate(R.layout.service_app_intro_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceAppIntroActivityBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is caught here with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new ServiceAppIntroActivityBinding((RelativeLayout) rootView);
  }
}
