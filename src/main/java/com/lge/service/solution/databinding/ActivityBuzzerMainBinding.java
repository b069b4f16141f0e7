/*
 * Binds the activity_buzzer_main layout to its RelativeLayout root and twelve public fields. The
 * first lookup is the included action bar, bound through ActionBarCenterLayoutBinding.bind,
 * followed by the remaining children in a fixed order. The first absent id stops bind with an
 * exception naming it. inflate only builds the tree and calls bind, so both paths give a fully
 * populated binding or none.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class ActivityBuzzerMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is a nested binding over the child with id actionBar, so its toolbar views are reached
   * through it rather than as fields here.
   */
  @NonNull
  public final ActionBarCenterLayoutBinding actionBar;

  @NonNull
  public final TextView airConditionerInfoMainTitle;

  @NonNull
  public final Button btnImportNfcData;

  /**
   * This view is looked up under the root by id main_activity, separately from the root that
   * getRoot() returns.
   */
  @NonNull
  public final RelativeLayout mainActivity;

  @NonNull
  public final ImageView mainManageGuideArrow;

  @NonNull
  public final RelativeLayout mainManageGuideLayout;

  @NonNull
  public final TextView mainManageGuideTitle;

  @NonNull
  public final ImageView mainSettingArrow;

  @NonNull
  public final RelativeLayout mainSettingLayout;

  @NonNull
  public final TextView mainSettingTitle;

  @NonNull
  public final TextView productMainTitle;

  @NonNull
  public final ScrollView scrollView1;

  private ActivityBuzzerMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionBarCenterLayoutBinding actionBar,
      @NonNull TextView airConditionerInfoMainTitle, @NonNull Button btnImportNfcData,
      @NonNull RelativeLayout mainActivity, @NonNull ImageView mainManageGuideArrow,
      @NonNull RelativeLayout mainManageGuideLayout, @NonNull TextView mainManageGuideTitle,
      @NonNull ImageView mainSettingArrow, @NonNull RelativeLayout mainSettingLayout,
      @NonNull TextView mainSettingTitle, @NonNull TextView productMainTitle,
      @NonNull ScrollView scrollView1) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.airConditionerInfoMainTitle = airConditionerInfoMainTitle;
    this.btnImportNfcData = btnImportNfcData;
    this.mainActivity = mainActivity;
    this.mainManageGuideArrow = mainManageGuideArrow;
    this.mainManageGuideLayout = mainManageGuideLayout;
    this.mainManageGuideTitle = mainManageGuideTitle;
    this.mainSettingArrow = mainSettingArrow;
    this.mainSettingLayout = mainSettingLayout;
    this.mainSettingTitle = mainSettingTitle;
    this.productMainTitle = productMainTitle;
    this.scrollView1 = scrollView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuzzerMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams from its XML layout_ attributes until it
    // is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuzzerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root, which bind casts to
    // RelativeLayout. When attachToParent is true the root is added here, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_buzzer_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuzzerMainBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // Binding the action bar first means a missing child inside it is reported before any of
      // this layout's own children are checked. For example, a missing toolbar_home is reported
      // ahead of a missing btn_import_nfc_data.
      ActionBarCenterLayoutBinding binding_actionBar = ActionBarCenterLayoutBinding.bind(actionBar);

      id = R.id.air_conditioner_info_main_title;
      TextView airConditionerInfoMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (airConditionerInfoMainTitle == null) {
        break missingId;
      }

      id = R.id.btn_import_nfc_data;
      // If a child with this id is not a Button, the assignment throws ClassCastException instead
      // of reaching the missing-view error.
      Button btnImportNfcData = ViewBindings.findChildViewById(rootView, id);
      if (btnImportNfcData == null) {
        break missingId;
      }

      id = R.id.main_activity;
      RelativeLayout mainActivity = ViewBindings.findChildViewById(rootView, id);
      if (mainActivity == null) {
        break missingId;
      }

      id = R.id.main_manage_guide_arrow;
      ImageView mainManageGuideArrow = ViewBindings.findChildViewById(rootView, id);
      if (mainManageGuideArrow == null) {
        break missingId;
      }

      id = R.id.main_manage_guide_layout;
      RelativeLayout mainManageGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainManageGuideLayout == null) {
        break missingId;
      }

      id = R.id.main_manage_guide_title;
      TextView mainManageGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainManageGuideTitle == null) {
        break missingId;
      }

      id = R.id.main_setting_arrow;
      ImageView mainSettingArrow = ViewBindings.findChildViewById(rootView, id);
      if (mainSettingArrow == null) {
        break missingId;
      }

      id = R.id.main_setting_layout;
      RelativeLayout mainSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainSettingLayout == null) {
        break missingId;
      }

      id = R.id.main_setting_title;
      TextView mainSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainSettingTitle == null) {
        break missingId;
      }

      id = R.id.product_main_title;
      TextView productMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (productMainTitle == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      // This is reached only after all twelve values are found. The constructor stores them
      // unchanged in fields of the same names, so the argument order must follow the parameter
      // list.
      return new ActivityBuzzerMainBinding((RelativeLayout) rootView, binding_actionBar,
          airConditionerInfoMainTitle, btnImportNfcData, mainActivity, mainManageGuideArrow,
          mainManageGuideLayout, mainManageGuideTitle, mainSettingArrow, mainSettingLayout,
          mainSettingTitle, productMainTitle, scrollView1);
    }
    // For example, if product_main_title is absent, id was last set to R.id.product_main_title and
    // scrollView1 is never looked up, so only that one name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
