/*
 * Gives callers a typed handle on the action_bar_weather layout, which exposes only its root
 * through ViewDataBinding. Overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts. Only those pass
 * R.layout.action_bar_weather to inflateInternal or bind. ActionBarWeatherBindingImpl calls the
 * protected constructor.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

/**
 * Binding for R.layout.action_bar_weather, which has no variables and no views with ids.
 */
public abstract class ActionBarWeatherBinding extends ViewDataBinding {
  /**
   * _localFieldCount counts observed fields; ActionBarWeatherBindingImpl passes 0.
   */
  protected ActionBarWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActionBarWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionBarWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<ActionBarWeatherBinding>inflateInternal(inflater, R.layout.action_bar_weather, root, attachToRoot, component);
  }

  @NonNull
  public static ActionBarWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionBarWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and nothing is attached.
    return ViewDataBinding.<ActionBarWeatherBinding>inflateInternal(inflater, R.layout.action_bar_weather, null, false, component);
  }

  public static ActionBarWeatherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionBarWeatherBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an action_bar_weather tree.
    return (ActionBarWeatherBinding)bind(component, view, R.layout.action_bar_weather);
  }
}
