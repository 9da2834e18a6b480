/*
 * Binds the top header of the news list: the URL from TopPicViewModel.getHeadImgUrl() is loaded
 * into topImage through loadHeadImage. Dirty bits follow the same scheme as the other items, bit 1
 * for a new model and bit 2 for invalidate-all, and executeBindings snapshots and clears them
 * under the lock.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;

import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.newslistfragment.views.toppic.TopPicViewModel;

public class NewsListItemTopHeadViewBindingImpl extends NewsListItemTopHeadViewBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    private long dirtyFlags = -1L;

    public NewsListItemTopHeadViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are found by binding tag: slot 0 is a LinearLayout and slot 1 an ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private NewsListItemTopHeadViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[0]);
        this.topImage.setTag(null);
        this.topLayout.setTag(null);
        this.setRootTag(root);
        // Calling invalidateAll here ensures one bind happens with whatever model, possibly none,
        // is set before the rebind runs.
        this.invalidateAll();
    }

    @Override
    public void setTopPicViewModel(@Nullable TopPicViewModel TopPicViewModel) {
        this.topPicViewModel = TopPicViewModel;
        synchronized (this) {
            // Bit 1 marks the model as changed; the image reloads on the scheduled rebind.
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String headImgUrl = null;

        TopPicViewModel topPicViewModel = this.topPicViewModel;
        if ((dirtyFlags & 3) != 0) {
            if (topPicViewModel != null) {
                // A null model leaves the URL null, and that null is still passed to
                // loadHeadImage.
                headImgUrl = topPicViewModel.getHeadImgUrl();
            }

            if ((dirtyFlags & 3) != 0) {
                //bind to widget
                CommonBindingAdapters.loadHeadImage(this.topImage, headImgUrl);

            }
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }

            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone, so the next executeBindings reloads the image even if the model is
            // unchanged.
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // Any other id returns false and leaves the model as it was.
        if (BR.viewModel == variableId) {
            this.setTopPicViewModel((TopPicViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
