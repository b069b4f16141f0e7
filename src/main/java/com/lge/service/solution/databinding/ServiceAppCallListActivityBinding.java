/*
 * Binds the service_app_call_list_activity layout: a RelativeLayout root holding an included
 * action bar and a ListView. bind resolves the views in a fixed order inside a labelled block. A
 * null lookup breaks out to code that names the failing id in a NullPointerException, and only a
 * complete set reaches the return. The included action bar becomes its own
 * ActionBarCenterLayoutBinding, which is bound from that include's root view.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class ServiceAppCallListActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a View; views inside the action bar are reached through this
   * object.
   */
  @NonNull
  public final ActionBarCenterLayoutBinding actionBar;

  @NonNull
  public final ListView himsolutekList;

  /**
   * The same object as rootView, taken by casting the root rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private ServiceAppCallListActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionBarCenterLayoutBinding actionBar, @NonNull ListView himsolutekList,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.himsolutekList = himsolutekList;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceAppCallListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceAppCallListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView makes bind always receive the layout root,
    // whatever attachToParent is.
    View root = inflater.inflate(R.layout.service_app_call_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceAppCallListActivityBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be named
    int id;
    missingId: {
      id = R.id.actionBar;
      // Kept as a plain View, because only its root is needed to build the nested binding. A null
      // value skips the return and goes straight to the throw.
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // Runs before the list lookup, so the nested binding is already built even if the list then
      // turns out to be missing and the call throws.
      ActionBarCenterLayoutBinding binding_actionBar = ActionBarCenterLayoutBinding.bind(actionBar);

      id = R.id.himsolutek_list;
      ListView himsolutekList = ViewBindings.findChildViewById(rootView, id);
      if (himsolutekList == null) {
        break missingId;
      }

      // No lookup is needed here; a root that is not a RelativeLayout throws ClassCastException
      // instead.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ServiceAppCallListActivityBinding((RelativeLayout) rootView, binding_actionBar,
          himsolutekList, rootLayout);
    }
    // Reached only through a break. For example, if the list is absent, id still holds
    // R.id.himsolutek_list and that view's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
