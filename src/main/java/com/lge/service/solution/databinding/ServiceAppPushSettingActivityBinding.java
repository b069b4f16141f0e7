/*
 * Holds the views of the service_app_push_setting_activity layout: two TextViews and a Button
 * beside the actionBar child, inside a LinearLayout root. inflate loads the layout and passes the
 * root to bind. bind checks the four child ids in a fixed order and builds the instance through
 * the private constructor. Calling bind on an already inflated root skips inflation.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class ServiceAppPushSettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarCenterLayoutBinding actionBar;

  @NonNull
  public final TextView pushDes01;

  @NonNull
  public final TextView pushDes02;

  @NonNull
  public final Button pushSettingBtn;

  /**
   * Same object as rootView. The cast to LinearLayout happens only after all four lookups succeed.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private ServiceAppPushSettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarCenterLayoutBinding actionBar, @NonNull TextView pushDes01,
      @NonNull TextView pushDes02, @NonNull Button pushSettingBtn,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.pushDes01 = pushDes01;
    this.pushDes02 = pushDes02;
    this.pushSettingBtn = pushSettingBtn;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceAppPushSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceAppPushSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.service_app_push_setting_activity, parent, false);
    // Attachment is done by hand after inflating with attachToRoot false. A true flag with a null
    // parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceAppPushSettingActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order actionBar, push_des_01, push_des_02, push_setting_btn. The first
    // one returning null breaks out with id still set to it.
    missingId: {
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      ActionBarCenterLayoutBinding binding_actionBar = ActionBarCenterLayoutBinding.bind(actionBar);

      id = R.id.push_des_01;
      TextView pushDes01 = ViewBindings.findChildViewById(rootView, id);
      if (pushDes01 == null) {
        break missingId;
      }

      id = R.id.push_des_02;
      TextView pushDes02 = ViewBindings.findChildViewById(rootView, id);
      if (pushDes02 == null) {
        break missingId;
      }

      id = R.id.push_setting_btn;
      Button pushSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (pushSettingBtn == null) {
        break missingId;
      }

      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ServiceAppPushSettingActivityBinding((LinearLayout) rootView, binding_actionBar,
          pushDes01, pushDes02, pushSettingBtn, rootLayout);
    }
    // Example: if only push_des_02 is absent, the first two lookups succeed, id is
    // R.id.push_des_02, and the exception message ends with id/push_des_02.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
