package cn.com.elrotor.mobile.zhengwu.databinding;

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
import androidx.cardview.widget.CardView;

import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.views.ZhengWu_itemViewModel;

/**
 * Binding for R.layout.wenzheng_tougao_item, the submission (tougao) row of the question list.
 * WenzhengTougaoItemBindingImpl reads the views from the slots noted on each field and binds the
 * ZhengWu_itemViewModel set through setViewModel.
 */
public abstract class WenzhengTougaoItemBinding extends ViewDataBinding {
  /** Slot 4: action (handling state). */
  @NonNull
  public final TextView action;

  /** Slot 8: id xiangwen_list_item_cardview. */
  @NonNull
  public final CardView xiangwenListItemCardview;

  /** Slot 3: area_name. */
  @NonNull
  public final TextView qucunzhenyouwei;

  /** Slot 6: id xiangwen_list_item_location_img. */
  @NonNull
  public final ImageView xiangwenListItemLocationImg;

  /** Slot 5: picture (pics). */
  @NonNull
  public final ImageView tinterviewImage;

  /** Slot 1: title. */
  @NonNull
  public final TextView title;

  /** Slot 2: type_name. */
  @NonNull
  public final TextView wenzhengTypeName;

  /** Slot 7: id xiangwen_list_item_views. */
  @NonNull
  public final TextView xiangwenListItemViews;

  /**
   * This shares its type with WenzhengListItemBaseBinding, so the same item model can bind either
   * row. It is set only by the Impl's setViewModel.
   */
  @Bindable
  protected ZhengWu_itemViewModel mViewModel;

  /**
   * The view arguments come in the order the Impl passes them from its bindings array; each
   * field is assigned once, here.
   */
  protected WenzhengTougaoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView action, CardView xiangwenListItemCardview, TextView qucunzhenyouwei,
      ImageView xiangwenListItemLocationImg, ImageView tinterviewImage, TextView title,
      TextView wenzhengTypeName, TextView xiangwenListItemViews) {
    // The eight view arguments must keep the order the Impl reads them in. title and
    // wenzhengTypeName are both TextViews, so swapping them still compiles.
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.xiangwenListItemCardview = xiangwenListItemCardview;
    this.qucunzhenyouwei = qucunzhenyouwei;
    this.xiangwenListItemLocationImg = xiangwenListItemLocationImg;
    this.tinterviewImage = tinterviewImage;
    this.title = title;
    this.wenzhengTypeName = wenzhengTypeName;
    this.xiangwenListItemViews = xiangwenListItemViews;
  }

  /** Binds the view model; null clears every bound view. */
  public abstract void setViewModel(@Nullable ZhengWu_itemViewModel viewModel);

  @Nullable
  public ZhengWu_itemViewModel getViewModel() {
    // This is null until setViewModel is called, and again after it is called with null.
    return mViewModel;
  }

  @NonNull
  public static WenzhengTougaoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil.setDefaultComponent and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WenzhengTougaoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout params unless attachToRoot is true. When attachToRoot is true, the
    // new view is added to root.
    return ViewDataBinding.<WenzhengTougaoItemBinding>inflateInternal(inflater, R.layout.wenzheng_tougao_item, root, attachToRoot, component);
  }

  @NonNull
  public static WenzhengTougaoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WenzhengTougaoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout_ attributes of the row's root are not applied until the row is
    // added to a parent.
    return ViewDataBinding.<WenzhengTougaoItemBinding>inflateInternal(inflater, R.layout.wenzheng_tougao_item, null, false, component);
  }

  /** Binds a view already inflated from wenzheng_tougao_item. */
  public static WenzhengTougaoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WenzhengTougaoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper returns WenzhengTougaoItemBindingImpl for this layout id.
    // Any other root tag throws there.
    return (WenzhengTougaoItemBinding)bind(component, view, R.layout.wenzheng_tougao_item);
  }
}
