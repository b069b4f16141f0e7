/*
 * Binds the activity_service_download_all layout, whose RelativeLayout root holds a centered
 * action bar, a bottom button bar and a ListView. The inflate overloads inflate that layout and
 * pass the root to bind. bind finds each child by id in turn and either builds the binding or
 * throws, naming the first id it could not find.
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

public final class ActivityServiceDownloadAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActionBarCenterLayoutBinding actionBar;

  @NonNull
  public final BottomButtonLayoutBinding commandLayout;

  @NonNull
  public final ListView listView;

  private ActivityServiceDownloadAllBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionBarCenterLayoutBinding actionBar,
      @NonNull BottomButtonLayoutBinding commandLayout, @NonNull ListView listView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.commandLayout = commandLayout;
    this.listView = listView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceDownloadAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceDownloadAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root, not parent; attaching
    // happens below only when requested.
    View root = inflater.inflate(R.layout.activity_service_download_all, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceDownloadAllBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      ActionBarCenterLayoutBinding binding_actionBar = ActionBarCenterLayoutBinding.bind(actionBar);

      id = R.id.command_layout;
      View commandLayout = ViewBindings.findChildViewById(rootView, id);
      if (commandLayout == null) {
        break missingId;
      }
      BottomButtonLayoutBinding binding_commandLayout = BottomButtonLayoutBinding.bind(commandLayout);

      id = R.id.list_view;
      // The assignment casts the found view to ListView, so a view with this id of another type
      // fails with ClassCastException, not the missing-view error.
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Every lookup has passed by this point; the root must be a RelativeLayout for this cast to
      // hold.
      return new ActivityServiceDownloadAllBinding((RelativeLayout) rootView, binding_actionBar,
          binding_commandLayout, listView);
    }
    // id still holds the id of the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
