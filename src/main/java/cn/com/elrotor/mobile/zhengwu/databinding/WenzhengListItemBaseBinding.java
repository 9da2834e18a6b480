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
import cn.com.elrotor.mobile.zhengwu.views.ZhengWu_itemViewModel;

/**
 * Binding for R.layout.wenzheng_list_item_base, the base row of the question list.
 * WenzhengListItemBaseBindingImpl reads the views from the slots noted on each field and binds the
 * ZhengWu_itemViewModel set through setViewModel.
 */
public abstract class WenzhengListItemBaseBinding extends ViewDataBinding {
  /** Slot 6: action (handling state). */
  @NonNull
  public final TextView action;

  /** Slot 14: id guanfanghuifu_tv. */
  @NonNull
  public final TextView guanfanghuifuTv;

  /** Slot 13: id jianjiao_icon. */
  @NonNull
  public final ImageView jianjiaoIcon;

  /** Slot 9: id reply_tv. */
  @NonNull
  public final TextView replyTv;

  /** Slot 7: id user_avater. */
  @NonNull
  public final ImageView userAvater;

  /** Slot 1: nickname. */
  @NonNull
  public final TextView nickname;

  /** Slot 8: id xiangwen_list_item_cardview. */
  @NonNull
  public final CardView xiangwenListItemCardview;

  /** Slot 5: area_name. */
  @NonNull
  public final TextView qucunzhenyouwei;

  /** Slot 15: id xiangwen_list_item_location_img. */
  @NonNull
  public final ImageView xiangwenListItemLocationImg;

  /** Slot 4: picture (pics). */
  @NonNull
  public final ImageView tinterviewImage;

  /** Slot 3: title. */
  @NonNull
  public final TextView title;

  /** Slot 2: type_name. */
  @NonNull
  public final TextView wenzhengTypeName;

  /** Slot 16: id xiangwen_list_item_views. */
  @NonNull
  public final TextView xiangwenListItemViews;

  /** Slot 11: id zan_im. */
  @NonNull
  public final ImageView zanIm;

  /** Slot 10: id zan_layout. */
  @NonNull
  public final LinearLayout zanLayout;

  /** Slot 12: id zan_num. */
  @NonNull
  public final TextView zanNum;

  /**
   * This is the same ZhengWu_itemViewModel type as in WenzhengTougaoItemBinding, so one item model
   * can bind either row. It is set only by the Impl's setViewModel.
   */
  @Bindable
  protected ZhengWu_itemViewModel mViewModel;

  /**
   * The view arguments come in the order the Impl passes them from its bindings array; each
   * field is assigned once, here.
   */
  protected WenzhengListItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView action, TextView guanfanghuifuTv, ImageView jianjiaoIcon, TextView replyTv,
      ImageView userAvater, TextView nickname, CardView xiangwenListItemCardview,
      TextView qucunzhenyouwei, ImageView xiangwenListItemLocationImg, ImageView tinterviewImage,
      TextView title, TextView wenzhengTypeName, TextView xiangwenListItemViews, ImageView zanIm,
      LinearLayout zanLayout, TextView zanNum) {
    // The sixteen view arguments must keep the order the Impl reads them in. Swapping two of the
    // same type compiles but binds the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.guanfanghuifuTv = guanfanghuifuTv;
    this.jianjiaoIcon = jianjiaoIcon;
    this.replyTv = replyTv;
    this.userAvater = userAvater;
    this.nickname = nickname;
    this.xiangwenListItemCardview = xiangwenListItemCardview;
    this.qucunzhenyouwei = qucunzhenyouwei;
    this.xiangwenListItemLocationImg = xiangwenListItemLocationImg;
    this.tinterviewImage = tinterviewImage;
    this.title = title;
    this.wenzhengTypeName = wenzhengTypeName;
    this.xiangwenListItemViews = xiangwenListItemViews;
    this.zanIm = zanIm;
    this.zanLayout = zanLayout;
    this.zanNum = zanNum;
  }

  /** Binds the view model; null clears every bound view. */
  public abstract void setViewModel(@Nullable ZhengWu_itemViewModel viewModel);

  @Nullable
  public ZhengWu_itemViewModel getViewModel() {
    // This is null until setViewModel is called, and again after it is called with null.
    return mViewModel;
  }

  @NonNull
  public static WenzhengListItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil.setDefaultComponent and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WenzhengListItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout params unless attachToRoot is true. When attachToRoot is true, the
    // new view is added to root.
    return ViewDataBinding.<WenzhengListItemBaseBinding>inflateInternal(inflater, R.layout.wenzheng_list_item_base, root, attachToRoot, component);
  }

  @NonNull
  public static WenzhengListItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WenzhengListItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout_ attributes of the row's root are not applied until the row is
    // added to a parent.
    return ViewDataBinding.<WenzhengListItemBaseBinding>inflateInternal(inflater, R.layout.wenzheng_list_item_base, null, false, component);
  }

  /** Binds a view already inflated from wenzheng_list_item_base. */
  public static WenzhengListItemBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WenzhengListItemBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper returns WenzhengListItemBaseBindingImpl for this layout
    // id. A view whose root tag is not layout/wenzheng_list_item_base_0 throws there.
    return (WenzhengListItemBaseBinding)bind(component, view, R.layout.wenzheng_list_item_base);
  }
}
