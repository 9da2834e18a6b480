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
import com.evnedor.wxhn.newslist.newslistfragment.views.newsnormal.NewsNormalViewModel;

/**
 * Binding for R.layout.news_list_item_normal, a normal news item. NewsListItemNormalBindingImpl reads the views
 * from the slots noted on each field and binds the NewsNormalViewModel set through setNewsNormalViewModel (layout
 * variable viewModel); the bottom row is the included common bottom binding.
 */
public abstract class NewsListItemNormalBinding extends ViewDataBinding {
  /** Slot 7: the included news_list_item_common_bottom_view. */
  @NonNull
  public final NewsListItemCommonBottomViewBinding commonBottomBinding;

  /** Slot 10: id list_sub_line, the divider. */
  @NonNull
  public final View listSubLine;

  /** Slot 0: the root. */
  @NonNull
  public final LinearLayout itemLayout;

  /** Slot 1: card of the thumbnail. */
  @NonNull
  public final CardView topCard;

  /** Slot 5: card of the wide picture. */
  @NonNull
  public final CardView bottomCard;

  /** Slot 2: thumbnail. */
  @NonNull
  public final ImageView firstImage;

  /** Slot 6: wide picture. */
  @NonNull
  public final ImageView secondImage;

  /** Slot 4: title. */
  @NonNull
  public final TextView contentText;

  /** Slot 8: id news_list_normal_video_play, play mark on the thumbnail. */
  @NonNull
  public final ImageView newsListNormalVideoPlay;

  /** Slot 9: id news_list_normal_video_play_r, play mark on the wide picture. */
  @NonNull
  public final ImageView newsListNormalVideoPlayR;

  /** Written only through setNewsNormalViewModel, which marks the binding dirty and rebinds. */
  @Bindable
  protected NewsNormalViewModel newsNormalViewModel;

  /**
   * The view arguments come in the order the Impl passes them from its bindings array; each field is
   * assigned once, here.
   */
  protected NewsListItemNormalBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      NewsListItemCommonBottomViewBinding commonBottomBinding,
      View listSubLine,
      LinearLayout itemLayout,
      CardView topCard,
      CardView bottomCard,
      ImageView firstImage,
      ImageView secondImage,
      TextView contentText,
      ImageView newsListNormalVideoPlay,
      ImageView newsListNormalVideoPlayR) {
    // The arguments follow the Impl's order, not slot order. The two CardViews and the four
    // ImageViews share types, so swapping any pair still compiles but binds the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    // The bottom row is held as its own binding, so its views are reached through
    // commonBottomBinding, not as fields here.
    this.commonBottomBinding = commonBottomBinding;
    this.listSubLine = listSubLine;
    // itemLayout is the root view itself (slot 0).
    this.itemLayout = itemLayout;
    this.topCard = topCard;
    this.bottomCard = bottomCard;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.contentText = contentText;
    this.newsListNormalVideoPlay = newsListNormalVideoPlay;
    this.newsListNormalVideoPlayR = newsListNormalVideoPlayR;
  }

  /** Binds the view model; null clears every bound view. */
  public abstract void setNewsNormalViewModel(@Nullable NewsNormalViewModel viewModel);

  @Nullable
  public NewsNormalViewModel getNewsNormalViewModel() {
    // Returns the last value passed to setNewsNormalViewModel, which may be null.
    return newsNormalViewModel;
  }

  @NonNull
  public static NewsListItemNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the deprecated overloads take one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListItemNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the view is added to root. With false, root only supplies layout
    // params and may be null.
    return ViewDataBinding.<NewsListItemNormalBinding>inflateInternal(inflater, R.layout.news_list_item_normal, root, attachToRoot, component);
  }

  @NonNull
  public static NewsListItemNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListItemNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent, so the view is detached and gets no layout params from a parent.
    return ViewDataBinding.<NewsListItemNormalBinding>inflateInternal(inflater, R.layout.news_list_item_normal, null, false, component);
  }

  /** Binds a view already inflated from news_list_item_normal. */
  public static NewsListItemNormalBinding bind(@NonNull View view) {
    // The view must come from news_list_item_normal, including its included bottom row.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsListItemNormalBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewsListItemNormalBinding) bind(component, view, R.layout.news_list_item_normal);
  }
}
