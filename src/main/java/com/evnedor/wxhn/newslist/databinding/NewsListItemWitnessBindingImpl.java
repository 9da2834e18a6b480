/*
 * Binds one video list item: a WitnessViewModel supplies the title, cover url, duration and bottom
 * view model. Two further views, the cover frame and the play mark, are only looked up by id and
 * never written. Setters and the bottom binding's callback set dirty bits and request a rebind.
 * executeBindings clears the bits under a lock and rewrites the views for a new model (0x2) or a
 * full invalidation (0x4), then always runs the bottom binding's pass.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;
import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;

import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.witness.WitnessViewModel;

/**
 * Shows a WitnessViewModel: title, cover and duration (hidden at 0), and hands its bottom view
 * model to the included common bottom binding.
 */
public class NewsListItemWitnessBindingImpl extends NewsListItemWitnessBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Sized to the seven binding slots; index 0 passed to setIncludes is the root view that holds
    // the include.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // The common bottom row is included inside slot 0 and becomes the binding in slot 6.
    sIncludes.setIncludes(0, new String[] {"news_list_item_common_bottom_view"}, new int[] {6},
        new int[] {R.layout.news_list_item_common_bottom_view});
    // Views reached by id only (no expression binds them).
    sViewsWithIds = new SparseIntArray();
    // Each id maps to the slot the constructor casts from: the cover frame goes to 2 and the play
    // mark to 4.
    sViewsWithIds.put(R.id.witness_cover_layout, 2);
    sViewsWithIds.put(R.id.witness_play, 4);
  }

  /**
   * Slot 0, the root LinearLayout, held only so its tag can be cleared.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public NewsListItemWitnessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: 0 is the root, 1, 3 and 5 the bound views, 2 and 4 views by id, 6 the included bottom row.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  /**
   * Slots 2 and 4 come from the id map and the others from tags or the include, all in the order
   * the super constructor expects.
   */
  private NewsListItemWitnessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (NewsListItemCommonBottomViewBinding) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // witnessCoverLayout and witnessPlay are not cleared, since mapBindings reaches them by id
    // rather than by tag.
    this.mboundView0.setTag(null);
    this.witnessTitle.setTag(null);
    this.witnessCover.setTag(null);
    this.witnessDuration.setTag(null);
    // Ties this binding to the root view so that bind(view) on the same view returns it.
    setRootTag(root);
    // The first pass runs with the full-invalidation bit, so the views are filled even without a
    // model.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites any bits with 0x4, which alone triggers a full rewrite of the views.
      mDirtyFlags = 0x4L;
    }
    // A full rebind refreshes the bottom row too.
    commonBottomBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Otherwise pending only if the bottom binding still has work.
    return commonBottomBinding.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((WitnessViewModel) variable);
    } else {
      // An unknown id returns false, and a viewModel value of another type fails the cast.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable WitnessViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    // Observers of viewModel hear of the change before the rebind request.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so that the included bottom binding shares the same lifecycle.
    commonBottomBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Field 0, the only local field, is the bottom binding.
      case 0:
        return onChangeCommonBottomBinding((NewsListItemCommonBottomViewBinding) object, fieldId);
      default:
        return false;
    }
  }

  private boolean onChangeCommonBottomBinding(NewsListItemCommonBottomViewBinding commonBottomBinding, int fieldId) {
    // Only a whole-object change marks 0x1 and returns true so that a rebind follows; any other
    // field id is ignored.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The bits are taken and zeroed under the lock, so changes made during the pass set new bits
    // rather than being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelTitle = null;
    String viewModelCoverUrl = null;
    int viewModelDuration = 0;
    String durationText = null;
    CommonBottomViewModel viewModelCommonBottomViewModel = null;
    WitnessViewModel viewModel = mViewModel;

    // For a null model the locals stay null and duration stays 0, so the views receive empty
    // values.
    if ((dirtyFlags & 0x6L) != 0) {
      if (viewModel != null) {
        viewModelTitle = viewModel.title;
        viewModelCoverUrl = viewModel.coverUrl;
        viewModelDuration = viewModel.duration;
        viewModelCommonBottomViewModel = viewModel.commonBottomViewModel;
      }
      // Runs even for a null model, with a duration of 0, and the result goes straight to
      // setOptionalText.
      durationText = WitnessViewModel.formatDuration(viewModelDuration);
    }
    // Bits 0x1 alone give 0x1 & 0x6 = 0, so only the bottom binding's pass below runs.
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.witnessTitle, viewModelTitle);
      CommonBindingAdapters.loadCoverImage(this.witnessCover, viewModelCoverUrl);
      CommonBindingAdapters.setOptionalText(this.witnessDuration, durationText);
      this.commonBottomBinding.setCommonBottomViewModel(viewModelCommonBottomViewModel);
    }
    // Runs on every pass, so pending changes of the bottom row are applied too.
    executeBindingsOn(commonBottomBinding);
  }

  /* flag mapping
      flag 0 (0x1L): commonBottomBinding
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end*/
}
