/*
 * Holds direct references to the views of one inflated contact-info list row so callers can reach
 * them without repeated lookups. Either inflate overload builds the row from its layout resource
 * and passes the root to bind. bind looks up each required child, stops at the first one that is
 * absent, and passes the root (cast to RelativeLayout) and the five TextViews to the private
 * constructor. getRoot returns that same root, and no field changes after construction.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class ServiceAppListItemContactinfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView field1Txt;

  @NonNull
  public final TextView field2Txt;

  @NonNull
  public final TextView field3Txt;

  @NonNull
  public final TextView field4Txt;

  @NonNull
  public final TextView titleTxt;

  private ServiceAppListItemContactinfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView field1Txt, @NonNull TextView field2Txt, @NonNull TextView field3Txt,
      @NonNull TextView field4Txt, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.field1Txt = field1Txt;
    this.field2Txt = field2Txt;
    this.field3Txt = field3Txt;
    this.field4Txt = field4Txt;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceAppListItemContactinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Because the parent is null, the root gets no layout parameters from a parent and the row is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceAppListItemContactinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets a non-null parent supply layout parameters for the root, but
    // the inflater returns the row's own root rather than the parent, which is what bind needs.
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.service_app_list_item_contactinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceAppListItemContactinfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before its lookup, so a null result breaks out with id naming
    // the first missing view; views after that one are never looked up.
    missingId: {
      id = R.id.field1_txt;
      TextView field1Txt = ViewBindings.findChildViewById(rootView, id);
      if (field1Txt == null) {
        break missingId;
      }

      id = R.id.field2_txt;
      TextView field2Txt = ViewBindings.findChildViewById(rootView, id);
      if (field2Txt == null) {
        break missingId;
      }

      id = R.id.field3_txt;
      TextView field3Txt = ViewBindings.findChildViewById(rootView, id);
      if (field3Txt == null) {
        break missingId;
      }

      id = R.id.field4_txt;
      TextView field4Txt = ViewBindings.findChildViewById(rootView, id);
      if (field4Txt == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new ServiceAppListItemContactinfoBinding((RelativeLayout) rootView, field1Txt,
          field2Txt, field3Txt, field4Txt, titleTxt);
    }
    // Turns the numeric ID into its resource name for the message, such as a name ending in
    // id/title_txt when titleTxt was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
