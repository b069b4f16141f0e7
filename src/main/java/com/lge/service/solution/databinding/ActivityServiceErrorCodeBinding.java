/*
 * Binds the activity_service_error_code layout: a LinearLayout root with a centered action bar and
 * a FrameLayout named container. inflate creates the tree and passes it to bind. bind checks for
 * both children and either returns a binding or throws naming the missing id.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class ActivityServiceErrorCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarCenterLayoutBinding actionBar;

  /**
   * Typed as FrameLayout, so a view with id container of another type fails the cast inside bind.
   */
  @NonNull
  public final FrameLayout container;

  private ActivityServiceErrorCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarCenterLayoutBinding actionBar, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceErrorCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceErrorCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the returned view is the layout root; attachment
    // is done separately when asked for.
    View root = inflater.inflate(R.layout.activity_service_error_code, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceErrorCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If actionBar is missing, id is still R.id.actionBar on leaving the block, so the error names
    // actionBar and container is never checked.
    missingId: {
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      ActionBarCenterLayoutBinding binding_actionBar = ActionBarCenterLayoutBinding.bind(actionBar);

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityServiceErrorCodeBinding((LinearLayout) rootView, binding_actionBar,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
