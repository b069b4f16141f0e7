/*
 * Binds the activity_service_noise_result layout. Its RelativeLayout root holds an action bar, a
 * bar chart, a list view, an image, and containers and text views for noise level, result, product
 * and selected items. inflate creates the tree and passes it to bind, which resolves eighteen
 * children in a fixed order. bind either builds the binding with all of them or throws for the
 * first one not found, so a binding it returns has no null field.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.lge.service.solution.R;

public final class ActivityServiceNoiseResultBinding implements ViewBinding {
  /**
   * The view passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the action bar view, not the view itself.
   */
  @NonNull
  public final ActionBarCenterLayoutBinding actionBar;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final RelativeLayout categoryLayoutNoiseLevel;

  @NonNull
  public final RelativeLayout categoryLayoutNoiseResult;

  @NonNull
  public final RelativeLayout categoryLayoutProduct;

  @NonNull
  public final TextView inferenceResult;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RelativeLayout listViewLayout;

  @NonNull
  public final RelativeLayout noiseChartLayout;

  /**
   * A separate TextView from tvNoiseLevel; the two are found under the ids noise_level and
   * tv_noise_level.
   */
  @NonNull
  public final TextView noiseLevel;

  /**
   * Typed as LinearLayout, unlike the RelativeLayout containers around it. The view with id
   * noise_level_item must therefore be a LinearLayout, or the assignment in bind fails.
   */
  @NonNull
  public final LinearLayout noiseLevelItem;

  @NonNull
  public final RelativeLayout noiseLevelItemsLayout;

  @NonNull
  public final TextView selectedItems;

  @NonNull
  public final RelativeLayout selectedItemsLayout;

  @NonNull
  public final TextView selectedItemsTitle;

  @NonNull
  public final TextView tvNoiseLevel;

  @NonNull
  public final TextView tvNoiseLevelTitle;

  /**
   * Private; its arguments come only from bind, already checked for null.
   */
  private ActivityServiceNoiseResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionBarCenterLayoutBinding actionBar, @NonNull BarChart barChart,
      @NonNull RelativeLayout categoryLayoutNoiseLevel,
      @NonNull RelativeLayout categoryLayoutNoiseResult,
      @NonNull RelativeLayout categoryLayoutProduct, @NonNull TextView inferenceResult,
      @NonNull ImageView ivImage, @NonNull ListView listView,
      @NonNull RelativeLayout listViewLayout, @NonNull RelativeLayout noiseChartLayout,
      @NonNull TextView noiseLevel, @NonNull LinearLayout noiseLevelItem,
      @NonNull RelativeLayout noiseLevelItemsLayout, @NonNull TextView selectedItems,
      @NonNull RelativeLayout selectedItemsLayout, @NonNull TextView selectedItemsTitle,
      @NonNull TextView tvNoiseLevel, @NonNull TextView tvNoiseLevelTitle) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.barChart = barChart;
    this.categoryLayoutNoiseLevel = categoryLayoutNoiseLevel;
    this.categoryLayoutNoiseResult = categoryLayoutNoiseResult;
    this.categoryLayoutProduct = categoryLayoutProduct;
    this.inferenceResult = inferenceResult;
    this.ivImage = ivImage;
    this.listView = listView;
    this.listViewLayout = listViewLayout;
    this.noiseChartLayout = noiseChartLayout;
    this.noiseLevel = noiseLevel;
    this.noiseLevelItem = noiseLevelItem;
    this.noiseLevelItemsLayout = noiseLevelItemsLayout;
    this.selectedItems = selectedItems;
    this.selectedItemsLayout = selectedItemsLayout;
    this.selectedItemsTitle = selectedItemsTitle;
    this.tvNoiseLevel = tvNoiseLevel;
    this.tvNoiseLevelTitle = tvNoiseLevelTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached.
   */
  @NonNull
  public static ActivityServiceNoiseResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, a null parent fails at addView. With a non-null parent and false,
   * the parent only supplies layout params.
   */
  @NonNull
  public static ActivityServiceNoiseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root that bind searches and
    // casts.
    View root = inflater.inflate(R.layout.activity_service_noise_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup writes its id before searching. When a lookup breaks out, id therefore names
   * exactly the view that failed, and all later lookups are skipped.
   */
  @NonNull
  public static ActivityServiceNoiseResultBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.actionBar;
      // actionBar is checked first, so a tree lacking it reports actionBar whatever else is
      // missing.
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The action bar binding is built before the remaining lookups. Any work it does happens
      // even if a later view turns out to be missing.
      ActionBarCenterLayoutBinding binding_actionBar = ActionBarCenterLayoutBinding.bind(actionBar);

      id = R.id.barChart;
      // Each typed lookup also relies on the found view's class. A view with this id that is not a
      // BarChart raises ClassCastException here instead of the missing-view error.
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.category_layout_noise_level;
      RelativeLayout categoryLayoutNoiseLevel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayoutNoiseLevel == null) {
        break missingId;
      }

      id = R.id.category_layout_noise_result;
      RelativeLayout categoryLayoutNoiseResult = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayoutNoiseResult == null) {
        break missingId;
      }

      id = R.id.category_layout_product;
      RelativeLayout categoryLayoutProduct = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayoutProduct == null) {
        break missingId;
      }

      id = R.id.inference_result;
      TextView inferenceResult = ViewBindings.findChildViewById(rootView, id);
      if (inferenceResult == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.list_view_layout;
      RelativeLayout listViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (listViewLayout == null) {
        break missingId;
      }

      id = R.id.noise_chart_layout;
      RelativeLayout noiseChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (noiseChartLayout == null) {
        break missingId;
      }

      id = R.id.noise_level;
      TextView noiseLevel = ViewBindings.findChildViewById(rootView, id);
      if (noiseLevel == null) {
        break missingId;
      }

      id = R.id.noise_level_item;
      // The LinearLayout type noted on the field is enforced at this assignment.
      LinearLayout noiseLevelItem = ViewBindings.findChildViewById(rootView, id);
      if (noiseLevelItem == null) {
        break missingId;
      }

      id = R.id.noise_level_items_layout;
      RelativeLayout noiseLevelItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noiseLevelItemsLayout == null) {
        break missingId;
      }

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

      id = R.id.selected_items_title;
      TextView selectedItemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectedItemsTitle == null) {
        break missingId;
      }

      id = R.id.tv_noise_level;
      TextView tvNoiseLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseLevel == null) {
        break missingId;
      }

      id = R.id.tv_noise_level_title;
      TextView tvNoiseLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseLevelTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which is alphabetical by field name.
      // Many parameters share a type, so a swapped pair would still compile. Adding a view means
      // keeping the field, parameter, assignment and argument aligned.
      return new ActivityServiceNoiseResultBinding((RelativeLayout) rootView, binding_actionBar,
          barChart, categoryLayoutNoiseLevel, categoryLayoutNoiseResult, categoryLayoutProduct,
          inferenceResult, ivImage, listView, listViewLayout, noiseChartLayout, noiseLevel,
          noiseLevelItem, noiseLevelItemsLayout, selectedItems, selectedItemsLayout,
          selectedItemsTitle, tvNoiseLevel, tvNoiseLevelTitle);
    }
    // id here is always one of the R.id constants assigned above, so getResourceName has a known
    // resource to name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as NullPointerException. For example, a tree without list_view gives the
    // prefix followed by that view's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
