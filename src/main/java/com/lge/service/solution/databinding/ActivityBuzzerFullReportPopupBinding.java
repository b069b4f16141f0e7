/*
 * Binds the activity_buzzer_full_report_popup layout to its RelativeLayout root and nine public
 * fields, one of which wraps the included action bar through ActionBarCenterLayoutBinding.bind.
 * inflate builds the tree and defers to bind, which checks each id in turn and throws naming the
 * first one missing, so a binding is never returned with an absent view.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

/**
 * This class implements ViewBinding for R.layout.activity_buzzer_full_report_popup.
 */
public final class ActivityBuzzerFullReportPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout FullPopupReportSubActivity;

  /**
   * This field is typed ScrollView. bind assigns the child with id FullPopup_report_sub_scrollveiw
   * to it, so a child of another type fails there with ClassCastException.
   */
  @NonNull
  public final ScrollView FullPopupReportSubScrollveiw;

  @NonNull
  public final View ViewShadow;

  /**
   * Wraps the included view found by id actionBar. Its views are reached as actionBar.toolbar and
   * so on, and actionBar.getRoot() is that included view.
   */
  @NonNull
  public final ActionBarCenterLayoutBinding actionBar;

  @NonNull
  public final Button btnFullreportOk;

  @NonNull
  public final View viewborderBottom;

  @NonNull
  public final View viewborderLeft;

  @NonNull
  public final View viewborderRight;

  @NonNull
  public final View viewborderTop;

  private ActivityBuzzerFullReportPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout FullPopupReportSubActivity,
      @NonNull ScrollView FullPopupReportSubScrollveiw, @NonNull View ViewShadow,
      @NonNull ActionBarCenterLayoutBinding actionBar, @NonNull Button btnFullreportOk,
      @NonNull View viewborderBottom, @NonNull View viewborderLeft, @NonNull View viewborderRight,
      @NonNull View viewborderTop) {
    this.rootView = rootView;
    this.FullPopupReportSubActivity = FullPopupReportSubActivity;
    this.FullPopupReportSubScrollveiw = FullPopupReportSubScrollveiw;
    this.ViewShadow = ViewShadow;
    this.actionBar = actionBar;
    this.btnFullreportOk = btnFullreportOk;
    this.viewborderBottom = viewborderBottom;
    this.viewborderLeft = viewborderLeft;
    this.viewborderRight = viewborderRight;
    this.viewborderTop = viewborderTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuzzerFullReportPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as passing a null parent and false: the root gets no LayoutParams from its
    // XML until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuzzerFullReportPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root for bind. parent, if any, only sets
    // the root's LayoutParams, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_buzzer_full_report_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuzzerFullReportPopupBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.FullPopup_report_sub_activity;
      RelativeLayout FullPopupReportSubActivity = ViewBindings.findChildViewById(rootView, id);
      if (FullPopupReportSubActivity == null) {
        break missingId;
      }

      id = R.id.FullPopup_report_sub_scrollveiw;
      ScrollView FullPopupReportSubScrollveiw = ViewBindings.findChildViewById(rootView, id);
      if (FullPopupReportSubScrollveiw == null) {
        break missingId;
      }

      id = R.id.ViewShadow;
      View ViewShadow = ViewBindings.findChildViewById(rootView, id);
      if (ViewShadow == null) {
        break missingId;
      }

      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // A failure inside the nested bind surfaces as its own exception naming the inner id, before
      // btn_fullreport_ok and the border views are checked.
      ActionBarCenterLayoutBinding binding_actionBar = ActionBarCenterLayoutBinding.bind(actionBar);

      id = R.id.btn_fullreport_ok;
      Button btnFullreportOk = ViewBindings.findChildViewById(rootView, id);
      if (btnFullreportOk == null) {
        break missingId;
      }

      id = R.id.viewborder_bottom;
      View viewborderBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewborderBottom == null) {
        break missingId;
      }

      id = R.id.viewborder_left;
      View viewborderLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewborderLeft == null) {
        break missingId;
      }

      id = R.id.viewborder_right;
      View viewborderRight = ViewBindings.findChildViewById(rootView, id);
      if (viewborderRight == null) {
        break missingId;
      }

      id = R.id.viewborder_top;
      View viewborderTop = ViewBindings.findChildViewById(rootView, id);
      if (viewborderTop == null) {
        break missingId;
      }

      // The cast needs this layout's root to be a RelativeLayout. The constructor takes the root
      // and nine values in the same order as the fields.
      return new ActivityBuzzerFullReportPopupBinding((RelativeLayout) rootView,
          FullPopupReportSubActivity, FullPopupReportSubScrollveiw, ViewShadow, binding_actionBar,
          btnFullreportOk, viewborderBottom, viewborderLeft, viewborderRight, viewborderTop);
    }
    // For example, with viewborder_left absent, id was last set to R.id.viewborder_left, so the
    // message names it and viewborder_right and viewborder_top are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
