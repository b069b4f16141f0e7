/*
 * Binds the service_locale layout, a LinearLayout that contains an included action bar, an
 * included bottom button area and a ListView. bind resolves these three by id, wraps each include
 * in its own binding class, and throws if any of them is absent; callers then read the public
 * final fields directly.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class ServiceLocaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarCenterLayoutBinding actionBar;

  @NonNull
  public final BottomButtonLayoutBinding bottomButtonLayout;

  @NonNull
  public final ListView localeListView;

  private ServiceLocaleBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarCenterLayoutBinding actionBar,
      @NonNull BottomButtonLayoutBinding bottomButtonLayout, @NonNull ListView localeListView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.bottomButtonLayout = bottomButtonLayout;
    this.localeListView = localeListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceLocaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceLocaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives this layout's root; a true flag needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.service_locale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceLocaleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order; id is set before each one so a break reports the first view that
    // is absent.
    missingId: {
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      ActionBarCenterLayoutBinding binding_actionBar = ActionBarCenterLayoutBinding.bind(actionBar);

      id = R.id.bottom_button_layout;
      View bottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonLayout == null) {
        break missingId;
      }
      // Like the action bar, this include is kept only as its wrapping binding.
      BottomButtonLayoutBinding binding_bottomButtonLayout = BottomButtonLayoutBinding.bind(bottomButtonLayout);

      id = R.id.locale_list_view;
      ListView localeListView = ViewBindings.findChildViewById(rootView, id);
      if (localeListView == null) {
        break missingId;
      }

      // All three children are present here; the cast still requires the root to be a
      // LinearLayout.
      return new ServiceLocaleBinding((LinearLayout) rootView, binding_actionBar,
          binding_bottomButtonLayout, localeListView);
    }
    // Converts the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
