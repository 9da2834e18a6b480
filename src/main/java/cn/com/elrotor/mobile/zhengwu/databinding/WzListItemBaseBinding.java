package cn.com.elrotor.mobile.zhengwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.cardview.widget.CardView;

import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.views.ZWItemViewModel;

/**
 * Binding for R.layout.wz_list_item_base, the row of a government-affairs list.
 * WzListItemBaseBindingImpl reads the views from the slots noted on each field and binds the
 * ZWItemViewModel set through setViewModel.
 */
public abstract class WzListItemBaseBinding extends ViewDataBinding {
  /** Slot 10: id item_date_and_type. */
  @NonNull
  public final TextView itemDateAndType;

  /** Slot 3: id list_item_images_layout. */
  @NonNull
  public final LinearLayout listItemImagesLayout;

  /** Slot 4: id xiangwen_list_item_cardview. */
  @NonNull
  public final CardView xiangwenListItemCardview;

  /** Slot 6: id xiangwen_list_item_cardview1. */
  @NonNull
  public final CardView xiangwenListItemCardview1;

  /** Slot 8: id xiangwen_list_item_cardview2. */
  @NonNull
  public final CardView xiangwenListItemCardview2;

  /** Slot 2: content. */
  @NonNull
  public final TextView listItemContentView;

  /** Slot 11: id xiangwen_list_item_status. */
  @NonNull
  public final TextView xiangwenListItemStatus;

  /** Slot 5: id xiangwen_list_item_thumb. */
  @NonNull
  public final ImageView xiangwenListItemThumb;

  /** Slot 7: id xiangwen_list_item_thumb1. */
  @NonNull
  public final ImageView xiangwenListItemThumb1;

  /** Slot 9: id xiangwen_list_item_thumb2. */
  @NonNull
  public final ImageView xiangwenListItemThumb2;

  /** Slot 1: title. */
  @NonNull
  public final TextView listItemTitleView;

  /**
   * This holds a ZWItemViewModel, not the ZhengWu_itemViewModel of the question rows. It is set
   * only by the Impl's setViewModel.
   */
  @Bindable
  protected ZWItemViewModel mViewModel;

  /**
   * The view arguments come in the order the Impl passes them from its bindings array; each
   * field is assigned once, here.
   */
  protected WzListItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemDateAndType, LinearLayout listItemImagesLayout,
      CardView xiangwenListItemCardview, CardView xiangwenListItemCardview1,
      CardView xiangwenListItemCardview2, TextView listItemContentView,
      TextView xiangwenListItemStatus, ImageView xiangwenListItemThumb,
      ImageView xiangwenListItemThumb1, ImageView xiangwenListItemThumb2,
      TextView listItemTitleView) {
    // The eleven view arguments must keep the order the Impl reads them in. The three card and
    // thumb pairs sit in slots 4 to 9 and share types, so a swap among them still compiles.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemDateAndType = itemDateAndType;
    this.listItemImagesLayout = listItemImagesLayout;
    this.xiangwenListItemCardview = xiangwenListItemCardview;
    this.xiangwenListItemCardview1 = xiangwenListItemCardview1;
    this.xiangwenListItemCardview2 = xiangwenListItemCardview2;
    this.listItemContentView = listItemContentView;
    this.xiangwenListItemStatus = xiangwenListItemStatus;
    this.xiangwenListItemThumb = xiangwenListItemThumb;
    this.xiangwenListItemThumb1 = xiangwenListItemThumb1;
    this.xiangwenListItemThumb2 = xiangwenListItemThumb2;
    this.listItemTitleView = listItemTitleView;
  }

  /** Binds the view model; null clears every bound view. */
  public abstract void setViewModel(@Nullable ZWItemViewModel viewModel);

  @Nullable
  public ZWItemViewModel getViewModel() {
    // This is null until setViewModel is called, and again after it is called with null.
    return mViewModel;
  }

  @NonNull
  public static WzListItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil.setDefaultComponent and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WzListItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout params unless attachToRoot is true. When attachToRoot is true, the
    // new view is added to root.
    return ViewDataBinding.<WzListItemBaseBinding>inflateInternal(inflater, R.layout.wz_list_item_base, root, attachToRoot, component);
  }

  @NonNull
  public static WzListItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WzListItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout_ attributes of the row's root are not applied until the row is
    // added to a parent.
    return ViewDataBinding.<WzListItemBaseBinding>inflateInternal(inflater, R.layout.wz_list_item_base, null, false, component);
  }

  /** Binds a view already inflated from wz_list_item_base. */
  public static WzListItemBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WzListItemBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper returns WzListItemBaseBindingImpl for this layout id. A
    // view whose root tag is not layout/wz_list_item_base_0 throws there.
    return (WzListItemBaseBinding)bind(component, view, R.layout.wz_list_item_base);
  }
}
