/*
 * Holds typed references into the activity_service_noise_guide layout: a RelativeLayout root with
 * an action bar, an ExpandableListView, three more RelativeLayouts and three TextViews. inflate
 * builds the tree and passes its root to bind. bind finds the eight children in a fixed order and
 * wraps the action bar in its own binding. It then either returns the holder or throws
 * NullPointerException naming the first id it could not resolve.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class ActivityServiceNoiseGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActionBarCenterLayoutBinding actionBar;

  @NonNull
  public final RelativeLayout categoryLayout;

  @NonNull
  public final ExpandableListView expandableListView;

  @NonNull
  public final RelativeLayout expendableLayout;

  @NonNull
  public final TextView selectedItems;

  @NonNull
  public final RelativeLayout selectedItemsLayout;

  @NonNull
  public final TextView tvNoiseCause;

  @NonNull
  public final TextView tvNoiseGuide;

  /**
   * Private, so the only way to get an instance is bind, after all eight lookups have succeeded.
   */
  private ActivityServiceNoiseGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionBarCenterLayoutBinding actionBar, @NonNull RelativeLayout categoryLayout,
      @NonNull ExpandableListView expandableListView, @NonNull RelativeLayout expendableLayout,
      @NonNull TextView selectedItems, @NonNull RelativeLayout selectedItemsLayout,
      @NonNull TextView tvNoiseCause, @NonNull TextView tvNoiseGuide) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.categoryLayout = categoryLayout;
    this.expandableListView = expandableListView;
    this.expendableLayout = expendableLayout;
    this.selectedItems = selectedItems;
    this.selectedItemsLayout = selectedItemsLayout;
    this.tvNoiseCause = tvNoiseCause;
    this.tvNoiseGuide = tvNoiseGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceNoiseGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceNoiseGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent still shapes layout
    // parameters. addView below attaches only when asked, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_service_noise_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceNoiseGuideBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The nested action bar binding is built before the other seven children are checked.
      ActionBarCenterLayoutBinding binding_actionBar = ActionBarCenterLayoutBinding.bind(actionBar);

      id = R.id.category_layout;
      RelativeLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.expandableListView;
      ExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      id = R.id.expendable_layout;
      RelativeLayout expendableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expendableLayout == null) {
        break missingId;
      }

      // Example: if selected_items exists but selected_items_layout does not, this check passes.
      // The next one then leaves the block with selected_items_layout as the reported id.
      id = R.id.selected_items;
      TextView selectedItems = ViewBindings.findChildViewById(rootView, id);
      if (selectedItems == null) {
        break missingId;
      }

      id = R.id.selected_items_layout;
      RelativeLayout selectedItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedItemsLayout == null) {
        break missingId;
      }

      id = R.id.tv_noise_cause;
      TextView tvNoiseCause = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseCause == null) {
        break missingId;
      }

      id = R.id.tv_noise_guide;
      TextView tvNoiseGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseGuide == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if bind receives a different
      // view type.
      return new ActivityServiceNoiseGuideBinding((RelativeLayout) rootView, binding_actionBar,
          categoryLayout, expandableListView, expendableLayout, selectedItems, selectedItemsLayout,
          tvNoiseCause, tvNoiseGuide);
    }
    // getResourceName expands the int id into its full resource name, so the message identifies
    // the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
