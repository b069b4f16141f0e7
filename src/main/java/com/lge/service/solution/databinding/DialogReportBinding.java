/*
 * Binds the dialog_report layout: a LinearLayout root with a scroll view and four pairs of an
 * EditText and a subtitle TextView, for location, model name, remark and serviceman. Callers
 * either inflate the layout here or pass an existing tree to bind, and both paths end in the same
 * id-by-id check. bind succeeds only when all nine views are present and otherwise throws a
 * NullPointerException naming the first absent one. A returned binding therefore never holds a
 * null field.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class DialogReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText popupReportLocationEdit;

  @NonNull
  public final TextView popupReportLocationSubtitle;

  @NonNull
  public final EditText popupReportModelnameEdit;

  @NonNull
  public final TextView popupReportModelnameSubtitle;

  @NonNull
  public final EditText popupReportRemarkEdit;

  @NonNull
  public final TextView popupReportRemarkSubtitle;

  @NonNull
  public final ScrollView popupReportScrollview;

  @NonNull
  public final EditText popupReportServicemanEdit;

  @NonNull
  public final TextView popupReportServicemanSubtitle;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been found.
   */
  private DialogReportBinding(@NonNull LinearLayout rootView,
      @NonNull EditText popupReportLocationEdit,
      @NonNull TextView popupReportLocationSubtitle,
      @NonNull EditText popupReportModelnameEdit,
      @NonNull TextView popupReportModelnameSubtitle,
      @NonNull EditText popupReportRemarkEdit,
      @NonNull TextView popupReportRemarkSubtitle,
      @NonNull ScrollView popupReportScrollview,
      @NonNull EditText popupReportServicemanEdit,
      @NonNull TextView popupReportServicemanSubtitle) {
    this.rootView = rootView;
    this.popupReportLocationEdit = popupReportLocationEdit;
    this.popupReportLocationSubtitle = popupReportLocationSubtitle;
    this.popupReportModelnameEdit = popupReportModelnameEdit;
    this.popupReportModelnameSubtitle = popupReportModelnameSubtitle;
    this.popupReportRemarkEdit = popupReportRemarkEdit;
    this.popupReportRemarkSubtitle = popupReportRemarkSubtitle;
    this.popupReportScrollview = popupReportScrollview;
    this.popupReportServicemanEdit = popupReportServicemanEdit;
    this.popupReportServicemanSubtitle = popupReportServicemanSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no layout parameters from a container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only provides layout parameters. Attaching is done by
    // addView below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportBinding bind(@NonNull View rootView) {
    // Keeps the last looked-up id so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with break,
    // instead of nesting nine if statements.
    missingId: {
      id = R.id.popup_report_location_edit;
      // findChildViewById searches the root's descendants. It returns null when the id is absent
      // or the root is not a ViewGroup with children to search.
      EditText popupReportLocationEdit = ViewBindings.findChildViewById(rootView, id);
      if (popupReportLocationEdit == null) {
        break missingId;
      }

      id = R.id.popup_report_location_subtitle;
      TextView popupReportLocationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (popupReportLocationSubtitle == null) {
        break missingId;
      }

      id = R.id.popup_report_modelname_edit;
      EditText popupReportModelnameEdit = ViewBindings.findChildViewById(rootView, id);
      if (popupReportModelnameEdit == null) {
        break missingId;
      }

      id = R.id.popup_report_modelname_subtitle;
      TextView popupReportModelnameSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (popupReportModelnameSubtitle == null) {
        break missingId;
      }

      id = R.id.popup_report_remark_edit;
      EditText popupReportRemarkEdit = ViewBindings.findChildViewById(rootView, id);
      if (popupReportRemarkEdit == null) {
        break missingId;
      }

      id = R.id.popup_report_remark_subtitle;
      TextView popupReportRemarkSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (popupReportRemarkSubtitle == null) {
        break missingId;
      }

      id = R.id.popup_report_scrollview;
      ScrollView popupReportScrollview = ViewBindings.findChildViewById(rootView, id);
      if (popupReportScrollview == null) {
        break missingId;
      }

      id = R.id.popup_report_serviceman_edit;
      EditText popupReportServicemanEdit = ViewBindings.findChildViewById(rootView, id);
      if (popupReportServicemanEdit == null) {
        break missingId;
      }

      id = R.id.popup_report_serviceman_subtitle;
      TextView popupReportServicemanSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (popupReportServicemanSubtitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind receives a view other than a LinearLayout,
      // even when every child was found.
      return new DialogReportBinding((LinearLayout) rootView, popupReportLocationEdit,
          popupReportLocationSubtitle, popupReportModelnameEdit, popupReportModelnameSubtitle,
          popupReportRemarkEdit, popupReportRemarkSubtitle, popupReportScrollview,
          popupReportServicemanEdit, popupReportServicemanSubtitle);
    }
    // id still holds the value assigned just before the failing lookup. With the location pair
    // present and popup_report_modelname_edit missing, the message ends in
    // id/popup_report_modelname_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
