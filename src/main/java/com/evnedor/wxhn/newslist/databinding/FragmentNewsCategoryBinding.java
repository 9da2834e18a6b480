package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.common.x5webview.X5WebView;

import com.evnedor.wxhn.newslist.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.fragment_news_category, a channel page (NewsCategoryFragment): the sub-channel tag bar over
 * a pager of news lists, or a web page. No variables.
 */
public abstract class FragmentNewsCategoryBinding extends ViewDataBinding {
  /** Slot 4: id fragment_indicator_view_pager, one news list per sub-channel. */
  @NonNull
  public final ViewPager fragmentIndicatorViewPager;

  /** Slot 3: id native_fragment, holder of the pager. */
  @NonNull
  public final View nativeFragment;

  /** Slot 5: id webview_refresh_layout, pull to refresh around the web page. */
  @NonNull
  public final SmartRefreshLayout webviewRefreshLayout;

  /** Slot 6: id webview_fragment, the web page. */
  @NonNull
  public final X5WebView webviewFragment;

  /** Slot 1: id tag_layout, the sub-channel tag bar. */
  @NonNull
  public final View tagLayout;

  /** Slot 2: id witness_tag_list, holder of the tag views. */
  @NonNull
  public final ViewGroup witnessTagList;

  /**
   * The view arguments come in the order the Impl passes them from its bindings array; each field is
   * assigned once, here.
   */
  protected FragmentNewsCategoryBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ViewPager fragmentIndicatorViewPager,
      View nativeFragment,
      SmartRefreshLayout webviewRefreshLayout,
      X5WebView webviewFragment,
      View tagLayout,
      ViewGroup witnessTagList) {
    // The Impl passes a local field count of 0, as this layout observes no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentIndicatorViewPager = fragmentIndicatorViewPager;
    this.nativeFragment = nativeFragment;
    this.webviewRefreshLayout = webviewRefreshLayout;
    this.webviewFragment = webviewFragment;
    this.tagLayout = tagLayout;
    this.witnessTagList = witnessTagList;
  }

  @NonNull
  public static FragmentNewsCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewsCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only lends its layout params. With true, the inflated view is
    // added to root.
    return ViewDataBinding.<FragmentNewsCategoryBinding>inflateInternal(inflater, R.layout.fragment_news_category, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewsCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as inflating with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentNewsCategoryBinding>inflateInternal(inflater, R.layout.fragment_news_category, null, false, component);
  }

  /** Binds a view already inflated from fragment_news_category. */
  public static FragmentNewsCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewsCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant only for a view inflated from fragment_news_category, which is the layout id passed
    // here.
    return (FragmentNewsCategoryBinding) bind(component, view, R.layout.fragment_news_category);
  }
}
