/*
 * Binds service_app_list_country_menu: a LinearLayout root with one TextView, region_title.
 * inflate always inflates detached, optionally adds the root to the parent, then calls bind. bind
 * uses the same labelled-block pattern as the larger bindings even for a single lookup: id is
 * stored, the view is looked up, and a null jumps to a throw that names the id.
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

public final class ServiceAppListCountryMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found among the root's descendants by the id region_title.
   */
  @NonNull
  public final TextView regionTitle;

  private ServiceAppListCountryMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView regionTitle) {
    this.rootView = rootView;
    this.regionTitle = regionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceAppListCountryMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceAppListCountryMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.service_app_list_country_menu, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceAppListCountryMenuBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be named
    int id;
    missingId: {
      id = R.id.region_title;
      TextView regionTitle = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant carries region_title, and the break skips the return.
      if (regionTitle == null) {
        break missingId;
      }

      // The root itself is cast, so a root that is not a LinearLayout throws ClassCastException
      // here.
      return new ServiceAppListCountryMenuBinding((LinearLayout) rootView, regionTitle);
    }
    // For example, a layout without region_title produces "Missing required view with ID: "
    // followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
