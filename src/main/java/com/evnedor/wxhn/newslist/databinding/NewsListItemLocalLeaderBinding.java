package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.localleaderitemview.LocalLeaderItemViewModel;

/**
 * Binding for R.layout.news_list_item_local_leader, a local leader item. NewsListItemLocalLeaderBindingImpl reads
 * the views from the slots noted on each field (slots 12 and 13, the dividers, are its own) and binds the
 * LocalLeaderItemViewModel set through setLocalLeaderItemViewModel (layout variable viewModel).
 */
public abstract class NewsListItemLocalLeaderBinding extends ViewDataBinding {
  /** Slot 10: title. */
  @NonNull
  public final TextView titleText;

  /** Slot 9: summary. */
  @NonNull
  public final TextView summaryText;

  /** Slot 8: mark of the summary. */
  @NonNull
  public final ImageView summaryIcon;

  /** Slot 11: subtitle. */
  @NonNull
  public final TextView subtitleText;

  /** Slot 6: date. */
  @NonNull
  public final TextView dateText;

  /** Slot 0: the root. */
  @NonNull
  public final LinearLayout cardContent;

  /** Slot 1: card of the cover picture. */
  @NonNull
  public final CardView mediaCard;

  /** Slot 2: cover picture. */
  @NonNull
  public final ImageView coverImage;

  /** Slot 3: intro (with a picture). */
  @NonNull
  public final TextView introTextView;

  /** Slot 4: intro (text only). */
  @NonNull
  public final TextView detailText;

  /** Slot 7: publish time. */
  @NonNull
  public final TextView timeText;

  /** Slot 5: leader tag (text only). */
  @NonNull
  public final TextView tagText;

  /** Written only through setLocalLeaderItemViewModel, which marks the binding dirty and rebinds. */
  @Bindable
  protected LocalLeaderItemViewModel localLeaderItemViewModel;

  /**
   * The view arguments come in the order the Impl passes them from its bindings array; each field is
   * assigned once, here.
   */
  protected NewsListItemLocalLeaderBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView titleText,
      TextView summaryText,
      ImageView summaryIcon,
      TextView subtitleText,
      TextView dateText,
      LinearLayout cardContent,
      CardView mediaCard,
      ImageView coverImage,
      TextView introTextView,
      TextView detailText,
      TextView timeText,
      TextView tagText) {
    // The arguments follow the Impl's order, not slot order. For example, titleText is slot 10 but
    // comes first. Most of them are TextViews, so swapping two still compiles but binds the wrong
    // views.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.summaryText = summaryText;
    this.summaryIcon = summaryIcon;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    // cardContent is the root view itself (slot 0), not a child.
    this.cardContent = cardContent;
    this.mediaCard = mediaCard;
    this.coverImage = coverImage;
    this.introTextView = introTextView;
    this.detailText = detailText;
    this.timeText = timeText;
    this.tagText = tagText;
  }

  /** Binds the view model; null clears every bound view. */
  public abstract void setLocalLeaderItemViewModel(@Nullable LocalLeaderItemViewModel viewModel);

  @Nullable
  public LocalLeaderItemViewModel getLocalLeaderItemViewModel() {
    // Returns the last value passed to setLocalLeaderItemViewModel, which may be null.
    return localLeaderItemViewModel;
  }

  @NonNull
  public static NewsListItemLocalLeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the deprecated overloads take one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListItemLocalLeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the view is added to root. With false, root only supplies layout
    // params and may be null.
    return ViewDataBinding.<NewsListItemLocalLeaderBinding>inflateInternal(inflater, R.layout.news_list_item_local_leader, root, attachToRoot, component);
  }

  @NonNull
  public static NewsListItemLocalLeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListItemLocalLeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent, so the view is detached and gets no layout params from a parent.
    return ViewDataBinding.<NewsListItemLocalLeaderBinding>inflateInternal(inflater, R.layout.news_list_item_local_leader, null, false, component);
  }

  /** Binds a view already inflated from news_list_item_local_leader. */
  public static NewsListItemLocalLeaderBinding bind(@NonNull View view) {
    // The view must come from news_list_item_local_leader, and its slot tags must still be in
    // place.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsListItemLocalLeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewsListItemLocalLeaderBinding) bind(component, view, R.layout.news_list_item_local_leader);
  }
}
