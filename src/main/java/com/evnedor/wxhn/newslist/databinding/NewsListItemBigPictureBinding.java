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
import com.evnedor.wxhn.newslist.newslistfragment.views.bigpicture.BigPictureViewModel;

/**
 * Binding for R.layout.news_list_item_big_picture, a big picture item. NewsListItemBigPictureBindingImpl binds the
 * BigPictureViewModel set through setViewModel (layout variable viewModel); the bottom row is the included common
 * bottom binding.
 */
public abstract class NewsListItemBigPictureBinding extends ViewDataBinding {
  /** Slot 1: title. */
  @NonNull
  public final TextView bigPictureTitle;

  /** Slot 2: id big_picture_card, card of the picture. */
  @NonNull
  public final CardView bigPictureCard;

  /** Slot 3: picture. */
  @NonNull
  public final ImageView bigPictureImage;

  /** Slot 4: the included news_list_item_common_bottom_view. */
  @NonNull
  public final NewsListItemCommonBottomViewBinding commonBottomBinding;

  /** Written only through setViewModel, which marks the binding dirty and rebinds. */
  @Bindable
  protected BigPictureViewModel mViewModel;

  /**
   * The view arguments come in the order the Impl passes them from its bindings array; each field is
   * assigned once, here.
   */
  protected NewsListItemBigPictureBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView bigPictureTitle,
      CardView bigPictureCard,
      ImageView bigPictureImage,
      NewsListItemCommonBottomViewBinding commonBottomBinding) {
    // The Impl's local field count arrives here. Fields of the model are read only when the
    // binding rebinds.
    super(_bindingComponent, _root, _localFieldCount);
    this.bigPictureTitle = bigPictureTitle;
    this.bigPictureCard = bigPictureCard;
    this.bigPictureImage = bigPictureImage;
    // The included bottom row keeps its own binding. Its views are reached through it, not through
    // fields of this class.
    this.commonBottomBinding = commonBottomBinding;
  }

  /** Binds the view model; null clears every bound view. */
  public abstract void setViewModel(@Nullable BigPictureViewModel viewModel);

  @Nullable
  public BigPictureViewModel getViewModel() {
    // Returns the model last given to setViewModel. It is null until then, and after
    // setViewModel(null).
    return mViewModel;
  }

  @NonNull
  public static NewsListItemBigPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListItemBigPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only lends its layout params. With true, the inflated view is
    // added to root.
    return ViewDataBinding.<NewsListItemBigPictureBinding>inflateInternal(inflater, R.layout.news_list_item_big_picture, root, attachToRoot, component);
  }

  @NonNull
  public static NewsListItemBigPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListItemBigPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the root view gets no parent layout params and is not attached.
    return ViewDataBinding.<NewsListItemBigPictureBinding>inflateInternal(inflater, R.layout.news_list_item_big_picture, null, false, component);
  }

  /** Binds a view already inflated from news_list_item_big_picture. */
  public static NewsListItemBigPictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsListItemBigPictureBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant only for a view inflated from news_list_item_big_picture, which is the layout id
    // passed here.
    return (NewsListItemBigPictureBinding) bind(component, view, R.layout.news_list_item_big_picture);
  }
}
