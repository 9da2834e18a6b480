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
import com.evnedor.wxhn.newslist.newslistfragment.views.titlelableview.TitleLabelViewModel;

/**
 * Binding for R.layout.news_list_item_title_label, a section heading. NewsListItemTitleLabelBindingImpl binds the
 * TitleLabelViewModel set through setTitleLabelViewModel (layout variable viewModel).
 */
public abstract class NewsListItemTitleLabelBinding extends ViewDataBinding {
  /** Slot 1: label icon. */
  @NonNull
  public final ImageView labelIcon;

  /** Slot 2: title. */
  @NonNull
  public final TextView titleText;

  /** Written only through setTitleLabelViewModel, which marks the binding dirty and rebinds. */
  @Bindable
  protected TitleLabelViewModel titleLabelViewModel;

  /**
   * The view arguments come in the order the Impl passes them from its bindings array; each field is
   * assigned once, here.
   */
  protected NewsListItemTitleLabelBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView labelIcon,
      TextView titleText) {
    // labelIcon is slot 1 and titleText slot 2; the Impl passes them in that order, and the
    // differing types guard against a swap.
    super(_bindingComponent, _root, _localFieldCount);
    this.labelIcon = labelIcon;
    this.titleText = titleText;
  }

  /** Binds the view model; null clears every bound view. */
  public abstract void setTitleLabelViewModel(@Nullable TitleLabelViewModel viewModel);

  @Nullable
  public TitleLabelViewModel getTitleLabelViewModel() {
    // Returns the last value passed to setTitleLabelViewModel, which may be null.
    return titleLabelViewModel;
  }

  @NonNull
  public static NewsListItemTitleLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the deprecated overloads take one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListItemTitleLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the view is added to root. With false, root only supplies layout
    // params and may be null.
    return ViewDataBinding.<NewsListItemTitleLabelBinding>inflateInternal(inflater, R.layout.news_list_item_title_label, root, attachToRoot, component);
  }

  @NonNull
  public static NewsListItemTitleLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListItemTitleLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent, so the view is detached and gets no layout params from a parent.
    return ViewDataBinding.<NewsListItemTitleLabelBinding>inflateInternal(inflater, R.layout.news_list_item_title_label, null, false, component);
  }

  /** Binds a view already inflated from news_list_item_title_label. */
  public static NewsListItemTitleLabelBinding bind(@NonNull View view) {
    // The view must have been inflated from news_list_item_title_label.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsListItemTitleLabelBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewsListItemTitleLabelBinding) bind(component, view, R.layout.news_list_item_title_label);
  }
}
