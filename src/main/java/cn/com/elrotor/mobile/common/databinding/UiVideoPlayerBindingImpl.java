/*
 * Finds the views of ui_video_player by id, passes them to the base constructor, and keeps a
 * dirty-flag word that marks a pending rebind. Its binding has no variables or expressions:
 * executeBindings only clears the flags and onFieldChange reports no change. A rebind therefore
 * changes no view.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

public class UiVideoPlayerBindingImpl extends UiVideoPlayerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, and
   * slots 1 to 19 follow this table, so the constructor's indices must match these numbers.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_pic, 1);
    sViewsWithIds.put(R.id.ll_top, 2);
    sViewsWithIds.put(R.id.btn_back, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.btn_close_up, 5);
    sViewsWithIds.put(R.id.btn_fav, 6);
    sViewsWithIds.put(R.id.btn_share, 7);
    sViewsWithIds.put(R.id.btn_play, 8);
    sViewsWithIds.put(R.id.tv_duration, 9);
    sViewsWithIds.put(R.id.loading_view, 10);
    sViewsWithIds.put(R.id.btn_lock, 11);
    sViewsWithIds.put(R.id.vf_bottom, 12);
    sViewsWithIds.put(R.id.ll_bottom, 13);
    sViewsWithIds.put(R.id.play_progress, 14);
    sViewsWithIds.put(R.id.play_start, 15);
    sViewsWithIds.put(R.id.seekbar, 16);
    sViewsWithIds.put(R.id.duration, 17);
    sViewsWithIds.put(R.id.btn_switch, 18);
    sViewsWithIds.put(R.id.seekbar_bottom, 19);
  }

  public UiVideoPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 20 slots: the root plus the 19 ids above. sIncludes is null, so no included
    // layouts are resolved.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private UiVideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A localFieldCount of 0 means no observable fields. Each cast assumes the layout declares
    // that id with that view type, and a mismatch throws ClassCastException here.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[3]
        , (android.widget.Button) bindings[5]
        , (android.widget.ImageButton) bindings[6]
        , (android.widget.ImageButton) bindings[11]
        , (android.widget.ImageButton) bindings[8]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageButton) bindings[18]
        , (android.widget.TextView) bindings[17]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.SeekBar) bindings[16]
        , (android.widget.SeekBar) bindings[19]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ViewFlipper) bindings[12]
        );
    // Clears the root view's tag, then setRootTag stores this binding on the root so a later
    // lookup of the binding from that view finds it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1L is the only flag this binding uses; requestRebind then schedules executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reports true from construction until executeBindings has reset the flags to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every variableId and stores nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
