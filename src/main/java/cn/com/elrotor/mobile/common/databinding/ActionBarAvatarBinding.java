/*
 * Declares the typed handle to the avatar layout's view and the static factories that create it.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.action_bar_avatar. The data binding library then builds ActionBarAvatarBindingImpl,
 * which passes the ImageView it located up to the protected constructor. The overloads without a
 * component argument differ only in supplying DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.action_bar_avatar: no variables; one final reference per view with an id, so the layout
 * and this class must change together. Used by ActionBarAvatar.
 */
public abstract class ActionBarAvatarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding; the Impl passes 0 because it observes
   * no fields.
   */
  protected ActionBarAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
  }

  @NonNull
  public static ActionBarAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionBarAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot false, the root's XML layout params are resolved against that
    // parent, but the view is not added to it.
    return ViewDataBinding.<ActionBarAvatarBinding>inflateInternal(inflater, R.layout.action_bar_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static ActionBarAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionBarAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActionBarAvatarBinding>inflateInternal(inflater, R.layout.action_bar_avatar, null, false, component);
  }

  public static ActionBarAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionBarAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActionBarAvatarBinding)bind(component, view, R.layout.action_bar_avatar);
  }
}
