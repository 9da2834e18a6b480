/*
 * Gives callers a typed handle on the action_bar_search_layout layout. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those
 * alone give R.layout.action_bar_search_layout to inflateInternal or bind.
 * ActionBarSearchLayoutBindingImpl calls the protected constructor with the LinearLayout it found,
 * which becomes searchLayout.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

/**
 * Binding for R.layout.action_bar_search_layout: no variables; one final reference per view with an id, so the layout
 * and this class must change together. Used by ActionBarSearchLayout.
 */
public abstract class ActionBarSearchLayoutBinding extends ViewDataBinding {
  /**
   * Holds the LinearLayout under R.id.search_layout, which is a different view from the root
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout searchLayout;

  /**
   * _localFieldCount is the number of observed fields, 0 from ActionBarSearchLayoutBindingImpl.
   */
  protected ActionBarSearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout searchLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchLayout = searchLayout;
  }

  @NonNull
  public static ActionBarSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionBarSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false uses root only to build layout params.
    return ViewDataBinding.<ActionBarSearchLayoutBinding>inflateInternal(inflater, R.layout.action_bar_search_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActionBarSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionBarSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActionBarSearchLayoutBinding>inflateInternal(inflater, R.layout.action_bar_search_layout, null, false, component);
  }

  public static ActionBarSearchLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionBarSearchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an action_bar_search_layout tree.
    return (ActionBarSearchLayoutBinding)bind(component, view, R.layout.action_bar_search_layout);
  }
}
