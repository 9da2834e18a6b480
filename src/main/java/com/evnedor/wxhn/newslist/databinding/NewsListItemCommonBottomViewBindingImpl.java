/*
 * Fills the common bottom strip from a CommonBottomViewModel: class name, comment count, optional
 * read count with its icon, optional tag, publish time and the witness layout's visibility. A long
 * dirtyFlags mask records what changed; setCommonBottomViewModel and invalidateAll set bits and
 * request a rebind. executeBindings later takes the mask under the lock, clears it, and pushes
 * model values into the views only when bit 1 or bit 2 is set.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;
import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;

import com.evnedor.wxhn.newslist.BR;

public class NewsListItemCommonBottomViewBindingImpl extends NewsListItemCommonBottomViewBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bit 1 means the model was replaced and bit 2 means every binding is invalid; the starting
     * value of all ones is overwritten with 2 by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;

    public NewsListItemCommonBottomViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight views, slots 0 to 7, are found by their binding tags; there are no included
        // layouts and no id-only views, so both static maps are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    private NewsListItemCommonBottomViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root LinearLayout and the rest map by the base constructor's order, for
        // example bindings[1] is classNameText, bindings[2] publishTimeText and bindings[7]
        // witnessLayout.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[5], (TextView) bindings[4], (ImageView) bindings[3], (TextView) bindings[6], (TextView) bindings[2], (LinearLayout) bindings[7]);
        // Clearing each tag removes the binding marker that mapBindings used to find the view.
        this.classNameText.setTag(null);
        this.commentNumberText.setTag(null);
        this.readNumberText.setTag(null);
        this.readNumberIcon.setTag(null);
        this.tagText.setTag(null);
        this.publishTimeText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.witnessLayout.setTag(null);

        // setRootTag links the root view to this binding so a later bind on the same view can find
        // it; invalidateAll then forces the first full bind.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setCommonBottomViewModel(@Nullable CommonBottomViewModel CommonBottomViewModel) {
        this.commonBottomViewModel = CommonBottomViewModel;
        synchronized (this) {
            // Bit 1 marks the model as changed; notifying BR.commonBottomViewModel informs
            // property observers, and requestRebind schedules executeBindings instead of running
            // it now.
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(BR.commonBottomViewModel);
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

        boolean isWitnessViewBottom = false;
        String tag = null;
        String className = null;
        String commentNumber = null;
        boolean readNumberShow = false;
        String readNumber = null;
        // These defaults stand when the model is null: all texts null, both visibility flags false
        // and publish time 0.
        long publishTime = 0;

        CommonBottomViewModel commonBottomViewModel = this.commonBottomViewModel;
        if ((dirtyFlags & 3) != 0) {
            if (commonBottomViewModel != null) {
                //read from model
                isWitnessViewBottom = commonBottomViewModel.isWitnessViewBottom;
                tag = commonBottomViewModel.tag;
                className = commonBottomViewModel.className;
                commentNumber = commonBottomViewModel.commentNumber;
                readNumber = commonBottomViewModel.readNumber;
                publishTime = commonBottomViewModel.publishTime;
            }
            // Computed outside the null check, so a null model and an empty readNumber both hide
            // the read icon; readNumber "12" shows it.
            readNumberShow = (!TextUtils.isEmpty(readNumber));
        }

        if ((dirtyFlags & 3) != 0) {
            //bind to widget
            TextViewBindingAdapter.setText(this.classNameText, className);
            CommonBindingAdapters.setText(this.commentNumberText, commentNumber);
            CommonBindingAdapters.setOptionalText(this.readNumberText, readNumber);
            CommonBindingAdapters.setVisible(this.readNumberIcon, readNumberShow);
            CommonBindingAdapters.setOptionalText(this.tagText, tag);

            CommonBindingAdapters.setPublishTime(this.publishTimeText, publishTime);

            CommonBindingAdapters.setVisible(this.witnessLayout, isWitnessViewBottom);

        }


    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit still waits for executeBindings.
            if (this.dirtyFlags != 0) {
                return true;
            }

            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        if (BR.commonBottomViewModel == variableId) {
            this.setCommonBottomViewModel((CommonBottomViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
