/*
 * Binds a BigPictureViewModel to the big picture item and drives the included bottom row binding,
 * using a bit mask of dirty flags. Setters and invalidateAll set bits under the object lock and
 * then request a rebind. executeBindings takes the mask and clears it, then writes title, image
 * URL and bottom view model only when bit 0x2 or 0x4 is set. The included binding is watched as
 * local field 0, and its whole-object changes set bit 0x1.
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
import com.evnedor.wxhn.newslist.newslistfragment.views.bigpicture.BigPictureViewModel;

/**
 * Shows a BigPictureViewModel: title and picture, and hands its bottom view model to the included
 * common bottom binding.
 */
public class NewsListItemBigPictureBindingImpl extends NewsListItemBigPictureBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The common bottom row is included inside slot 0 and becomes the binding in slot 4.
    sIncludes.setIncludes(0, new String[] {"news_list_item_common_bottom_view"}, new int[] {4},
        new int[] {R.layout.news_list_item_common_bottom_view});
    // Views reached by id only (no expression binds them).
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.big_picture_card, 2);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public NewsListItemBigPictureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: 0 is the root, 1 and 3 the bound views, 2 the card (by id), 4 the included bottom row.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private NewsListItemBigPictureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1: the single watched field is the included bottom binding, handled as
    // local field 0 in onFieldChange.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (NewsListItemCommonBottomViewBinding) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the layout tags that mapBindings used to locate these views.
    this.mboundView0.setTag(null);
    this.bigPictureTitle.setTag(null);
    this.bigPictureImage.setTag(null);
    setRootTag(root);
    // Forces the first executeBindings to write every view, even if no view model is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, so any pending bits are replaced by the full-rebind bit; 0x4
      // falls inside the 0x6 mask, so every view is rewritten.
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
    // Still pending if the bottom row has work, even when this binding's own mask is zero.
    return commonBottomBinding.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any other variable id returns false, telling the caller this layout has no such variable.
    if (BR.viewModel == variableId) {
      setViewModel((BigPictureViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable BigPictureViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // Example: setViewModel(null) sets 0x2, so the next pass writes a null title, a null URL and
      // a null bottom view model.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same owner, so both observe under one lifecycle.
    commonBottomBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeCommonBottomBinding((NewsListItemCommonBottomViewBinding) object, fieldId);
      default:
        return false;
    }
  }

  private boolean onChangeCommonBottomBinding(NewsListItemCommonBottomViewBinding commonBottomBinding, int fieldId) {
    // Only a whole-object change marks flag 0x1; any other field id returns false, and no rebind
    // is flagged.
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
    // Reading and clearing under one lock means a setter running at the same time lands its bit in
    // the next pass instead of losing it.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelTitle = null;
    String viewModelImageUrl = null;
    CommonBottomViewModel viewModelCommonBottomViewModel = null;
    BigPictureViewModel viewModel = mViewModel;

    // Example: mask 0x1 gives 0x1 & 0x6 = 0, so these views stay untouched; mask 0x2 or 0x4
    // rebinds them.
    if ((dirtyFlags & 0x6L) != 0) {
      // A null view model leaves all three locals null, so the views are cleared.
      if (viewModel != null) {
        viewModelTitle = viewModel.title;
        viewModelImageUrl = viewModel.imageUrl;
        viewModelCommonBottomViewModel = viewModel.commonBottomViewModel;
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.bigPictureTitle, viewModelTitle);
      CommonBindingAdapters.loadImage(this.bigPictureImage, viewModelImageUrl);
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
