/*
 * Gives callers a typed handle on the action_bar_search layout. Each inflate and bind overload
 * without a component passes DataBindingUtil.getDefaultComponent() to its deprecated twin. Only
 * the twins pass the layout id on to ViewDataBinding. ActionBarSearchBindingImpl is the subclass
 * that fills searchIcon through the protected constructor.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

/**
 * Binding for R.layout.action_bar_search: no variables; one final reference per view with an id, so the layout
 * and this class must change together. Used by ActionBarSearch.
 */
public abstract class ActionBarSearchBinding extends ViewDataBinding {
  /**
   * Filled with the ImageView found under R.id.search_icon.
   */
  @NonNull
  public final ImageView searchIcon;

  /**
   * _localFieldCount counts the observed fields; ActionBarSearchBindingImpl passes 0.
   */
  protected ActionBarSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView searchIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchIcon = searchIcon;
  }

  @NonNull
  public static ActionBarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionBarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ActionBarSearchBinding>inflateInternal(inflater, R.layout.action_bar_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActionBarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionBarSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view has no layout params until it is added to a parent.
    return ViewDataBinding.<ActionBarSearchBinding>inflateInternal(inflater, R.layout.action_bar_search, null, false, component);
  }

  public static ActionBarSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionBarSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an action_bar_search tree.
    return (ActionBarSearchBinding)bind(component, view, R.layout.action_bar_search);
  }
}
