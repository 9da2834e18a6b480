/*
 * Declares the typed handle to the newspaper layout's ImageView, newspager, and the static
 * factories that create it. Every overload reaches inflateInternal or bind with
 * R.layout.action_bar_newspaper. The library then builds ActionBarNewspaperBindingImpl, which
 * finds the view by slot and passes it to the protected constructor. The short overloads add
 * DataBindingUtil.getDefaultComponent() as the component.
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
 * Binding for R.layout.action_bar_newspaper: no variables; one final reference per view with an id, so the layout
 * and this class must change together. Used by ActionBarNewspager.
 */
public abstract class ActionBarNewspaperBinding extends ViewDataBinding {
  @NonNull
  public final ImageView newspager;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the Impl's 0 means no fields are observed.
   */
  protected ActionBarNewspaperBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView newspager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newspager = newspager;
  }

  @NonNull
  public static ActionBarNewspaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionBarNewspaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActionBarNewspaperBinding>inflateInternal(inflater, R.layout.action_bar_newspaper, root, attachToRoot, component);
  }

  @NonNull
  public static ActionBarNewspaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionBarNewspaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflater does not apply the root's XML layout params, and the caller
    // attaches the returned root itself.
    return ViewDataBinding.<ActionBarNewspaperBinding>inflateInternal(inflater, R.layout.action_bar_newspaper, null, false, component);
  }

  public static ActionBarNewspaperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionBarNewspaperBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an action_bar_newspaper layout.
    return (ActionBarNewspaperBinding)bind(component, view, R.layout.action_bar_newspaper);
  }
}
