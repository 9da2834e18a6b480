/*
 * Abstract binding for the main activity layout: it holds one final reference per bound view, each
 * set once in the constructor. Its static inflate and bind helpers hand the work to the
 * data-binding runtime with the default component.
 */
package com.evnedor.wxhn.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.activity.R;

/**
 * Binding for R.layout.activity_main: the bottom bar (bound by tag; its id is android:id/tabs), the AI refresh button over the first tab, and the tab container fl_content.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final cn.com.elrotor.mobile.base.widget.bottombar.BottomBarLayout bottomBarLayout;

  @NonNull
  public final android.widget.LinearLayout refreshLl;

  @NonNull
  public final android.widget.ImageView refreshImageView;

  @NonNull
  public final android.view.View refreshIndicator;

  @NonNull
  public final android.widget.TextView tabTv;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  @NonNull
  public final android.widget.LinearLayout refreshLlMain;

  @NonNull
  public final android.view.View gotopLlFill;

  /**
   * The Impl passes the views in the order of its bindings array, slots 1 to 8, so the parameter
   * order here must match that order; the Impl passes a local field count of 0 because nothing is
   * observed.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, cn.com.elrotor.mobile.base.widget.bottombar.BottomBarLayout bottomBarLayout, android.widget.LinearLayout refreshLl, android.widget.ImageView refreshImageView, android.view.View refreshIndicator, android.widget.TextView tabTv, androidx.viewpager.widget.ViewPager viewPager, android.widget.LinearLayout refreshLlMain, android.view.View gotopLlFill) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBarLayout = bottomBarLayout;
    this.refreshLl = refreshLl;
    this.refreshImageView = refreshImageView;
    this.refreshIndicator = refreshIndicator;
    this.tabTv = tabTv;
    this.viewPager = viewPager;
    this.refreshLlMain = refreshLlMain;
    this.gotopLlFill = gotopLlFill;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The runtime finds this module's mapper by the layout id, so the call returns an
    // ActivityMainBindingImpl.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Binds a view that is already inflated; its root must carry the layout/activity_main_0 tag,
    // or the mapper throws.
    return (ActivityMainBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_main);
  }
}
