/*
 * Abstract data-binding holder for the row_item layout, exposing a LinearLayout and a TextView.
 * Every inflate and bind overload ends in ViewDataBinding's inflateInternal or bind, with
 * R.layout.row_item. The overloads without a component pass DataBindingUtil's default component,
 * and the overloads that take one are deprecated. RowItemBindingImpl extends this class and
 * supplies the two views through the protected constructor.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lge.service.solution.R;

public abstract class RowItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout modelLayout;

  @NonNull
  public final TextView stringName;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; RowItemBindingImpl
   * passes 0.
   */
  protected RowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout modelLayout, TextView stringName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.modelLayout = modelLayout;
    this.stringName = stringName;
  }

  @NonNull
  public static RowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component so that callers need not pass one. This forwards to
    // the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row is added to root. With root null, the layout's root
    // gets no LayoutParams from a parent.
    return ViewDataBinding.<RowItemBinding>inflateInternal(inflater, R.layout.row_item, root, attachToRoot, component);
  }

  @NonNull
  public static RowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowItemBinding>inflateInternal(inflater, R.layout.row_item, null, false, component);
  }

  /**
   * Unlike the inflate overloads, this is not marked NonNull. It returns whatever the deprecated
   * bind yields for the view.
   */
  public static RowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for layout row_item to this type.
    return (RowItemBinding)bind(component, view, R.layout.row_item);
  }
}
