/*
 * Binds the activity_service_etc_menu layout: a LinearLayout root with a centered action bar,
 * seven sub-menu list entries, and three TextViews for the user's id, region and type. Either
 * inflate overload inflates the layout and passes the root to bind. bind checks the eleven
 * children in a fixed order and wraps each sub-menu entry and the action bar in a nested binding.
 * It builds the object only when none is missing; otherwise it ends with a NullPointerException
 * naming the missing view, so callers never get a partly filled binding.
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

public final class ActivityServiceEtcMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each SubMenuListLayoutBinding field wraps the view found under the matching id; the nested
   * binding, not this class, holds that entry's inner views.
   */
  @NonNull
  public final SubMenuListLayoutBinding aboutContact;

  @NonNull
  public final SubMenuListLayoutBinding aboutNotification;

  @NonNull
  public final SubMenuListLayoutBinding aboutOsl;

  @NonNull
  public final SubMenuListLayoutBinding aboutTerms;

  @NonNull
  public final SubMenuListLayoutBinding aboutVersion;

  @NonNull
  public final ActionBarCenterLayoutBinding actionBar;

  @NonNull
  public final SubMenuListLayoutBinding changeRegion;

  @NonNull
  public final SubMenuListLayoutBinding logout;

  /**
   * The three user TextViews are plain views, found directly with no nested binding.
   */
  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userRegion;

  @NonNull
  public final TextView userType;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has found.
   */
  private ActivityServiceEtcMenuBinding(@NonNull LinearLayout rootView,
      @NonNull SubMenuListLayoutBinding aboutContact,
      @NonNull SubMenuListLayoutBinding aboutNotification,
      @NonNull SubMenuListLayoutBinding aboutOsl, @NonNull SubMenuListLayoutBinding aboutTerms,
      @NonNull SubMenuListLayoutBinding aboutVersion,
      @NonNull ActionBarCenterLayoutBinding actionBar,
      @NonNull SubMenuListLayoutBinding changeRegion, @NonNull SubMenuListLayoutBinding logout,
      @NonNull TextView userId, @NonNull TextView userRegion, @NonNull TextView userType) {
    this.rootView = rootView;
    this.aboutContact = aboutContact;
    this.aboutNotification = aboutNotification;
    this.aboutOsl = aboutOsl;
    this.aboutTerms = aboutTerms;
    this.aboutVersion = aboutVersion;
    this.actionBar = actionBar;
    this.changeRegion = changeRegion;
    this.logout = logout;
    this.userId = userId;
    this.userRegion = userRegion;
    this.userType = userType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceEtcMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceEtcMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here because with true the inflater would return parent rather than the
    // inflated root that bind needs.
    View root = inflater.inflate(R.layout.activity_service_etc_menu, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceEtcMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The about_* entries are checked first, then actionBar, change_region, logout and the three
    // TextViews. id always holds the id being looked up, so a break leaves it naming the first
    // missing view.
    missingId: {
      id = R.id.about_contact;
      View aboutContact = ViewBindings.findChildViewById(rootView, id);
      if (aboutContact == null) {
        break missingId;
      }
      // Nested bindings run as soon as their view is found, so a failure inside one surfaces
      // before any later id here is checked.
      SubMenuListLayoutBinding binding_aboutContact = SubMenuListLayoutBinding.bind(aboutContact);

      id = R.id.about_notification;
      View aboutNotification = ViewBindings.findChildViewById(rootView, id);
      if (aboutNotification == null) {
        break missingId;
      }
      SubMenuListLayoutBinding binding_aboutNotification = SubMenuListLayoutBinding.bind(aboutNotification);

      id = R.id.about_osl;
      View aboutOsl = ViewBindings.findChildViewById(rootView, id);
      if (aboutOsl == null) {
        break missingId;
      }
      SubMenuListLayoutBinding binding_aboutOsl = SubMenuListLayoutBinding.bind(aboutOsl);

      id = R.id.about_terms;
      View aboutTerms = ViewBindings.findChildViewById(rootView, id);
      if (aboutTerms == null) {
        break missingId;
      }
      SubMenuListLayoutBinding binding_aboutTerms = SubMenuListLayoutBinding.bind(aboutTerms);

      id = R.id.about_version;
      View aboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersion == null) {
        break missingId;
      }
      SubMenuListLayoutBinding binding_aboutVersion = SubMenuListLayoutBinding.bind(aboutVersion);

      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      ActionBarCenterLayoutBinding binding_actionBar = ActionBarCenterLayoutBinding.bind(actionBar);

      id = R.id.change_region;
      View changeRegion = ViewBindings.findChildViewById(rootView, id);
      if (changeRegion == null) {
        break missingId;
      }
      SubMenuListLayoutBinding binding_changeRegion = SubMenuListLayoutBinding.bind(changeRegion);

      id = R.id.logout;
      View logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }
      SubMenuListLayoutBinding binding_logout = SubMenuListLayoutBinding.bind(logout);

      id = R.id.user_id;
      // The assignment casts to TextView, so a view with id user_id of another type throws
      // ClassCastException rather than the missing-view error.
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.user_region;
      TextView userRegion = ViewBindings.findChildViewById(rootView, id);
      if (userRegion == null) {
        break missingId;
      }

      id = R.id.user_type;
      TextView userType = ViewBindings.findChildViewById(rootView, id);
      if (userType == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root must be a LinearLayout for this
      // cast.
      return new ActivityServiceEtcMenuBinding((LinearLayout) rootView, binding_aboutContact,
          binding_aboutNotification, binding_aboutOsl, binding_aboutTerms, binding_aboutVersion,
          binding_actionBar, binding_changeRegion, binding_logout, userId, userRegion, userType);
    }
    // Example: with about_version and user_type both absent, bind leaves at about_version because
    // it is checked first, and the message ends with id/about_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
