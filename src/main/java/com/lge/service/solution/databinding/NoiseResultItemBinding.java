/*
 * Binds the noise_result_item layout, a LinearLayout row with a PDF guide image, a sample-video
 * guide image, a rank text and a row text. inflate builds the view tree and hands it to bind, and
 * bind can also wrap an existing row view. bind resolves the four children in the order the fields
 * are declared and stops at the first missing one with a NullPointerException naming that id.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class NoiseResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgGuidePdf;

  @NonNull
  public final ImageView imgGuideSampleVideo;

  @NonNull
  public final TextView rowParentRank;

  @NonNull
  public final TextView rowParentText;

  private NoiseResultItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgGuidePdf,
      @NonNull ImageView imgGuideSampleVideo, @NonNull TextView rowParentRank,
      @NonNull TextView rowParentText) {
    this.rootView = rootView;
    this.imgGuidePdf = imgGuidePdf;
    this.imgGuideSampleVideo = imgGuideSampleVideo;
    this.rowParentRank = rowParentRank;
    this.rowParentText = rowParentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoiseResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoiseResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the inflater derives the root's layout params from it even though
    // the root is not attached here. Through inflate(inflater) the parent is null, and the root
    // keeps only its own attributes.
    View root = inflater.inflate(R.layout.noise_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoiseResultItemBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.img_guide_pdf;
      ImageView imgGuidePdf = ViewBindings.findChildViewById(rootView, id);
      if (imgGuidePdf == null) {
        break missingId;
      }

      id = R.id.img_guide_sample_video;
      ImageView imgGuideSampleVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgGuideSampleVideo == null) {
        break missingId;
      }

      id = R.id.rowParentRank;
      TextView rowParentRank = ViewBindings.findChildViewById(rootView, id);
      if (rowParentRank == null) {
        break missingId;
      }

      id = R.id.rowParentText;
      TextView rowParentText = ViewBindings.findChildViewById(rootView, id);
      if (rowParentText == null) {
        break missingId;
      }

      return new NoiseResultItemBinding((LinearLayout) rootView, imgGuidePdf, imgGuideSampleVideo,
          rowParentRank, rowParentText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. With
    // both images absent, for example, the message names img_guide_pdf, because that lookup runs
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
