/*
 * Binds the activity_service_product_info layout, whose root is a LinearLayout holding a toolbar
 * action bar and two LinearLayout sections for part and PCB info. Both inflate paths end in bind.
 * bind requires all three children and throws, naming the first one absent.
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

public final class ActivityServiceProductInfoBinding implements ViewBinding {
  /**
   * A LinearLayout, so getRoot returns one and bind casts the root to one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarLayoutBinding actionBar;

  @NonNull
  public final LinearLayout partInfo;

  /**
   * Found under the id pcb_info, the same id used for pcbInfo in ActivityServicePcbBinding. Here
   * it belongs to this layout's own tree.
   */
  @NonNull
  public final LinearLayout pcbInfo;

  private ActivityServiceProductInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarLayoutBinding actionBar, @NonNull LinearLayout partInfo,
      @NonNull LinearLayout pcbInfo) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.partInfo = partInfo;
    this.pcbInfo = pcbInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true. Inflation stays unattached so bind
   * receives the layout root, not the parent.
   */
  @NonNull
  public static ActivityServiceProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_service_product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run actionBar, part_info, then pcb_info; the first null result stops the search.
   */
  @NonNull
  public static ActivityServiceProductInfoBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_actionBar = ToolbarLayoutBinding.bind(actionBar);

      // Reached only once the toolbar binding has been built, so a missing part_info is reported
      // only when actionBar was found.
      id = R.id.part_info;
      LinearLayout partInfo = ViewBindings.findChildViewById(rootView, id);
      if (partInfo == null) {
        break missingId;
      }

      id = R.id.pcb_info;
      LinearLayout pcbInfo = ViewBindings.findChildViewById(rootView, id);
      if (pcbInfo == null) {
        break missingId;
      }

      // Casts to LinearLayout, so a root of any other type throws ClassCastException after all
      // three lookups pass.
      return new ActivityServiceProductInfoBinding((LinearLayout) rootView, binding_actionBar,
          partInfo, pcbInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
