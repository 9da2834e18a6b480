/*
 * Declares the typed handle to the logo layout's single ImageView and the static factories that
 * create it. Each overload funnels into inflateInternal or bind with
 * R.layout.action_bar_image_logo. The library then constructs ActionBarImageLogoBindingImpl, which
 * passes the view it located up to the protected constructor. The overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.action_bar_image_logo: no variables; one final reference per view with an id, so the layout
 * and this class must change together. Used by ActionBarImageLogo.
 */
public abstract class ActionBarImageLogoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logo;

  protected ActionBarImageLogoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView logo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
  }

  @NonNull
  public static ActionBarImageLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionBarImageLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null parent with attachToRoot false gives the root its layout params from that parent
    // without adding it; the caller adds the view later.
    return ViewDataBinding.<ActionBarImageLogoBinding>inflateInternal(inflater, R.layout.action_bar_image_logo, root, attachToRoot, component);
  }

  @NonNull
  public static ActionBarImageLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionBarImageLogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActionBarImageLogoBinding>inflateInternal(inflater, R.layout.action_bar_image_logo, null, false, component);
  }

  public static ActionBarImageLogoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionBarImageLogoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of an action_bar_image_logo layout for the cast to the
    // binding type to hold.
    return (ActionBarImageLogoBinding)bind(component, view, R.layout.action_bar_image_logo);
  }
}
