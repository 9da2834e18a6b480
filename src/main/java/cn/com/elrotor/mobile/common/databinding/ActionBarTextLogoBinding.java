/*
 * Gives callers a typed handle on the action_bar_text_logo layout, which exposes only its root
 * through ViewDataBinding. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. Only those give the layout id to
 * inflateInternal or bind. ActionBarTextLogoBindingImpl is the subclass that calls the protected
 * constructor.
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
 * Binding for R.layout.action_bar_text_logo, which has no variables and no views with ids.
 */
public abstract class ActionBarTextLogoBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the count of observed fields, which ActionBarTextLogoBindingImpl sets to
   * 0.
   */
  protected ActionBarTextLogoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActionBarTextLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionBarTextLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout params.
    return ViewDataBinding.<ActionBarTextLogoBinding>inflateInternal(inflater, R.layout.action_bar_text_logo, root, attachToRoot, component);
  }

  @NonNull
  public static ActionBarTextLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionBarTextLogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and not attached.
    return ViewDataBinding.<ActionBarTextLogoBinding>inflateInternal(inflater, R.layout.action_bar_text_logo, null, false, component);
  }

  public static ActionBarTextLogoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionBarTextLogoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an action_bar_text_logo tree.
    return (ActionBarTextLogoBinding)bind(component, view, R.layout.action_bar_text_logo);
  }
}
