/*
 * Binds the activity_service_pdfview layout, a RelativeLayout root holding an action bar and a
 * PDFView. inflate produces the tree and bind checks both children by id. bind then either throws
 * with the resource name of the first missing child or returns a binding whose fields are all
 * non-null.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.lge.service.solution.R;

public final class ActivityServicePdfviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The nested binding for the view with id actionBar.
   */
  @NonNull
  public final ActionBarCenterLayoutBinding actionBar;

  @NonNull
  public final PDFView pdfView;

  private ActivityServicePdfviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionBarCenterLayoutBinding actionBar, @NonNull PDFView pdfView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServicePdfviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false, since addView is called on parent
   * otherwise.
   */
  @NonNull
  public static ActivityServicePdfviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_service_pdfview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The action bar is found and wrapped first, then the PDFView. When either is missing, id keeps
   * the failing one for the message.
   */
  @NonNull
  public static ActivityServicePdfviewBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      ActionBarCenterLayoutBinding binding_actionBar = ActionBarCenterLayoutBinding.bind(actionBar);

      // Looked up only after the action bar succeeded, so a tree missing both reports actionBar.
      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityServicePdfviewBinding((RelativeLayout) rootView, binding_actionBar,
          pdfView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
