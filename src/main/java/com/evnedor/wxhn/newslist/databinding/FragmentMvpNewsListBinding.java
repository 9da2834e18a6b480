package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.common.views.fab.BackToTopFab;

import com.evnedor.wxhn.newslist.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.fragment_mvp_news_list, the news list page (NewsListFragment, PushListFragment). No
 * variables: the page drives the views itself.
 */
public abstract class FragmentMvpNewsListBinding extends ViewDataBinding {
  /** Slot 2: id news_list_smart_layout, pull to refresh and load more around the list. */
  @NonNull
  public final SmartRefreshLayout newsListSmartLayout;

  /** Slot 3: id news_list_recyclerview, the list. */
  @NonNull
  public final RecyclerView newsListRecyclerview;

  /** Slot 1: id linear_news_list_content, the frame the loading, empty and error tips cover. */
  @NonNull
  public final View linearNewsListContent;

  /** Slot 4: id fab, the back-to-top button. */
  @NonNull
  public final BackToTopFab fab;

  /**
   * The view arguments come in the order the Impl passes them from its bindings array; each field is
   * assigned once, here.
   */
  protected FragmentMvpNewsListBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      SmartRefreshLayout newsListSmartLayout,
      RecyclerView newsListRecyclerview,
      View linearNewsListContent,
      BackToTopFab fab) {
    // The parameter order is not the slot order: the slots come as 2, 3, 1, 4. Any added view must
    // match the Impl's casts in the same position.
    super(_bindingComponent, _root, _localFieldCount);
    this.newsListSmartLayout = newsListSmartLayout;
    this.newsListRecyclerview = newsListRecyclerview;
    this.linearNewsListContent = linearNewsListContent;
    this.fab = fab;
  }

  @NonNull
  public static FragmentMvpNewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMvpNewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMvpNewsListBinding>inflateInternal(inflater, R.layout.fragment_mvp_news_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMvpNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMvpNewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentMvpNewsListBinding>inflateInternal(inflater, R.layout.fragment_mvp_news_list, null, false, component);
  }

  /** Binds a view already inflated from fragment_mvp_news_list. */
  public static FragmentMvpNewsListBinding bind(@NonNull View view) {
    // Uses the default component; the cast in the overload assumes the layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMvpNewsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_mvp_news_list.
    return (FragmentMvpNewsListBinding) bind(component, view, R.layout.fragment_mvp_news_list);
  }
}
