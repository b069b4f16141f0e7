/*
 * Declares the data-binding holder for the activity_service_model_name layout, exposing its action
 * bar binding, list view and search view. The class is abstract, so a subclass supplies the
 * binding work. The inflate and bind overloads all lead into ViewDataBinding's inflateInternal or
 * bind with this layout's id. They use DataBindingUtil's default component unless one is passed to
 * the deprecated overloads.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lge.service.solution.R;

public abstract class ActivityServiceModelNameBinding extends ViewDataBinding {
  @NonNull
  public final ActionBarCenterLayoutBinding actionBar;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SearchView search;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
   */
  protected ActivityServiceModelNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionBarCenterLayoutBinding actionBar, ListView listView, SearchView search) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.listView = listView;
    this.search = search;
  }

  @NonNull
  public static ActivityServiceModelNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServiceModelNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityServiceModelNameBinding>inflateInternal(inflater, R.layout.activity_service_model_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityServiceModelNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServiceModelNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view has no container layout parameters and is not attached.
    return ViewDataBinding.<ActivityServiceModelNameBinding>inflateInternal(inflater, R.layout.activity_service_model_name, null, false, component);
  }

  @NonNull
  public static ActivityServiceModelNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityServiceModelNameBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library result is cast to this type, and the layout id tells ViewDataBinding which
    // layout the view is expected to come from.
    return (ActivityServiceModelNameBinding)bind(component, view, R.layout.activity_service_model_name);
  }
}
