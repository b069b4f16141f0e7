/*
 * Holds typed references to the views of the activity_service_dipswitch_menu layout: a
 * LinearLayout root with a centered action bar and six sub-menu list entries. Callers either use
 * an inflate overload, which ends in bind, or pass an already inflated root straight to bind. bind
 * finds each required child in a fixed order and wraps each one in its own nested binding. It
 * builds the object only once all seven are found, and otherwise throws before any instance
 * exists. The fields are final, so the object is a fixed snapshot of that view tree.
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

public final class ActivityServiceDipswitchMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarCenterLayoutBinding actionBar;

  @NonNull
  public final SubMenuListLayoutBinding dipAwhp;

  @NonNull
  public final SubMenuListLayoutBinding dipHrunit;

  @NonNull
  public final SubMenuListLayoutBinding dipIndoor;

  @NonNull
  public final SubMenuListLayoutBinding dipMulti;

  @NonNull
  public final SubMenuListLayoutBinding dipMultiv;

  @NonNull
  public final SubMenuListLayoutBinding dipSingle;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null.
   */
  private ActivityServiceDipswitchMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarCenterLayoutBinding actionBar, @NonNull SubMenuListLayoutBinding dipAwhp,
      @NonNull SubMenuListLayoutBinding dipHrunit, @NonNull SubMenuListLayoutBinding dipIndoor,
      @NonNull SubMenuListLayoutBinding dipMulti, @NonNull SubMenuListLayoutBinding dipMultiv,
      @NonNull SubMenuListLayoutBinding dipSingle) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.dipAwhp = dipAwhp;
    this.dipHrunit = dipHrunit;
    this.dipIndoor = dipIndoor;
    this.dipMulti = dipMulti;
    this.dipMultiv = dipMultiv;
    this.dipSingle = dipSingle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceDipswitchMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceDipswitchMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here because with true the inflater would return parent instead of
    // the inflated root, and bind needs the root. Passing parent still lets the inflater build
    // layout parameters suited to it.
    View root = inflater.inflate(R.layout.activity_service_dipswitch_menu, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceDipswitchMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labeled block
    // leaves id naming the first missing view. The checks run in the order written, so if both
    // dip_multi and dip_single are absent, the error names dip_multi.
    missingId: {
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, so a failure inside it surfaces before
      // any later id here is checked.
      ActionBarCenterLayoutBinding binding_actionBar = ActionBarCenterLayoutBinding.bind(actionBar);

      id = R.id.dip_awhp;
      View dipAwhp = ViewBindings.findChildViewById(rootView, id);
      if (dipAwhp == null) {
        break missingId;
      }
      SubMenuListLayoutBinding binding_dipAwhp = SubMenuListLayoutBinding.bind(dipAwhp);

      id = R.id.dip_hrunit;
      View dipHrunit = ViewBindings.findChildViewById(rootView, id);
      if (dipHrunit == null) {
        break missingId;
      }
      SubMenuListLayoutBinding binding_dipHrunit = SubMenuListLayoutBinding.bind(dipHrunit);

      id = R.id.dip_indoor;
      View dipIndoor = ViewBindings.findChildViewById(rootView, id);
      if (dipIndoor == null) {
        break missingId;
      }
      SubMenuListLayoutBinding binding_dipIndoor = SubMenuListLayoutBinding.bind(dipIndoor);

      id = R.id.dip_multi;
      View dipMulti = ViewBindings.findChildViewById(rootView, id);
      if (dipMulti == null) {
        break missingId;
      }
      SubMenuListLayoutBinding binding_dipMulti = SubMenuListLayoutBinding.bind(dipMulti);

      id = R.id.dip_multiv;
      View dipMultiv = ViewBindings.findChildViewById(rootView, id);
      if (dipMultiv == null) {
        break missingId;
      }
      SubMenuListLayoutBinding binding_dipMultiv = SubMenuListLayoutBinding.bind(dipMultiv);

      id = R.id.dip_single;
      View dipSingle = ViewBindings.findChildViewById(rootView, id);
      if (dipSingle == null) {
        break missingId;
      }
      SubMenuListLayoutBinding binding_dipSingle = SubMenuListLayoutBinding.bind(dipSingle);

      // Reached only when all seven lookups succeed. The cast requires the layout root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityServiceDipswitchMenuBinding((LinearLayout) rootView, binding_actionBar,
          binding_dipAwhp, binding_dipHrunit, binding_dipIndoor, binding_dipMulti,
          binding_dipMultiv, binding_dipSingle);
    }
    // Turns the numeric id into its package:type/entry resource name, for example one ending in
    // id/dip_hrunit, so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
