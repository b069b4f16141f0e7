/*
 * Holds typed references to the views of the service_app_unit_conversion_activity layout: paired
 * from and to input fields and labels, three WheelView widgets, an included action bar, a divider
 * and a wheel container. inflate builds the tree from that layout, and bind resolves each child by
 * id in field order, wrapping the action bar include in ActionBarCenterLayoutBinding. The fields
 * are public and final, so callers read them directly after one bind call. bind throws if any
 * required child is absent rather than leaving a field null.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;
import com.lge.service.solution.wheelcontrol.WheelView;

public final class ServiceAppUnitConversionActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText EditTextFrom;

  @NonNull
  public final EditText EditTextTo;

  @NonNull
  public final TextView TextViewFrom;

  @NonNull
  public final TextView TextViewTo;

  @NonNull
  public final TextView TextViewUnit;

  @NonNull
  public final WheelView WheelViewFrom;

  @NonNull
  public final WheelView WheelViewTo;

  @NonNull
  public final WheelView WheelViewUnit;

  @NonNull
  public final ActionBarCenterLayoutBinding actionBar;

  @NonNull
  public final View resultDivider;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout wheelLayout;

  private ServiceAppUnitConversionActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText EditTextFrom, @NonNull EditText EditTextTo, @NonNull TextView TextViewFrom,
      @NonNull TextView TextViewTo, @NonNull TextView TextViewUnit,
      @NonNull WheelView WheelViewFrom, @NonNull WheelView WheelViewTo,
      @NonNull WheelView WheelViewUnit, @NonNull ActionBarCenterLayoutBinding actionBar,
      @NonNull View resultDivider, @NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout wheelLayout) {
    this.rootView = rootView;
    this.EditTextFrom = EditTextFrom;
    this.EditTextTo = EditTextTo;
    this.TextViewFrom = TextViewFrom;
    this.TextViewTo = TextViewTo;
    this.TextViewUnit = TextViewUnit;
    this.WheelViewFrom = WheelViewFrom;
    this.WheelViewTo = WheelViewTo;
    this.WheelViewUnit = WheelViewUnit;
    this.actionBar = actionBar;
    this.resultDivider = resultDivider;
    this.rootLayout = rootLayout;
    this.wheelLayout = wheelLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceAppUnitConversionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceAppUnitConversionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's root; if it were true, inflate would
    // return the parent instead.
    View root = inflater.inflate(R.layout.service_app_unit_conversion_activity, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceAppUnitConversionActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks follow the field order, and id is assigned before every lookup so the failing view is
    // known after a break.
    missingId: {
      id = R.id.EditText_From;
      EditText EditTextFrom = ViewBindings.findChildViewById(rootView, id);
      if (EditTextFrom == null) {
        break missingId;
      }

      id = R.id.EditText_to;
      EditText EditTextTo = ViewBindings.findChildViewById(rootView, id);
      if (EditTextTo == null) {
        break missingId;
      }

      id = R.id.TextView_From;
      TextView TextViewFrom = ViewBindings.findChildViewById(rootView, id);
      if (TextViewFrom == null) {
        break missingId;
      }

      id = R.id.TextView_to;
      TextView TextViewTo = ViewBindings.findChildViewById(rootView, id);
      if (TextViewTo == null) {
        break missingId;
      }

      id = R.id.TextView_Unit;
      TextView TextViewUnit = ViewBindings.findChildViewById(rootView, id);
      if (TextViewUnit == null) {
        break missingId;
      }

      id = R.id.WheelView_from;
      WheelView WheelViewFrom = ViewBindings.findChildViewById(rootView, id);
      if (WheelViewFrom == null) {
        break missingId;
      }

      id = R.id.WheelView_to;
      WheelView WheelViewTo = ViewBindings.findChildViewById(rootView, id);
      if (WheelViewTo == null) {
        break missingId;
      }

      id = R.id.WheelView_unit;
      WheelView WheelViewUnit = ViewBindings.findChildViewById(rootView, id);
      if (WheelViewUnit == null) {
        break missingId;
      }

      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // Only the wrapping binding is kept; the raw include view is not stored.
      ActionBarCenterLayoutBinding binding_actionBar = ActionBarCenterLayoutBinding.bind(actionBar);

      id = R.id.result_divider;
      View resultDivider = ViewBindings.findChildViewById(rootView, id);
      if (resultDivider == null) {
        break missingId;
      }

      // The root is reused instead of looking up a child; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.wheel_layout;
      LinearLayout wheelLayout = ViewBindings.findChildViewById(rootView, id);
      if (wheelLayout == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded.
      return new ServiceAppUnitConversionActivityBinding((RelativeLayout) rootView, EditTextFrom,
          EditTextTo, TextViewFrom, TextViewTo, TextViewUnit, WheelViewFrom, WheelViewTo,
          WheelViewUnit, binding_actionBar, resultDivider, rootLayout, wheelLayout);
    }
    // For example, if result_divider is missing but everything before it is present, nine checks
    // pass, the tenth breaks with id equal to R.id.result_divider, and the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
