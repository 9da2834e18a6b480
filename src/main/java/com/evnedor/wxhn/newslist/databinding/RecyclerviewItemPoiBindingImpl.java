/*
 * Binds a PoiViewModel to a LinearLayout row holding one image and four texts. setViewModel stores
 * the model, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock, reads the model's fields once, and
 * pushes them to the views when either bit is set. With a null model, the adapters receive null
 * texts, a null image URL and a hidden score.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;

import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.poi.PoiViewModel;

/**
 * Shows a PoiViewModel: picture, name, score (hidden at 0), address and distance (hidden when
 * empty).
 */
public class RecyclerviewItemPoiBindingImpl extends RecyclerviewItemPoiBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public RecyclerviewItemPoiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: 0 is the root, 1 to 5 the bound views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private RecyclerviewItemPoiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 to 5 are cast in the order the base class takes its image and four text views, so
    // that order must match its parameters.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The tags that mapBindings read the slots from are cleared so that the views end up untagged.
    this.mboundView0.setTag(null);
    this.poiImage.setTag(null);
    this.poiName.setTag(null);
    this.poiScore.setTag(null);
    this.poiAddress.setTag(null);
    this.poiDistance.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Plain assignment drops a pending 0x1, which loses nothing because both bits lead to the
      // same full rebind.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any other variable id returns false, telling the caller this layout has no such variable.
    if (BR.viewModel == variableId) {
      setViewModel((PoiViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PoiViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and clearing under the lock means a setViewModel during binding sets fresh flags
      // and gets its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelImageUrl = null;
    String viewModelName = null;
    float viewModelScore = 0f;
    String scoreText = null;
    String viewModelAddress = null;
    String viewModelDistance = null;
    // The model is read once, so a concurrent setViewModel cannot mix fields from two models.
    PoiViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x3L) != 0) {
      if (viewModel != null) {
        viewModelImageUrl = viewModel.imageUrl;
        viewModelName = viewModel.name;
        viewModelScore = viewModel.score;
        viewModelAddress = viewModel.address;
        viewModelDistance = viewModel.distance;
      }
      // "%1$.1f" with the score; hidden at 0.
      scoreText = viewModelScore > 0f
          ? this.poiScore.getResources().getString(R.string.news_list_poi_score, viewModelScore) : null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      CommonBindingAdapters.loadImage(this.poiImage, viewModelImageUrl);
      TextViewBindingAdapter.setText(this.poiName, viewModelName);
      CommonBindingAdapters.setOptionalText(this.poiScore, scoreText);
      CommonBindingAdapters.setOptionalText(this.poiAddress, viewModelAddress);
      CommonBindingAdapters.setOptionalText(this.poiDistance, viewModelDistance);
    }
  }

  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
