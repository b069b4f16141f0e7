/*
 * Gives typed access to the activity_service_main layout, whose root is a ConstraintLayout holding
 * an action bar, a RelativeLayout description area and five LinearLayout entries. inflate builds
 * the tree and calls bind. bind resolves every child by id, wraps the action bar in an
 * ActionBarCenterLayoutBinding and returns the holder. If a child is missing, it throws
 * NullPointerException with the resource name of the first one it could not find.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class ActivityServiceMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarCenterLayoutBinding actionBar;

  @NonNull
  public final RelativeLayout descriptionLayout;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final LinearLayout modelName;

  @NonNull
  public final LinearLayout productCategory;

  @NonNull
  public final LinearLayout qrCode;

  @NonNull
  public final LinearLayout skip;

  private ActivityServiceMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarCenterLayoutBinding actionBar,
      @NonNull RelativeLayout descriptionLayout, @NonNull LinearLayout menuLayout,
      @NonNull LinearLayout modelName, @NonNull LinearLayout productCategory,
      @NonNull LinearLayout qrCode, @NonNull LinearLayout skip) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.descriptionLayout = descriptionLayout;
    this.menuLayout = menuLayout;
    this.modelName = modelName;
    this.productCategory = productCategory;
    this.qrCode = qrCode;
    this.skip = skip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflated root gets no layout parameters from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflation never attaches the view, and parent only shapes its
    // layout parameters. The explicit addView that follows does the attaching, so attachToParent
    // true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_service_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceMainBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The nested binding is created as soon as the action bar is found, before any of the later
      // children are checked.
      ActionBarCenterLayoutBinding binding_actionBar = ActionBarCenterLayoutBinding.bind(actionBar);

      id = R.id.description_layout;
      RelativeLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.model_name;
      LinearLayout modelName = ViewBindings.findChildViewById(rootView, id);
      if (modelName == null) {
        break missingId;
      }

      id = R.id.product_category;
      LinearLayout productCategory = ViewBindings.findChildViewById(rootView, id);
      if (productCategory == null) {
        break missingId;
      }

      id = R.id.qr_code;
      LinearLayout qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      // skip is the last check, so it is reported only when every earlier child was found.
      id = R.id.skip;
      LinearLayout skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so calling bind on a view of another type throws
      // ClassCastException after all lookups succeed.
      return new ActivityServiceMainBinding((ConstraintLayout) rootView, binding_actionBar,
          descriptionLayout, menuLayout, modelName, productCategory, qrCode, skip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
