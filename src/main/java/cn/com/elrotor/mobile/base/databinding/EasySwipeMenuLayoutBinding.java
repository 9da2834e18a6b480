/*
 * Entry point for inflating the swipe menu layout as a data binding: inflate passes the layout id
 * to the library, which builds the concrete binding for it.
 */
package cn.com.elrotor.mobile.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.R;

/**
 * Binding for R.layout.easy_swipe_menu_layout, which has no variables and no views with ids.
 */
public abstract class EasySwipeMenuLayoutBinding extends ViewDataBinding {
  protected EasySwipeMenuLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default binding component; root and attachToRoot act as in LayoutInflater.inflate, so
   * with attachToRoot false the root only supplies layout params.
   */
  @NonNull
  public static EasySwipeMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<EasySwipeMenuLayoutBinding>inflateInternal(inflater, R.layout.easy_swipe_menu_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
