/*
 * Wraps the noise_first_item layout, whose LinearLayout root holds an expand-toggle image, PDF and
 * video guide images, and a row text. Both inflate overloads funnel into bind, which fetches the
 * four children by id in declaration order and fails on the first one it does not find. A binding
 * it returns has no null fields and only keeps references into the inflated hierarchy.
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

public final class NoiseFirstItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnExpandToggle;

  @NonNull
  public final ImageView imgGuidePdf;

  @NonNull
  public final ImageView imgGuideVideo;

  @NonNull
  public final TextView rowParentText;

  private NoiseFirstItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnExpandToggle, @NonNull ImageView imgGuidePdf,
      @NonNull ImageView imgGuideVideo, @NonNull TextView rowParentText) {
    this.rootView = rootView;
    this.btnExpandToggle = btnExpandToggle;
    this.imgGuidePdf = imgGuidePdf;
    this.imgGuideVideo = imgGuideVideo;
    this.rowParentText = rowParentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoiseFirstItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoiseFirstItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the root always comes back detached. It
    // is added to parent afterwards only when asked, which means a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.noise_first_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoiseFirstItemBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_expand_toggle;
      ImageView btnExpandToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnExpandToggle == null) {
        break missingId;
      }

      id = R.id.img_guide_pdf;
      ImageView imgGuidePdf = ViewBindings.findChildViewById(rootView, id);
      if (imgGuidePdf == null) {
        break missingId;
      }

      id = R.id.img_guide_video;
      ImageView imgGuideVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgGuideVideo == null) {
        break missingId;
      }

      id = R.id.rowParentText;
      TextView rowParentText = ViewBindings.findChildViewById(rootView, id);
      if (rowParentText == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a LinearLayout throws
      // ClassCastException here, and only after all four children have been found.
      return new NoiseFirstItemBinding((LinearLayout) rootView, btnExpandToggle, imgGuidePdf,
          imgGuideVideo, rowParentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
