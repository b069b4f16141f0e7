/*
 * Binds the activity_buzzer_full_popup_result layout to nineteen typed fields plus its
 * RelativeLayout root. bind looks up each child by id in a fixed order and stops at the first
 * missing one. The child with id actionBar is handed to ActionBarCenterLayoutBinding.bind, so that
 * included view must itself pass the action bar binding's checks. inflate only creates the view
 * tree and delegates to bind, so both entry points enforce the same rules.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

/**
 * This class implements ViewBinding for R.layout.activity_buzzer_full_popup_result.
 */
public final class ActivityBuzzerFullPopupResultBinding implements ViewBinding {
  /**
   * This is the view passed to bind and returned by getRoot(); each view field is found under it
   * by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout FullPopupReultSubActivity;

  /**
   * ViewShadow and the viewborder fields are held as plain View, so callers get only View methods
   * without casting.
   */
  @NonNull
  public final View ViewShadow;

  /**
   * This is a nested binding, not a view. Its getRoot() is the child with id actionBar, and its
   * own fields reach that child's toolbar views.
   */
  @NonNull
  public final ActionBarCenterLayoutBinding actionBar;

  /**
   * btnDataNxt and btnDataPrev are looked up and typed as TextView, not Button, so they expose
   * TextView methods only.
   */
  @NonNull
  public final TextView btnDataNxt;

  @NonNull
  public final TextView btnDataPrev;

  @NonNull
  public final TextView currentData;

  @NonNull
  public final View lineUpperScrollview;

  @NonNull
  public final Button resultBtnFullpopupOk;

  @NonNull
  public final Button resultBtnFullpopupReportLeft;

  @NonNull
  public final TextView resultSubmainTitle;

  @NonNull
  public final TextView resultUpdateTime;

  @NonNull
  public final ScrollView scrollView22;

  @NonNull
  public final TextView totalDataNum;

  @NonNull
  public final TextView totalDataNumDividied;

  @NonNull
  public final View viewborderBottom;

  @NonNull
  public final View viewborderLeft;

  @NonNull
  public final View viewborderRed;

  @NonNull
  public final View viewborderRight;

  @NonNull
  public final View viewborderTop;

  private ActivityBuzzerFullPopupResultBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout FullPopupReultSubActivity, @NonNull View ViewShadow,
      @NonNull ActionBarCenterLayoutBinding actionBar, @NonNull TextView btnDataNxt,
      @NonNull TextView btnDataPrev, @NonNull TextView currentData,
      @NonNull View lineUpperScrollview, @NonNull Button resultBtnFullpopupOk,
      @NonNull Button resultBtnFullpopupReportLeft, @NonNull TextView resultSubmainTitle,
      @NonNull TextView resultUpdateTime, @NonNull ScrollView scrollView22,
      @NonNull TextView totalDataNum, @NonNull TextView totalDataNumDividied,
      @NonNull View viewborderBottom, @NonNull View viewborderLeft, @NonNull View viewborderRed,
      @NonNull View viewborderRight, @NonNull View viewborderTop) {
    this.rootView = rootView;
    this.FullPopupReultSubActivity = FullPopupReultSubActivity;
    this.ViewShadow = ViewShadow;
    this.actionBar = actionBar;
    this.btnDataNxt = btnDataNxt;
    this.btnDataPrev = btnDataPrev;
    this.currentData = currentData;
    this.lineUpperScrollview = lineUpperScrollview;
    this.resultBtnFullpopupOk = resultBtnFullpopupOk;
    this.resultBtnFullpopupReportLeft = resultBtnFullpopupReportLeft;
    this.resultSubmainTitle = resultSubmainTitle;
    this.resultUpdateTime = resultUpdateTime;
    this.scrollView22 = scrollView22;
    this.totalDataNum = totalDataNum;
    this.totalDataNumDividied = totalDataNumDividied;
    this.viewborderBottom = viewborderBottom;
    this.viewborderLeft = viewborderLeft;
    this.viewborderRed = viewborderRed;
    this.viewborderRight = viewborderRight;
    this.viewborderTop = viewborderTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuzzerFullPopupResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes are not turned into LayoutParams until it
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuzzerFullPopupResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the RelativeLayout root itself, which bind needs to cast.
    // parent only supplies LayoutParams, and it must be non-null when attachToParent is true
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_buzzer_full_popup_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuzzerFullPopupResultBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.FullPopup_reult_sub_activity;
      RelativeLayout FullPopupReultSubActivity = ViewBindings.findChildViewById(rootView, id);
      if (FullPopupReultSubActivity == null) {
        break missingId;
      }

      id = R.id.ViewShadow;
      View ViewShadow = ViewBindings.findChildViewById(rootView, id);
      if (ViewShadow == null) {
        break missingId;
      }

      id = R.id.actionBar;
      // actionBar is fetched as a plain View because only its presence is checked here. Its type
      // is checked by the cast inside ActionBarCenterLayoutBinding.bind.
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups and throws with its own missing id. For
      // example, a missing toolbar inside the included view is reported as toolbar even if
      // btn_data_nxt is also absent.
      ActionBarCenterLayoutBinding binding_actionBar = ActionBarCenterLayoutBinding.bind(actionBar);

      id = R.id.btn_data_nxt;
      TextView btnDataNxt = ViewBindings.findChildViewById(rootView, id);
      if (btnDataNxt == null) {
        break missingId;
      }

      id = R.id.btn_data_prev;
      TextView btnDataPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnDataPrev == null) {
        break missingId;
      }

      id = R.id.current_data;
      TextView currentData = ViewBindings.findChildViewById(rootView, id);
      if (currentData == null) {
        break missingId;
      }

      id = R.id.line_upper_scrollview;
      View lineUpperScrollview = ViewBindings.findChildViewById(rootView, id);
      if (lineUpperScrollview == null) {
        break missingId;
      }

      id = R.id.result_btn_fullpopup_ok;
      // If a child with this id is not a Button, this assignment throws ClassCastException instead
      // of reaching the missing-view error.
      Button resultBtnFullpopupOk = ViewBindings.findChildViewById(rootView, id);
      if (resultBtnFullpopupOk == null) {
        break missingId;
      }

      id = R.id.result_btn_fullpopup_report_left;
      Button resultBtnFullpopupReportLeft = ViewBindings.findChildViewById(rootView, id);
      if (resultBtnFullpopupReportLeft == null) {
        break missingId;
      }

      id = R.id.result_submain_title;
      TextView resultSubmainTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultSubmainTitle == null) {
        break missingId;
      }

      id = R.id.result_update_time;
      TextView resultUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (resultUpdateTime == null) {
        break missingId;
      }

      id = R.id.scroll_view22;
      ScrollView scrollView22 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView22 == null) {
        break missingId;
      }

      id = R.id.total_data_num;
      TextView totalDataNum = ViewBindings.findChildViewById(rootView, id);
      if (totalDataNum == null) {
        break missingId;
      }

      id = R.id.total_data_num_dividied;
      TextView totalDataNumDividied = ViewBindings.findChildViewById(rootView, id);
      if (totalDataNumDividied == null) {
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

      id = R.id.viewborderRed;
      View viewborderRed = ViewBindings.findChildViewById(rootView, id);
      if (viewborderRed == null) {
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

      // This is reached only when all eighteen lookups and the nested bind succeed. The argument
      // order must match the constructor's parameters, since many share the type View or TextView
      // and a swap would still compile.
      return new ActivityBuzzerFullPopupResultBinding((RelativeLayout) rootView,
          FullPopupReultSubActivity, ViewShadow, binding_actionBar, btnDataNxt, btnDataPrev,
          currentData, lineUpperScrollview, resultBtnFullpopupOk, resultBtnFullpopupReportLeft,
          resultSubmainTitle, resultUpdateTime, scrollView22, totalDataNum, totalDataNumDividied,
          viewborderBottom, viewborderLeft, viewborderRed, viewborderRight, viewborderTop);
    }
    // id holds the last id assigned, which is the first one whose lookup failed. For example, if
    // current_data is absent, the message names it and the later lookups are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
