/*
 * Binds the noise_second_item layout, whose root is a RelativeLayout holding two text views for a
 * noise sample and its video. inflate creates the tree and passes it to bind, which finds both
 * children by id and throws, naming the first one it cannot find. A returned binding always holds
 * both children.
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

import com.lge.service.solution.R;

public final class NoiseSecondItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvNoiseSample;

  @NonNull
  public final TextView tvNoiseSampleVideo;

  private NoiseSecondItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvNoiseSample, @NonNull TextView tvNoiseSampleVideo) {
    this.rootView = rootView;
    this.tvNoiseSample = tvNoiseSample;
    this.tvNoiseSampleVideo = tvNoiseSampleVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoiseSecondItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoiseSecondItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params, and attached afterwards only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.noise_second_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoiseSecondItemBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.tv_noise_sample;
      TextView tvNoiseSample = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseSample == null) {
        break missingId;
      }

      id = R.id.tv_noise_sample_video;
      TextView tvNoiseSampleVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseSampleVideo == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind works only on a tree whose root is that type.
      // Any other root throws ClassCastException once both children are found.
      return new NoiseSecondItemBinding((RelativeLayout) rootView, tvNoiseSample,
          tvNoiseSampleVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
