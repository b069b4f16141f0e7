/*
 * Binds activity_service_refrigerant_menu, a LinearLayout root holding three included layouts: one
 * action bar and two sub-menu lists. bind finds each include by id and wraps it in its own binding
 * class, so callers reach the inner views through actionBar, refrigerantAhu and refrigerantMulti.
 * If any include is not found, bind ends with a NullPointerException naming its id.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class ActivityServiceRefrigerantMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarCenterLayoutBinding actionBar;

  /**
   * refrigerantAhu and refrigerantMulti use the same binding class, one instance per include, each
   * built from a different view found under the root.
   */
  @NonNull
  public final SubMenuListLayoutBinding refrigerantAhu;

  @NonNull
  public final SubMenuListLayoutBinding refrigerantMulti;

  private ActivityServiceRefrigerantMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarCenterLayoutBinding actionBar,
      @NonNull SubMenuListLayoutBinding refrigerantAhu,
      @NonNull SubMenuListLayoutBinding refrigerantMulti) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.refrigerantAhu = refrigerantAhu;
    this.refrigerantMulti = refrigerantMulti;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceRefrigerantMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; when attachToParent is true the root is added to parent afterwards,
   * so parent must then be non-null.
   */
  @NonNull
  public static ActivityServiceRefrigerantMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_service_refrigerant_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceRefrigerantMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      ActionBarCenterLayoutBinding binding_actionBar = ActionBarCenterLayoutBinding.bind(actionBar);

      id = R.id.refrigerant_ahu;
      // Looked up as a plain View, because the included layout's own binding class takes over its
      // inner views.
      View refrigerantAhu = ViewBindings.findChildViewById(rootView, id);
      if (refrigerantAhu == null) {
        break missingId;
      }
      // Each include is bound from its own root view, found under its own id.
      SubMenuListLayoutBinding binding_refrigerantAhu = SubMenuListLayoutBinding.bind(refrigerantAhu);

      id = R.id.refrigerant_multi;
      View refrigerantMulti = ViewBindings.findChildViewById(rootView, id);
      if (refrigerantMulti == null) {
        break missingId;
      }
      SubMenuListLayoutBinding binding_refrigerantMulti = SubMenuListLayoutBinding.bind(refrigerantMulti);

      return new ActivityServiceRefrigerantMenuBinding((LinearLayout) rootView, binding_actionBar,
          binding_refrigerantAhu, binding_refrigerantMulti);
    }
    // Reached only after a break, with id naming the include that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
