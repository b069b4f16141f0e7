/*
 * Binds the views of the service update check layout into typed fields. Each inflate overload
 * turns the layout resource into a view tree and passes its root to bind. bind looks up every
 * required child by id and either builds a holder or throws, naming the first id it could not
 * find. The included action bar is wrapped in its own binding class before the eight text views
 * are looked up. Callers read the children from the public final fields and pass getRoot, a
 * LinearLayout, to setContentView or a parent.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class ServiceUpdateCheckActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a view, built from the included action bar root, so its
   * children are reached through this object.
   */
  @NonNull
  public final ActionBarCenterLayoutBinding actionBar;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView bulletinVersion;

  @NonNull
  public final TextView contactVersion;

  @NonNull
  public final TextView dbVersion;

  @NonNull
  public final TextView errorVersion;

  @NonNull
  public final TextView productVersion;

  @NonNull
  public final TextView regionVersion;

  @NonNull
  public final TextView updateInfo;

  private ServiceUpdateCheckActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarCenterLayoutBinding actionBar, @NonNull TextView appVersion,
      @NonNull TextView bulletinVersion, @NonNull TextView contactVersion,
      @NonNull TextView dbVersion, @NonNull TextView errorVersion,
      @NonNull TextView productVersion, @NonNull TextView regionVersion,
      @NonNull TextView updateInfo) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.appVersion = appVersion;
    this.bulletinVersion = bulletinVersion;
    this.contactVersion = contactVersion;
    this.dbVersion = dbVersion;
    this.errorVersion = errorVersion;
    this.productVersion = productVersion;
    this.regionVersion = regionVersion;
    this.updateInfo = updateInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceUpdateCheckActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceUpdateCheckActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, then adds the root by hand, so bind sees the same root
    // either way; with attachToParent true a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.service_update_check_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceUpdateCheckActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id in id before searching, so a break carries the id that failed. The
    // order of lookups decides which id is reported: if both app_version and db_version are
    // absent, the message names app_version.
    missingId: {
      View actionBar;
      id = R.id.actionBar;
      actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // Binds the included view through its own binding class, so the action bar's children are
      // looked up inside that subtree.
      ActionBarCenterLayoutBinding binding_actionBar = ActionBarCenterLayoutBinding.bind(actionBar);

      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.bulletin_version;
      TextView bulletinVersion = ViewBindings.findChildViewById(rootView, id);
      if (bulletinVersion == null) {
        break missingId;
      }

      id = R.id.contact_version;
      TextView contactVersion = ViewBindings.findChildViewById(rootView, id);
      if (contactVersion == null) {
        break missingId;
      }

      id = R.id.db_version;
      TextView dbVersion = ViewBindings.findChildViewById(rootView, id);
      if (dbVersion == null) {
        break missingId;
      }

      id = R.id.error_version;
      TextView errorVersion = ViewBindings.findChildViewById(rootView, id);
      if (errorVersion == null) {
        break missingId;
      }

      id = R.id.product_version;
      TextView productVersion = ViewBindings.findChildViewById(rootView, id);
      if (productVersion == null) {
        break missingId;
      }

      id = R.id.region_version;
      TextView regionVersion = ViewBindings.findChildViewById(rootView, id);
      if (regionVersion == null) {
        break missingId;
      }

      id = R.id.update_info;
      TextView updateInfo = ViewBindings.findChildViewById(rootView, id);
      if (updateInfo == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other view type throws
      // ClassCastException here, after every child was found.
      return new ServiceUpdateCheckActivityBinding((LinearLayout) rootView, binding_actionBar,
          appVersion, bulletinVersion, contactVersion, dbVersion, errorVersion, productVersion,
          regionVersion, updateInfo);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
