/*
 * Holds typed references to the views of the service_terms_activity layout: an included action
 * bar, two other included layouts, two check boxes and two text views under a LinearLayout root.
 * inflate builds the tree from that layout and passes the root to bind, which finds each child by
 * id in field order. Each of the three includes is stored as its own binding object rather than as
 * a view. bind throws on the first absent child, so every field of a returned binding is set.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class ServiceTermsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarCenterLayoutBinding actionBar;

  @NonNull
  public final BottomButtonLayoutBinding agreementLayout;

  @NonNull
  public final CategoryLicenseMsgLayoutBinding categoryPrivacy;

  @NonNull
  public final CheckBox checkAgreement01;

  @NonNull
  public final CheckBox checkAgreement02;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAgreement2;

  private ServiceTermsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarCenterLayoutBinding actionBar,
      @NonNull BottomButtonLayoutBinding agreementLayout,
      @NonNull CategoryLicenseMsgLayoutBinding categoryPrivacy, @NonNull CheckBox checkAgreement01,
      @NonNull CheckBox checkAgreement02, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvAgreement, @NonNull TextView tvAgreement2) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.agreementLayout = agreementLayout;
    this.categoryPrivacy = categoryPrivacy;
    this.checkAgreement01 = checkAgreement01;
    this.checkAgreement02 = checkAgreement02;
    this.rootLayout = rootLayout;
    this.tvAgreement = tvAgreement;
    this.tvAgreement2 = tvAgreement2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceTermsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceTermsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; any attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.service_terms_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceTermsActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view; checks run
    // in field order.
    missingId: {
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      ActionBarCenterLayoutBinding binding_actionBar = ActionBarCenterLayoutBinding.bind(actionBar);

      id = R.id.agreement_layout;
      View agreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }
      BottomButtonLayoutBinding binding_agreementLayout = BottomButtonLayoutBinding.bind(agreementLayout);

      id = R.id.category_privacy;
      View categoryPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (categoryPrivacy == null) {
        break missingId;
      }
      // This is the third include; like the two before it, only its binding is kept.
      CategoryLicenseMsgLayoutBinding binding_categoryPrivacy = CategoryLicenseMsgLayoutBinding.bind(categoryPrivacy);

      id = R.id.check_agreement01;
      CheckBox checkAgreement01 = ViewBindings.findChildViewById(rootView, id);
      if (checkAgreement01 == null) {
        break missingId;
      }

      id = R.id.check_agreement02;
      CheckBox checkAgreement02 = ViewBindings.findChildViewById(rootView, id);
      if (checkAgreement02 == null) {
        break missingId;
      }

      // No lookup here; the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_agreement2;
      TextView tvAgreement2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement2 == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded.
      return new ServiceTermsActivityBinding((LinearLayout) rootView, binding_actionBar,
          binding_agreementLayout, binding_categoryPrivacy, checkAgreement01, checkAgreement02,
          rootLayout, tvAgreement, tvAgreement2);
    }
    // For example, if tv_agreement2 is absent, six checks pass, the last one breaks with id equal
    // to R.id.tv_agreement2, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
