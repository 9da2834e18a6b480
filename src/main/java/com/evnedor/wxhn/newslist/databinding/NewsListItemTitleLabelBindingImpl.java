/*
 * Binds a title label row from a TitleLabelViewModel: the model's iconUrl is loaded into labelIcon
 * and its title is set on titleText. The setter marks bit 1 dirty and invalidateAll sets bit 2.
 * executeBindings snapshots and clears the mask under the lock and writes both views when either
 * bit is set.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;

import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.newslistfragment.views.titlelableview.TitleLabelViewModel;

public class NewsListItemTitleLabelBindingImpl extends NewsListItemTitleLabelBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public NewsListItemTitleLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are found by binding tag: slot 0 is the root LinearLayout, slot 1 the icon
        // and slot 2 the title text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private NewsListItemTitleLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        this.labelIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(root);
        // setRootTag links the root view to this binding; invalidateAll makes the first rebind
        // write both views even before a model is set.
        this.invalidateAll();
    }

    @Override
    public void setTitleLabelViewModel(@Nullable TitleLabelViewModel TitleLabelViewModel) {
        this.titleLabelViewModel = TitleLabelViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies under BR.viewModel, the same id that setVariable accepts, and schedules
        // executeBindings instead of running it.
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

        String title = null;
        String icon = null;

        TitleLabelViewModel titleLabelViewModel = this.titleLabelViewModel;
        if ((dirtyFlags & 3) != 0) {
            // A null model sends a null URL to loadImage and null text to the title.
            if (titleLabelViewModel != null) {
                title = titleLabelViewModel.title;
                icon = titleLabelViewModel.iconUrl;
            }

            if ((dirtyFlags & 3) != 0) {
                //bind to widget
                CommonBindingAdapters.loadImage(this.labelIcon, icon);
                TextViewBindingAdapter.setText(this.titleText, title);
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
            // Overwrites the mask with bit 2, which passes the & 3 test, so the next pass rewrites
            // both views.
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        if (BR.viewModel == variableId) {
            this.setTitleLabelViewModel((TitleLabelViewModel) variable);
        } else {
            // Any other id is refused by returning false.
            variableSet = false;
        }

        return variableSet;
    }
}
