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

import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.views.MyWenZhengFollowViewModel;

/**
 * Binding for R.layout.item_zhengwu_huifu_list, the row of the followed-questions (reply) list.
 * ItemZhengwuHuifuListBindingImpl reads the views from the slots noted on each field and binds the
 * MyWenZhengFollowViewModel set through setViewModel.
 */
public abstract class ItemZhengwuHuifuListBinding extends ViewDataBinding {
  /** Slot 5: id fragment_found_read_adapter_item_info. */
  @NonNull
  public final LinearLayout fragmentFoundReadAdapterItemInfo;

  /** Slot 2: picture (pics). */
  @NonNull
  public final ImageView iv;

  /** Slot 6: id fragment_zhengwu_huifu_list_name. */
  @NonNull
  public final TextView fragmentZhengwuHuifuListName;

  /** Slot 3: content. */
  @NonNull
  public final TextView tvPraisenum;

  /** Slot 4: update_time. */
  @NonNull
  public final TextView tvReplynum;

  /** Slot 1: title. */
  @NonNull
  public final TextView wenzhengTitle;

  @Bindable
  protected MyWenZhengFollowViewModel mViewModel;

  /**
   * The view arguments come in the order the Impl passes them from its bindings array; each
   * field is assigned once, here.
   */
  protected ItemZhengwuHuifuListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout fragmentFoundReadAdapterItemInfo, ImageView iv,
      TextView fragmentZhengwuHuifuListName, TextView tvPraisenum, TextView tvReplynum,
      TextView wenzhengTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentFoundReadAdapterItemInfo = fragmentFoundReadAdapterItemInfo;
    this.iv = iv;
    this.fragmentZhengwuHuifuListName = fragmentZhengwuHuifuListName;
    this.tvPraisenum = tvPraisenum;
    this.tvReplynum = tvReplynum;
    this.wenzhengTitle = wenzhengTitle;
  }

  /** Binds the view model; null clears every bound view. */
  public abstract void setViewModel(@Nullable MyWenZhengFollowViewModel viewModel);

  @Nullable
  public MyWenZhengFollowViewModel getViewModel() {
    // This is null until setViewModel is called, and again after it is called with null.
    return mViewModel;
  }

  @NonNull
  public static ItemZhengwuHuifuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil.setDefaultComponent and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemZhengwuHuifuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout params unless attachToRoot is true. When attachToRoot is true, the
    // new view is added to root.
    return ViewDataBinding.<ItemZhengwuHuifuListBinding>inflateInternal(inflater, R.layout.item_zhengwu_huifu_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemZhengwuHuifuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemZhengwuHuifuListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout_ attributes of the row's root are not applied until the row is
    // added to a parent.
    return ViewDataBinding.<ItemZhengwuHuifuListBinding>inflateInternal(inflater, R.layout.item_zhengwu_huifu_list, null, false, component);
  }

  /** Binds a view already inflated from item_zhengwu_huifu_list. */
  public static ItemZhengwuHuifuListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemZhengwuHuifuListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper returns ItemZhengwuHuifuListBindingImpl for this layout
    // id. A view whose root tag differs throws in the mapper instead.
    return (ItemZhengwuHuifuListBinding)bind(component, view, R.layout.item_zhengwu_huifu_list);
  }
}
