/*
 * Binds the action_bar_center_layout layout. inflate builds the view tree and hands its root to
 * bind, which looks up four required children by id and keeps them, with the AppBarLayout root, in
 * final public fields. The activity bindings in this package call bind on their included action
 * bar view, so that view must pass the same checks.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lge.service.solution.R;

public final class ActionBarCenterLayoutBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final TextView btTitleCancel;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarHome;

  @NonNull
  public final TextView toolbarTitle;

  private ActionBarCenterLayoutBinding(@NonNull AppBarLayout rootView,
      @NonNull TextView btTitleCancel, @NonNull Toolbar toolbar, @NonNull ImageView toolbarHome,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.btTitleCancel = btTitleCancel;
    this.toolbar = toolbar;
    this.toolbarHome = toolbarHome;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no LayoutParams from the root's XML layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root, which bind then casts. parent only
    // shapes the root's LayoutParams, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.action_bar_center_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarCenterLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bt_title_cancel;
      TextView btTitleCancel = ViewBindings.findChildViewById(rootView, id);
      if (btTitleCancel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_home;
      ImageView toolbarHome = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHome == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // rootView must be this layout's AppBarLayout root. Any other root type fails at this cast,
      // even after every lookup has succeeded.
      return new ActionBarCenterLayoutBinding((AppBarLayout) rootView, btTitleCancel, toolbar,
          toolbarHome, toolbarTitle);
    }
    // For example, if only toolbar is absent, id holds R.id.toolbar here, and toolbar_home and
    // toolbar_title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
