/*
 * Binds the views of the ui_video_player layout to public final fields and offers static factories
 * that either inflate that layout or wrap a view already inflated from it. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads, which hand
 * R.layout.ui_video_player to ViewDataBinding. The actual instance comes from the subclass that
 * ViewDataBinding picks for this layout, which passes each view to the protected constructor.
 * Fields are set once there and never reassigned.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

public abstract class UiVideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnCloseUp;

  @NonNull
  public final ImageButton btnFav;

  @NonNull
  public final ImageButton btnLock;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageButton btnSwitch;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ImageView loadingView;

  @NonNull
  public final LinearLayout playProgress;

  @NonNull
  public final TextView playStart;

  /**
   * Holds the layout's root view: the subclass fills it from slot 0 of its bindings array, the
   * slot reserved for the root.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final SeekBar seekbarBottom;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewFlipper vfBottom;

  /**
   * The view arguments must arrive in exactly this order, since the subclass passes casts of its
   * bindings array by position. _localFieldCount is the number of observable fields
   * ViewDataBinding tracks; the subclass passes 0.
   */
  protected UiVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, Button btnCloseUp, ImageButton btnFav, ImageButton btnLock,
      ImageButton btnPlay, ImageView btnShare, ImageButton btnSwitch, TextView duration,
      ImageView ivPic, LinearLayout llBottom, LinearLayout llTop, ImageView loadingView,
      LinearLayout playProgress, TextView playStart, RelativeLayout rootLayout, SeekBar seekbar,
      SeekBar seekbarBottom, TextView tvDuration, TextView tvTitle, ViewFlipper vfBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnCloseUp = btnCloseUp;
    this.btnFav = btnFav;
    this.btnLock = btnLock;
    this.btnPlay = btnPlay;
    this.btnShare = btnShare;
    this.btnSwitch = btnSwitch;
    this.duration = duration;
    this.ivPic = ivPic;
    this.llBottom = llBottom;
    this.llTop = llTop;
    this.loadingView = loadingView;
    this.playProgress = playProgress;
    this.playStart = playStart;
    this.rootLayout = rootLayout;
    this.seekbar = seekbar;
    this.seekbarBottom = seekbarBottom;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
    this.vfBottom = vfBottom;
  }

  /**
   * root may be null; when attachToRoot is false, root only supplies layout params and the caller
   * must add the returned root view itself.
   */
  @NonNull
  public static UiVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UiVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UiVideoPlayerBinding>inflateInternal(inflater, R.layout.ui_video_player, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the root view in a
   * hierarchy.
   */
  @NonNull
  public static UiVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UiVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<UiVideoPlayerBinding>inflateInternal(inflater, R.layout.ui_video_player, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from ui_video_player, because the lookup below
   * is keyed on that layout id.
   */
  public static UiVideoPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UiVideoPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the mapper returns this layout's binding class for
    // R.layout.ui_video_player.
    return (UiVideoPlayerBinding)bind(component, view, R.layout.ui_video_player);
  }
}
