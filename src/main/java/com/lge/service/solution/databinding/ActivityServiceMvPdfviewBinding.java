/*
 * Binds the activity_service_mv_pdfview layout: a ConstraintLayout root with an action bar, a
 * PDFView from the barteksc pdfviewer library, a bottom ConstraintLayout and two buttons. inflate
 * creates the tree and hands its root to bind. bind resolves the five children in order and either
 * builds the holder or throws NullPointerException carrying the resource name of the first one
 * missing.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.lge.service.solution.R;

public final class ActivityServiceMvPdfviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarCenterLayoutBinding actionBar;

  @NonNull
  public final ConstraintLayout bottomButtonLayout;

  @NonNull
  public final Button btnCategory;

  @NonNull
  public final Button btnCategoryStorage;

  @NonNull
  public final PDFView pdfView;

  /**
   * Reachable only through bind, which guarantees every argument was found.
   */
  private ActivityServiceMvPdfviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarCenterLayoutBinding actionBar,
      @NonNull ConstraintLayout bottomButtonLayout, @NonNull Button btnCategory,
      @NonNull Button btnCategoryStorage, @NonNull PDFView pdfView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.bottomButtonLayout = bottomButtonLayout;
    this.btnCategory = btnCategory;
    this.btnCategoryStorage = btnCategoryStorage;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceMvPdfviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceMvPdfviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means parent contributes only layout parameters. The conditional addView
    // below attaches the view and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_service_mv_pdfview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceMvPdfviewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The action bar's nested binding is created immediately after the view is found, before any
      // later child is looked up.
      ActionBarCenterLayoutBinding binding_actionBar = ActionBarCenterLayoutBinding.bind(actionBar);

      id = R.id.bottom_button_layout;
      ConstraintLayout bottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonLayout == null) {
        break missingId;
      }

      id = R.id.btn_category;
      Button btnCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnCategory == null) {
        break missingId;
      }

      id = R.id.btn_category_storage;
      Button btnCategoryStorage = ViewBindings.findChildViewById(rootView, id);
      if (btnCategoryStorage == null) {
        break missingId;
      }

      // pdfView is checked last, so a missing PDF view is reported only if the bottom layout and
      // both buttons were found.
      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityServiceMvPdfviewBinding((ConstraintLayout) rootView, binding_actionBar,
          bottomButtonLayout, btnCategory, btnCategoryStorage, pdfView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
