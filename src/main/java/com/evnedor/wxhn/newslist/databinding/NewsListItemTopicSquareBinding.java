package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.topicsquare.TopicSquareViewModel;

/**
 * Binding for R.layout.news_list_item_topic_square, a topic item. NewsListItemTopicSquareBindingImpl binds the
 * TopicSquareViewModel set through setViewModel (layout variable viewModel); the bottom row is the included common
 * bottom binding.
 */
public abstract class NewsListItemTopicSquareBinding extends ViewDataBinding {
  /** Slot 1: card of the banner. */
  @NonNull
  public final CardView topicSquareCard;

  /** Slot 2: banner. */
  @NonNull
  public final ImageView topicSquareImage;

  /** Slot 3: title. */
  @NonNull
  public final TextView topicSquareTitle;

  /** Slot 4: summary. */
  @NonNull
  public final TextView topicSquareSummary;

  /** Slot 5: the included news_list_item_common_bottom_view. */
  @NonNull
  public final NewsListItemCommonBottomViewBinding commonBottomBinding;

  /** Written only through setViewModel, which marks the binding dirty and rebinds. */
  @Bindable
  protected TopicSquareViewModel mViewModel;

  /**
   * The view arguments come in the order the Impl passes them from its bindings array; each field is
   * assigned once, here.
   */
  protected NewsListItemTopicSquareBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      CardView topicSquareCard,
      ImageView topicSquareImage,
      TextView topicSquareTitle,
      TextView topicSquareSummary,
      NewsListItemCommonBottomViewBinding commonBottomBinding) {
    // The arguments follow slots 1 to 5 in order. Title and summary are both TextViews, so
    // swapping them compiles but shows each text in the other view.
    super(_bindingComponent, _root, _localFieldCount);
    this.topicSquareCard = topicSquareCard;
    this.topicSquareImage = topicSquareImage;
    this.topicSquareTitle = topicSquareTitle;
    this.topicSquareSummary = topicSquareSummary;
    // The bottom row is held as its own binding; its views are reached through it, and it keeps
    // its own pending state.
    this.commonBottomBinding = commonBottomBinding;
  }

  /** Binds the view model; null clears every bound view. */
  public abstract void setViewModel(@Nullable TopicSquareViewModel viewModel);

  @Nullable
  public TopicSquareViewModel getViewModel() {
    // Returns the last value passed to setViewModel, which may be null.
    return mViewModel;
  }

  @NonNull
  public static NewsListItemTopicSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the deprecated overloads take one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListItemTopicSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the view is added to root. With false, root only supplies layout
    // params and may be null.
    return ViewDataBinding.<NewsListItemTopicSquareBinding>inflateInternal(inflater, R.layout.news_list_item_topic_square, root, attachToRoot, component);
  }

  @NonNull
  public static NewsListItemTopicSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListItemTopicSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent, so the view is detached and gets no layout params from a parent.
    return ViewDataBinding.<NewsListItemTopicSquareBinding>inflateInternal(inflater, R.layout.news_list_item_topic_square, null, false, component);
  }

  /** Binds a view already inflated from news_list_item_topic_square. */
  public static NewsListItemTopicSquareBinding bind(@NonNull View view) {
    // The view must come from news_list_item_topic_square, including its included bottom row.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsListItemTopicSquareBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewsListItemTopicSquareBinding) bind(component, view, R.layout.news_list_item_topic_square);
  }
}
