/*
 * Wraps the fragment_diagnosis layout, a FrameLayout root holding three LinearLayout entries,
 * behind typed fields. inflate creates the tree and hands its root to bind, which resolves the
 * three children in order and throws if any is missing.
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

public final class FragmentDiagnosisBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout diagCommunity;

  @NonNull
  public final LinearLayout diagNoise;

  @NonNull
  public final LinearLayout diagRacSmart;

  private FragmentDiagnosisBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout diagCommunity, @NonNull LinearLayout diagNoise,
      @NonNull LinearLayout diagRacSmart) {
    this.rootView = rootView;
    this.diagCommunity = diagCommunity;
    this.diagNoise = diagNoise;
    this.diagRacSmart = diagRacSmart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root, not the parent; the optional
    // attach happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_diagnosis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiagnosisBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves the failing id behind for the error
    // message below.
    missingId: {
      id = R.id.diag_community;
      LinearLayout diagCommunity = ViewBindings.findChildViewById(rootView, id);
      if (diagCommunity == null) {
        break missingId;
      }

      id = R.id.diag_noise;
      LinearLayout diagNoise = ViewBindings.findChildViewById(rootView, id);
      if (diagNoise == null) {
        break missingId;
      }

      id = R.id.diag_rac_smart;
      LinearLayout diagRacSmart = ViewBindings.findChildViewById(rootView, id);
      if (diagRacSmart == null) {
        break missingId;
      }

      // rootView is cast only after all three children are found; a root of another type fails
      // here with ClassCastException.
      return new FragmentDiagnosisBinding((FrameLayout) rootView, diagCommunity, diagNoise,
          diagRacSmart);
    }
    // Example: if diag_noise is absent, diag_community is found first, id then holds
    // R.id.diag_noise, and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
