/*
 * Binds the activity_service_file_search layout: a LinearLayout root with a centered action bar, a
 * bottom button bar, a ListView and a path TextView. inflate builds the tree and hands it to bind.
 * bind resolves the four children in order and either returns the binding or throws, naming the
 * first absent id.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class ActivityServiceFileSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarCenterLayoutBinding actionBar;

  /**
   * A nested binding over the bottom button bar, not the raw view.
   */
  @NonNull
  public final BottomButtonLayoutBinding commandLayout;

  @NonNull
  public final ListView lvFileControl;

  @NonNull
  public final TextView tvPath;

  private ActivityServiceFileSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarCenterLayoutBinding actionBar,
      @NonNull BottomButtonLayoutBinding commandLayout, @NonNull ListView lvFileControl,
      @NonNull TextView tvPath) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.commandLayout = commandLayout;
    this.lvFileControl = lvFileControl;
    this.tvPath = tvPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceFileSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceFileSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout root instead of parent; attaching, when asked
    // for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_service_file_search, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceFileSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because each lookup assigns id first, leaving this block with break leaves id set to the
    // view that was not found.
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

      id = R.id.lvFileControl;
      // Cast to ListView on assignment, so a view with this id of another type throws
      // ClassCastException.
      ListView lvFileControl = ViewBindings.findChildViewById(rootView, id);
      if (lvFileControl == null) {
        break missingId;
      }

      id = R.id.tvPath;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityServiceFileSearchBinding((LinearLayout) rootView, binding_actionBar,
          binding_commandLayout, lvFileControl, tvPath);
    }
    // Converts the failing id to its package:type/entry name; for example, a missing tvPath gives
    // a message ending with id/tvPath.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
