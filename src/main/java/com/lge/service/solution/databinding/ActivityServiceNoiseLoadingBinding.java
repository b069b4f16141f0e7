/*
 * Binds the activity_service_noise_loading layout, a RelativeLayout root holding a Lottie
 * animation view and a loading text. Both inflate overloads pass the inflated root to bind. bind
 * requires both children and either returns the binding or throws, naming the first child it could
 * not find.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lge.service.solution.R;

public final class ActivityServiceNoiseLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView aiAnimation;

  @NonNull
  public final TextView loadingText;

  private ActivityServiceNoiseLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView aiAnimation, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.aiAnimation = aiAnimation;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a null parent and false, leaving the new root detached and without parent layout
   * params.
   */
  @NonNull
  public static ActivityServiceNoiseLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached so that bind receives its root. It is then added to parent
   * by hand, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivityServiceNoiseLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_service_noise_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ai_animation is looked up before loading_text, so when both are absent the error names
   * ai_animation.
   */
  @NonNull
  public static ActivityServiceNoiseLoadingBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.ai_animation;
      LottieAnimationView aiAnimation = ViewBindings.findChildViewById(rootView, id);
      if (aiAnimation == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout. The root itself is never
      // checked by id.
      return new ActivityServiceNoiseLoadingBinding((RelativeLayout) rootView, aiAnimation,
          loadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
