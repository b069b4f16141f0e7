/*
 * Inflates or wraps the fragment_tools layout and exposes its FrameLayout root and four
 * LinearLayout children as typed fields. Both inflate overloads end in bind, which finds each
 * child by ID and builds the object only when all four exist, so no field is ever null.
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

public final class FragmentToolsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout toolsDip;

  @NonNull
  public final LinearLayout toolsRefrigerant;

  @NonNull
  public final LinearLayout toolsRemote;

  @NonNull
  public final LinearLayout toolsUnit;

  private FragmentToolsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout toolsDip,
      @NonNull LinearLayout toolsRefrigerant, @NonNull LinearLayout toolsRemote,
      @NonNull LinearLayout toolsUnit) {
    this.rootView = rootView;
    this.toolsDip = toolsDip;
    this.toolsRefrigerant = toolsRefrigerant;
    this.toolsRemote = toolsRemote;
    this.toolsUnit = toolsUnit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches here, so the parent only supplies layout params; attaching is done next, and
    // asking to attach with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first missing view in this
    // order; if tools_remote is absent, the message names it and tools_unit is never looked up.
    missingId: {
      id = R.id.tools_dip;
      LinearLayout toolsDip = ViewBindings.findChildViewById(rootView, id);
      if (toolsDip == null) {
        break missingId;
      }

      id = R.id.tools_refrigerant;
      LinearLayout toolsRefrigerant = ViewBindings.findChildViewById(rootView, id);
      if (toolsRefrigerant == null) {
        break missingId;
      }

      id = R.id.tools_remote;
      LinearLayout toolsRemote = ViewBindings.findChildViewById(rootView, id);
      if (toolsRemote == null) {
        break missingId;
      }

      id = R.id.tools_unit;
      LinearLayout toolsUnit = ViewBindings.findChildViewById(rootView, id);
      if (toolsUnit == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentToolsBinding((FrameLayout) rootView, toolsDip, toolsRefrigerant,
          toolsRemote, toolsUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
