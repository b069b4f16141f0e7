/*
 * Binds activity_service_refrigerant_report, a RelativeLayout root with three EditTexts and a
 * TextView. bind finds the four child views by id in declaration order and takes rootLayout
 * straight from the root. The first view not found stops bind with a NullPointerException naming
 * that id.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

/**
 * Has no included layouts, so every field holds a plain view rather than a nested binding.
 */
public final class ActivityServiceRefrigerantReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editLocation;

  @NonNull
  public final EditText editModel;

  @NonNull
  public final EditText editWriter;

  @NonNull
  public final TextView reportDate;

  /**
   * Same object as rootView, made public while rootView stays behind getRoot.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private ActivityServiceRefrigerantReportBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editLocation, @NonNull EditText editModel, @NonNull EditText editWriter,
      @NonNull TextView reportDate, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.editLocation = editLocation;
    this.editModel = editModel;
    this.editWriter = editWriter;
    this.reportDate = reportDate;
    this.rootLayout = rootLayout;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceRefrigerantReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add the detached root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceRefrigerantReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters. Attaching is a separate step below, so
    // bind receives the inflated root either way, and a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_service_refrigerant_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceRefrigerantReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.edit_location;
      // Searches only the root's descendants; if the root is not a ViewGroup, every lookup returns
      // null and bind fails on edit_location first.
      EditText editLocation = ViewBindings.findChildViewById(rootView, id);
      if (editLocation == null) {
        break missingId;
      }

      id = R.id.edit_model;
      EditText editModel = ViewBindings.findChildViewById(rootView, id);
      if (editModel == null) {
        break missingId;
      }

      id = R.id.edit_writer;
      EditText editWriter = ViewBindings.findChildViewById(rootView, id);
      if (editWriter == null) {
        break missingId;
      }

      id = R.id.report_date;
      TextView reportDate = ViewBindings.findChildViewById(rootView, id);
      if (reportDate == null) {
        break missingId;
      }

      // The root is never its own descendant, so it is cast rather than looked up. This step sets
      // no id and cannot break the block, though a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ActivityServiceRefrigerantReportBinding((RelativeLayout) rootView, editLocation,
          editModel, editWriter, reportDate, rootLayout);
    }
    // For example, with edit_location and edit_model present but edit_writer absent, id is
    // R.id.edit_writer here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
