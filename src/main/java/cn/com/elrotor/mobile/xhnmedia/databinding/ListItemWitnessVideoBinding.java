/*
 * Abstract holder for the video card's nine views and its view model, filled from the slot array
 * by ListItemWitnessVideoBindingImpl. getViewModel returns whatever that subclass last stored. The
 * fields follow the constructor's parameter order, not slot order. For example, likeLayout (slot
 * 11) sits between likeIcon (9) and likeCountText (10), and cardView is slot 0, the root itself.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel;

/**
 * Binding for R.layout.list_item_witness_video, the witness video card. ListItemWitnessVideoBindingImpl reads the views
 * from the slots noted on each field and binds the WitnessVideoViewModel set through setViewModel.
 */
public abstract class ListItemWitnessVideoBinding extends ViewDataBinding {
  /** Slot 8: user name. */
  @NonNull
  public final TextView authorText;

  /** Slot 9: like icon. */
  @NonNull
  public final ImageView likeIcon;

  /** Slot 11: id like_layout (icon and count). */
  @NonNull
  public final LinearLayout likeLayout;

  /** Slot 10: like count. */
  @NonNull
  public final TextView likeCountText;

  /** Slot 7: description. */
  @NonNull
  public final TextView descriptionText;

  /** Slot 0: the root. */
  @NonNull
  public final CardView cardView;

  /** Slot 3: subtitle. */
  @NonNull
  public final TextView subtitleText;

  /** Slot 4: avatar. */
  @NonNull
  public final AppCompatImageView avatarImage;

  /** Slot 6: title. */
  @NonNull
  public final TextView titleText;

  /**
   * Written by the subclass's setViewModel and read through getViewModel. It is null until the
   * first call.
   */
  @Bindable
  protected WitnessVideoViewModel mViewModel;

  /**
   * The subclass passes the views in this parameter order. Several parameters share the type
   * TextView, so swapping two of them would compile but bind the wrong view.
   */
  protected ListItemWitnessVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorText, ImageView likeIcon, LinearLayout likeLayout, TextView likeCountText,
      TextView descriptionText, CardView cardView, TextView subtitleText, AppCompatImageView avatarImage,
      TextView titleText) {
    // The local field count passed up tells ViewDataBinding how many observable fields the
    // subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.authorText = authorText;
    this.likeIcon = likeIcon;
    this.likeLayout = likeLayout;
    this.likeCountText = likeCountText;
    this.descriptionText = descriptionText;
    this.cardView = cardView;
    this.subtitleText = subtitleText;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable WitnessVideoViewModel viewModel);

  @Nullable
  public WitnessVideoViewModel getViewModel() {
    // Returns null before setViewModel has been called, or after it was called with null.
    return mViewModel;
  }

  @NonNull
  public static ListItemWitnessVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: true adds the card to root. A null root gives the card
    // no layout params from a parent.
    return ViewDataBinding.<ListItemWitnessVideoBinding>inflateInternal(inflater, R.layout.list_item_witness_video,
        root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
