/*
 * Declares the abstract binding for the action-bar layout and the static factories that create it,
 * either by inflating the layout or by wrapping a view that was already inflated. Each
 * non-deprecated factory passes DataBindingUtil's default component to its deprecated twin. That
 * twin hands the layout id to ViewDataBinding, which returns the concrete subclass holding the
 * binding state.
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
 * Binding for R.layout.yt_xhn_cloud_news_action_bar, which has no variables and no views with ids.
 */
public abstract class YtXhnCloudNewsActionBarBinding extends ViewDataBinding {
  protected YtXhnCloudNewsActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static YtXhnCloudNewsActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered through DataBindingUtil.setDefaultComponent, or null if none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YtXhnCloudNewsActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<YtXhnCloudNewsActionBarBinding>inflateInternal(inflater, R.layout.yt_xhn_cloud_news_action_bar, root, attachToRoot, component);
  }

  @NonNull
  public static YtXhnCloudNewsActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YtXhnCloudNewsActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated root is not attached to anything and gets no layout params from
    // a parent.
    return ViewDataBinding.<YtXhnCloudNewsActionBarBinding>inflateInternal(inflater, R.layout.yt_xhn_cloud_news_action_bar, null, false, component);
  }

  public static YtXhnCloudNewsActionBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YtXhnCloudNewsActionBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on the view; the cast assumes the view came from
    // this layout.
    return (YtXhnCloudNewsActionBarBinding)bind(component, view, R.layout.yt_xhn_cloud_news_action_bar);
  }
}
