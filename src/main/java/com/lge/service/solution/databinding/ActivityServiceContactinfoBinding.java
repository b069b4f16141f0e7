/*
 * Binds the contact info screen: an action bar and two sub-menu list sections, sales and service,
 * each wrapped in its own nested binding under a LinearLayout root. bind resolves them in that
 * order and throws naming the first one missing.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class ActivityServiceContactinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarCenterLayoutBinding actionBar;

  /**
   * Both sections use SubMenuListLayoutBinding, and each is bound from the view found under its
   * own id, so the two objects refer to separate view subtrees.
   */
  @NonNull
  public final SubMenuListLayoutBinding salesContact;

  @NonNull
  public final SubMenuListLayoutBinding serviceContact;

  private ActivityServiceContactinfoBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarCenterLayoutBinding actionBar,
      @NonNull SubMenuListLayoutBinding salesContact,
      @NonNull SubMenuListLayoutBinding serviceContact) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.salesContact = salesContact;
    this.serviceContact = serviceContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceContactinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceContactinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; any parent only supplies layout parameters, and
    // attaching, which requires a non-null parent, happens through addView.
    View root = inflater.inflate(R.layout.activity_service_contactinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceContactinfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      ActionBarCenterLayoutBinding binding_actionBar = ActionBarCenterLayoutBinding.bind(actionBar);

      id = R.id.sales_contact;
      // The included section is found as a plain View, then passed to its own bind, which resolves
      // that section's children; a failure inside it propagates from here.
      View salesContact = ViewBindings.findChildViewById(rootView, id);
      if (salesContact == null) {
        break missingId;
      }
      SubMenuListLayoutBinding binding_salesContact = SubMenuListLayoutBinding.bind(salesContact);

      id = R.id.service_contact;
      View serviceContact = ViewBindings.findChildViewById(rootView, id);
      if (serviceContact == null) {
        break missingId;
      }
      // The service section is bound the same way as the sales section but from a different id, so
      // the two bindings never share views.
      SubMenuListLayoutBinding binding_serviceContact = SubMenuListLayoutBinding
          .bind(serviceContact);

      return new ActivityServiceContactinfoBinding((LinearLayout) rootView, binding_actionBar,
          binding_salesContact, binding_serviceContact);
    }
    // id still names whichever of the three lookups failed, and getResourceName turns it into a
    // readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
