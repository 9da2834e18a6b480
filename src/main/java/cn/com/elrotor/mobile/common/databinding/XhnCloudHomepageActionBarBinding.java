/*
 * Entry points for the xhn_cloud_homepage_action_bar layout. The static inflate overloads all end
 * in ViewDataBinding.inflateInternal with this layout id. The bind overloads attach to an already
 * inflated view from the same layout. The layout has no views with ids, so there are no view
 * fields; the action bar is reached through the root that ViewDataBinding keeps.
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
 * Binding for R.layout.xhn_cloud_homepage_action_bar, which has no variables and no views with ids.
 */
public abstract class XhnCloudHomepageActionBarBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; the concrete subclass supplies 0 local fields since nothing
   * is observed.
   */
  protected XhnCloudHomepageActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static XhnCloudHomepageActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default component from DataBindingUtil and delegates to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XhnCloudHomepageActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the action bar is added to root; otherwise root only supplies its
    // layout parameters.
    return ViewDataBinding.<XhnCloudHomepageActionBarBinding>inflateInternal(inflater, R.layout.xhn_cloud_homepage_action_bar, root, attachToRoot, component);
  }

  @NonNull
  public static XhnCloudHomepageActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XhnCloudHomepageActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the result is detached until the caller adds it to a container.
    return ViewDataBinding.<XhnCloudHomepageActionBarBinding>inflateInternal(inflater, R.layout.xhn_cloud_homepage_action_bar, null, false, component);
  }

  public static XhnCloudHomepageActionBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XhnCloudHomepageActionBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout id.
    return (XhnCloudHomepageActionBarBinding)bind(component, view, R.layout.xhn_cloud_homepage_action_bar);
  }
}
