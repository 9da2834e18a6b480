/*
 * Gives callers a typed handle on the action_bar_video layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those give
 * R.layout.action_bar_video to inflateInternal or bind. ActionBarVideoBindingImpl is the subclass
 * that fills avatarImage through the protected constructor.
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
 * Binding for R.layout.action_bar_video: no variables; one final reference per view with an id, so the layout
 * and this class must change together. Used by ActionBarVideo.
 */
public abstract class ActionBarVideoBinding extends ViewDataBinding {
  /**
   * Holds the ImageView found under R.id.avatar_image.
   */
  @NonNull
  public final ImageView avatarImage;

  /**
   * _localFieldCount is the number of observed fields, 0 from ActionBarVideoBindingImpl.
   */
  protected ActionBarVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
  }

  @NonNull
  public static ActionBarVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionBarVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only to build layout params.
    return ViewDataBinding.<ActionBarVideoBinding>inflateInternal(inflater, R.layout.action_bar_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActionBarVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionBarVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActionBarVideoBinding>inflateInternal(inflater, R.layout.action_bar_video, null, false, component);
  }

  public static ActionBarVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionBarVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an action_bar_video tree.
    return (ActionBarVideoBinding)bind(component, view, R.layout.action_bar_video);
  }
}
