package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout;
import cn.com.elrotor.mobile.xhnmedia.witness.views.WitnessBannerView;
import cn.com.elrotor.mobile.xhnmedia.witness.views.WitnessContentLayout;
import cn.com.elrotor.mobile.xhnmedia.witness.views.WitnessUploadButton;

/**
 * Binding for R.layout.fragment_witness_home, the witness home (no variables): its views by id, in the slots
 * FragmentWitnessHomeBindingImpl maps.
 */
public abstract class FragmentWitnessHomeBinding extends ViewDataBinding {
  /** Slot 1: id banner_view. */
  @NonNull
  public final WitnessBannerView bannerView;

  /** Slot 2: id content_layout. */
  @NonNull
  public final WitnessContentLayout contentLayout;

  /** Slot 3: id order_id. */
  @NonNull
  public final View orderId;

  /** Slot 4: id personal_center. */
  @NonNull
  public final ImageView personalCenter;

  /** Slot 5: id search_bar. */
  @NonNull
  public final View searchBar;

  /** Slot 6: id tab_layout. */
  @NonNull
  public final MySmartTabLayout tabLayout;

  /** Slot 7: id title_text. */
  @NonNull
  public final TextView titleText;

  /** Slot 8: id upload_button. */
  @NonNull
  public final WitnessUploadButton uploadButton;

  /** Slot 9: id view_pager. */
  @NonNull
  public final ViewPager viewPager;

  /**
   * _localFieldCount is the number of observed fields, and the Impl passes 0. Views come in slot
   * order 1 to 9, the order of sViewsWithIds in FragmentWitnessHomeBindingImpl.
   */
  protected FragmentWitnessHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WitnessBannerView bannerView, WitnessContentLayout contentLayout, View orderId, ImageView personalCenter,
      View searchBar, MySmartTabLayout tabLayout, TextView titleText, WitnessUploadButton uploadButton,
      ViewPager viewPager) {
    // The base class keeps the root and binding component. The fields below are only assigned
    // here.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.contentLayout = contentLayout;
    this.orderId = orderId;
    this.personalCenter = personalCenter;
    this.searchBar = searchBar;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.uploadButton = uploadButton;
    this.viewPager = viewPager;
  }
}
