/*
 * Binds one topic list item by turning a TopicSquareViewModel and the included bottom row into
 * view updates through a set of dirty-flag bits. Setters and change callbacks only set bits and
 * request a rebind. executeBindings later reads and clears the bits under the same lock, writes
 * the views, and then runs the bottom binding's own pass. Bit 0x2 marks a new view model, 0x4 a
 * full invalidation and 0x1 a change reported by the bottom binding, and only the first two
 * rewrite this item's own views.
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
import com.evnedor.wxhn.newslist.newslistfragment.views.topicsquare.TopicSquareViewModel;

/**
 * Shows a TopicSquareViewModel: banner (hidden without an image url), title and summary (hidden
 * when empty), and hands its bottom view model to the included common bottom binding.
 */
public class NewsListItemTopicSquareBindingImpl extends NewsListItemTopicSquareBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Sized to the six binding slots; index 0 passed to setIncludes is the root view that holds
    // the include.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // The common bottom row is included inside slot 0 and becomes the binding in slot 5.
    sIncludes.setIncludes(0, new String[] {"news_list_item_common_bottom_view"}, new int[] {5},
        new int[] {R.layout.news_list_item_common_bottom_view});
    // No view of this layout is looked up by id alone.
    sViewsWithIds = null;
  }

  /**
   * Slot 0, the root LinearLayout; it stays private because nothing here does more than clear its
   * tag.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public NewsListItemTopicSquareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: 0 is the root, 1 to 4 the bound views, 5 the included bottom row.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  /**
   * Casts each slot of the bindings array to its view type, so a layout whose slots hold other
   * view types fails here with a ClassCastException.
   */
  private NewsListItemTopicSquareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.cardview.widget.CardView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (NewsListItemCommonBottomViewBinding) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tags that mapBindings used to find these views, so the views are not left
    // carrying them.
    this.mboundView0.setTag(null);
    this.topicSquareCard.setTag(null);
    this.topicSquareImage.setTag(null);
    this.topicSquareTitle.setTag(null);
    this.topicSquareSummary.setTag(null);
    // Stores this binding on the root view so that a later bind(view) or
    // DataBindingUtil.getBinding on that view returns it.
    setRootTag(root);
    // Requests the first pass with the full-invalidation bit set, so the views are bound even if
    // setViewModel is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, because 0x4 alone already makes executeBindings refresh every
      // view and older bits add nothing.
      mDirtyFlags = 0x4L;
    }
    // A full rebind refreshes the bottom row too.
    commonBottomBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Pending if any bit is set here, or otherwise if the bottom binding still has work.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return commonBottomBinding.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((TopicSquareViewModel) variable);
    } else {
      // Any other id returns false, telling the caller that this layout has no such variable; a
      // viewModel value of another type fails the cast above.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable TopicSquareViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    // Observers of this binding's viewModel property are told before the rebind runs.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner down so that the included bottom binding observes with the same
    // lifecycle.
    commonBottomBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the bottom binding, the only observed field, as the constructor passes a
    // field count of 1.
    switch (localFieldId) {
      case 0:
        return onChangeCommonBottomBinding((NewsListItemCommonBottomViewBinding) object, fieldId);
      default:
        return false;
    }
  }

  private boolean onChangeCommonBottomBinding(NewsListItemCommonBottomViewBinding commonBottomBinding, int fieldId) {
    // Only a whole-object change (BR._all) sets 0x1; returning true lets ViewDataBinding request a
    // rebind, and other field ids are ignored.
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
    // The bits are copied and cleared under the lock, so a setter called during this pass sets
    // fresh bits and requests a new pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelTitle = null;
    String viewModelSummary = null;
    String viewModelImageUrl = null;
    boolean imageShow = false;
    CommonBottomViewModel viewModelCommonBottomViewModel = null;
    TopicSquareViewModel viewModel = mViewModel;

    // For example, bits 0x1 alone give 0x1 & 0x6 = 0 and skip this block. With a null model the
    // locals keep their nulls, so every view is given null.
    if ((dirtyFlags & 0x6L) != 0) {
      if (viewModel != null) {
        viewModelTitle = viewModel.title;
        viewModelSummary = viewModel.summary;
        viewModelImageUrl = viewModel.imageUrl;
        viewModelCommonBottomViewModel = viewModel.commonBottomViewModel;
      }
      // TextUtils.isEmpty is true for both null and "", so a missing or empty url hides the card
      // while loadImage still receives the value.
      imageShow = !android.text.TextUtils.isEmpty(viewModelImageUrl);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      CommonBindingAdapters.setVisible(this.topicSquareCard, imageShow);
      CommonBindingAdapters.loadImage(this.topicSquareImage, viewModelImageUrl);
      TextViewBindingAdapter.setText(this.topicSquareTitle, viewModelTitle);
      CommonBindingAdapters.setOptionalText(this.topicSquareSummary, viewModelSummary);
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
