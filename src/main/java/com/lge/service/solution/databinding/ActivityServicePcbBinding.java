/*
 * Binds the activity_service_pcb layout: a RelativeLayout root with a toolbar action bar, a PCB
 * image, an info container and a spinner. inflate hands its tree to bind, which finds the children
 * in order, throws for the first one absent, and otherwise builds the binding. The root is stored
 * twice, as rootView and as rootLayout.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class ActivityServicePcbBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Wrapped by ToolbarLayoutBinding rather than ActionBarCenterLayoutBinding, so the bar's
   * children are reached through that type.
   */
  @NonNull
  public final ToolbarLayoutBinding actionBar;

  @NonNull
  public final ImageView imgPcb;

  @NonNull
  public final LinearLayout pcbInfo;

  @NonNull
  public final Spinner pcbSpinner;

  /**
   * The same object as rootView and getRoot(). It is taken from the root rather than looked up by
   * id, so it can never cause a missing-view error.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private ActivityServicePcbBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarLayoutBinding actionBar, @NonNull ImageView imgPcb,
      @NonNull LinearLayout pcbInfo, @NonNull Spinner pcbSpinner,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.imgPcb = imgPcb;
    this.pcbInfo = pcbInfo;
    this.pcbSpinner = pcbSpinner;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServicePcbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. The layout is inflated unattached so bind gets
   * its root, then added by hand.
   */
  @NonNull
  public static ActivityServicePcbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_service_pcb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Three child lookups run in order: actionBar, img_pcb, pcb_info and pcb_spinner after the bar.
   * The first one that returns null determines the id named in the error.
   */
  @NonNull
  public static ActivityServicePcbBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The found view is passed to ToolbarLayoutBinding.bind, and its result becomes the
      // actionBar field.
      ToolbarLayoutBinding binding_actionBar = ToolbarLayoutBinding.bind(actionBar);

      id = R.id.img_pcb;
      ImageView imgPcb = ViewBindings.findChildViewById(rootView, id);
      if (imgPcb == null) {
        break missingId;
      }

      id = R.id.pcb_info;
      LinearLayout pcbInfo = ViewBindings.findChildViewById(rootView, id);
      if (pcbInfo == null) {
        break missingId;
      }

      id = R.id.pcb_spinner;
      Spinner pcbSpinner = ViewBindings.findChildViewById(rootView, id);
      if (pcbSpinner == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is cast. A root that is not a RelativeLayout fails
      // with ClassCastException at this line, before the constructor call.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // The first and last arguments are the same view.
      return new ActivityServicePcbBinding((RelativeLayout) rootView, binding_actionBar, imgPcb,
          pcbInfo, pcbSpinner, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
