/*
 * Binds the AHU refrigerant form: three EditText inputs for length, pass and row, a Spinner,
 * warning and sum text views, a coil info container and a bottom layout, all under an included
 * action bar with its own ActionBarCenterLayoutBinding. No input values are read or computed here;
 * the class only resolves each widget once so callers can use it by field. bind returns a complete
 * object or throws NullPointerException naming the first id it could not find.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class ActivityServiceAhuRefrigerantBinding implements ViewBinding {
  /**
   * This is the same RelativeLayout as rootLayout; getRoot exposes it through the ViewBinding
   * contract.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActionBarCenterLayoutBinding actionBar;

  @NonNull
  public final TextView ahuCoilSumTxt;

  @NonNull
  public final EditText ahuEditLength;

  @NonNull
  public final EditText ahuEditPass;

  @NonNull
  public final EditText ahuEditRow;

  @NonNull
  public final TextView ahuRefrigerantSumTxt;

  @NonNull
  public final Spinner ahuSpinner;

  @NonNull
  public final TextView ahuWarn;

  @NonNull
  public final LinearLayout coilInfo;

  @NonNull
  public final RelativeLayout refrigerantBottomLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView sumTxt;

  @NonNull
  public final TextView sumTxt2;

  /**
   * Only bind reaches this constructor, so every argument has already passed its null check.
   */
  private ActivityServiceAhuRefrigerantBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionBarCenterLayoutBinding actionBar, @NonNull TextView ahuCoilSumTxt,
      @NonNull EditText ahuEditLength, @NonNull EditText ahuEditPass, @NonNull EditText ahuEditRow,
      @NonNull TextView ahuRefrigerantSumTxt, @NonNull Spinner ahuSpinner, @NonNull TextView ahuWarn,
      @NonNull LinearLayout coilInfo, @NonNull RelativeLayout refrigerantBottomLayout,
      @NonNull RelativeLayout rootLayout, @NonNull TextView sumTxt, @NonNull TextView sumTxt2) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.ahuCoilSumTxt = ahuCoilSumTxt;
    this.ahuEditLength = ahuEditLength;
    this.ahuEditPass = ahuEditPass;
    this.ahuEditRow = ahuEditRow;
    this.ahuRefrigerantSumTxt = ahuRefrigerantSumTxt;
    this.ahuSpinner = ahuSpinner;
    this.ahuWarn = ahuWarn;
    this.coilInfo = coilInfo;
    this.refrigerantBottomLayout = refrigerantBottomLayout;
    this.rootLayout = rootLayout;
    this.sumTxt = sumTxt;
    this.sumTxt2 = sumTxt2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceAhuRefrigerantBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the caller must place getRoot into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceAhuRefrigerantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned root is the inflated form and not the parent.
    // The explicit addView below then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_service_ahu_refrigerant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceAhuRefrigerantBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error code with id still set
    // to that lookup's resource id.
    missingId: {
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The included action bar gets its own binding from the found view, and an exception thrown
      // by that bind leaves this method unchanged.
      ActionBarCenterLayoutBinding binding_actionBar = ActionBarCenterLayoutBinding.bind(actionBar);

      id = R.id.ahu_coil_sum_txt;
      TextView ahuCoilSumTxt = ViewBindings.findChildViewById(rootView, id);
      if (ahuCoilSumTxt == null) {
        break missingId;
      }

      id = R.id.ahu_edit_length;
      // The three inputs are typed as EditText, so a view with one of these ids but another class
      // throws ClassCastException at the assignment.
      EditText ahuEditLength = ViewBindings.findChildViewById(rootView, id);
      if (ahuEditLength == null) {
        break missingId;
      }

      id = R.id.ahu_edit_pass;
      EditText ahuEditPass = ViewBindings.findChildViewById(rootView, id);
      if (ahuEditPass == null) {
        break missingId;
      }

      id = R.id.ahu_edit_row;
      EditText ahuEditRow = ViewBindings.findChildViewById(rootView, id);
      if (ahuEditRow == null) {
        break missingId;
      }

      id = R.id.ahu_refrigerant_sum_txt;
      TextView ahuRefrigerantSumTxt = ViewBindings.findChildViewById(rootView, id);
      if (ahuRefrigerantSumTxt == null) {
        break missingId;
      }

      id = R.id.ahu_spinner;
      Spinner ahuSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ahuSpinner == null) {
        break missingId;
      }

      id = R.id.ahu_warn;
      TextView ahuWarn = ViewBindings.findChildViewById(rootView, id);
      if (ahuWarn == null) {
        break missingId;
      }

      id = R.id.coil_info;
      LinearLayout coilInfo = ViewBindings.findChildViewById(rootView, id);
      if (coilInfo == null) {
        break missingId;
      }

      id = R.id.refrigerant_bottom_layout;
      RelativeLayout refrigerantBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (refrigerantBottomLayout == null) {
        break missingId;
      }

      // The root itself serves as rootLayout, so it is cast rather than looked up; the remaining
      // two sum texts are looked up only after this cast succeeds.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.sum_txt;
      TextView sumTxt = ViewBindings.findChildViewById(rootView, id);
      if (sumTxt == null) {
        break missingId;
      }

      id = R.id.sum_txt2;
      TextView sumTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (sumTxt2 == null) {
        break missingId;
      }

      return new ActivityServiceAhuRefrigerantBinding((RelativeLayout) rootView, binding_actionBar,
          ahuCoilSumTxt, ahuEditLength, ahuEditPass, ahuEditRow, ahuRefrigerantSumTxt, ahuSpinner,
          ahuWarn, coilInfo, refrigerantBottomLayout, rootLayout, sumTxt, sumTxt2);
    }
    // For example, if sum_txt is present but sum_txt2 is absent, id is R.id.sum_txt2 here, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
