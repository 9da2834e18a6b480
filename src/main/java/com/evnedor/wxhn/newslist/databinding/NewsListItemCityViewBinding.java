package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.cityview.CityViewModel;

/**
 * Binding for R.layout.news_list_item_city_view, a city item. NewsListItemCityViewBindingImpl binds the
 * CityViewModel set through setViewModel (layout variable viewModel).
 */
public abstract class NewsListItemCityViewBinding extends ViewDataBinding {
  /** Slot 1: city picture. */
  @NonNull
  public final ImageView cityViewImage;

  /** Slot 2: city name. */
  @NonNull
  public final TextView cityViewName;

  /** Slot 3: description. */
  @NonNull
  public final TextView cityViewDescription;

  /** Written only through setViewModel, which marks the binding dirty and rebinds. */
  @Bindable
  protected CityViewModel mViewModel;

  /**
   * The view arguments come in the order the Impl passes them from its bindings array; each field is
   * assigned once, here.
   */
  protected NewsListItemCityViewBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView cityViewImage,
      TextView cityViewName,
      TextView cityViewDescription) {
    // _localFieldCount is the number of observed fields the subclass tracks; the city Impl passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cityViewImage = cityViewImage;
    this.cityViewName = cityViewName;
    this.cityViewDescription = cityViewDescription;
  }

  /** Binds the view model; null clears every bound view. */
  public abstract void setViewModel(@Nullable CityViewModel viewModel);

  @Nullable
  public CityViewModel getViewModel() {
    // Returns the last value passed to setViewModel, which may be null.
    return mViewModel;
  }

  @NonNull
  public static NewsListItemCityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the deprecated overloads take one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListItemCityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the view is added to root. With false, root only supplies layout
    // params and may be null.
    return ViewDataBinding.<NewsListItemCityViewBinding>inflateInternal(inflater, R.layout.news_list_item_city_view, root, attachToRoot, component);
  }

  @NonNull
  public static NewsListItemCityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListItemCityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent, so the view is detached and gets no layout params from a parent.
    return ViewDataBinding.<NewsListItemCityViewBinding>inflateInternal(inflater, R.layout.news_list_item_city_view, null, false, component);
  }

  /** Binds a view already inflated from news_list_item_city_view. */
  public static NewsListItemCityViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsListItemCityViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from news_list_item_city_view.
    return (NewsListItemCityViewBinding) bind(component, view, R.layout.news_list_item_city_view);
  }
}
