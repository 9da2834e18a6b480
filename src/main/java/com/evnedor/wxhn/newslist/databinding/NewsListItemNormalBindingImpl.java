/*
 * Binds a normal news item from a NewsNormalViewModel and passes that model's
 * CommonBottomViewModel to the included bottom-strip binding. Dirty bit 2 means the model was
 * replaced, bit 4 means everything is invalid and bit 1 means the child reported a change; views
 * are written only when bit 2 or 4 is set. pictureShow chooses between a top image card and a
 * bottom image card, both loaded with the same URL. After its own writes it always runs the
 * child's pending bindings, and invalidateAll, hasPendingBindings and setLifecycleOwner also reach
 * into the child.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;
import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;

import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.newsnormal.NewsNormalViewModel;

public class NewsListItemNormalBindingImpl extends NewsListItemNormalBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final LinearLayout contentLayout;
    private long dirtyFlags = -1L;

    public NewsListItemNormalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 to 7 are found by binding tags, with 7 being the included bottom layout,
        // and 8 to 10 are found through the ids in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }

    private NewsListItemNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 (onFieldChange) for the included bottom binding;
        // nothing registers it there, and executeBindings runs the child's pending bindings.
        super(bindingComponent, root, 1, (NewsListItemCommonBottomViewBinding) bindings[7], (View) bindings[10], (LinearLayout) bindings[0], (CardView) bindings[1], (CardView) bindings[5], (ImageView) bindings[2], (ImageView) bindings[6], (TextView) bindings[4], (ImageView) bindings[8], (ImageView) bindings[9]);
        itemLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[3];
        this.contentLayout.setTag(null);
        this.topCard.setTag(null);
        this.bottomCard.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.contentText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setNewsNormalViewModel(@Nullable NewsNormalViewModel NewsNormalViewModel) {
        this.newsNormalViewModel = NewsNormalViewModel;
        synchronized (this) {
            // Bit 2 marks the model as changed; the child binding gets the new bottom model only
            // when executeBindings later runs.
            this.dirtyFlags |= 2;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onCommonBottomChange((NewsListItemCommonBottomViewBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onCommonBottomChange(NewsListItemCommonBottomViewBinding CommonBottom, int fieldId) {
        // Only a whole-object change (BR._all) of the child counts: it sets bit 1 and returns
        // true, and any other field id returns false.
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        NewsNormalViewModel newsNormalViewModel = this.newsNormalViewModel;
        boolean pictureShow;
        boolean topCardShow = false;
        boolean bottomCardShow;
        CommonBottomViewModel commonBottomViewModel = null;
        SpannableStringBuilder content;
        String imageUrl;


        // Bit 1 alone fails this test, so a change only in the child skips the parent's view
        // writes and is applied by executeBindingsOn below.
        if ((dirtyFlags & 6) != 0) {
            //read data from model
            if (newsNormalViewModel != null) {
                commonBottomViewModel = newsNormalViewModel.commonBottomViewModel;
                pictureShow = newsNormalViewModel.pictureShow;
                content = newsNormalViewModel.content;
                imageUrl = newsNormalViewModel.imageUrl;
            } else {
                imageUrl = null;
                content = null;
                pictureShow = false;
            }

            if ((dirtyFlags & 6) != 0) {
                if (pictureShow) {
                    // Bit 16 records pictureShow for the hasImage check below, and bit 8 records
                    // its absence.
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8;
                }
            }
            bottomCardShow = !pictureShow;
        } else {
            imageUrl = null;
            content = null;
            bottomCardShow = false;
            pictureShow = false;
        }

        // a null image url counts as present here
        boolean hasImage = (dirtyFlags & 16) != 0 ? !(imageUrl != null ? imageUrl.isEmpty() : false) : false;

        if ((((dirtyFlags & 6L) != 0L) && (pictureShow))) {
            // Worked cases: pictureShow true with an empty URL hides the top card, pictureShow
            // true with a non-empty URL shows it, and pictureShow false leaves it hidden and shows
            // the bottom card instead.
            topCardShow = hasImage;
        }

        if ((dirtyFlags & 6) != 0) {
            //bind to widget
            this.commonBottomBinding.setCommonBottomViewModel(commonBottomViewModel);
            CommonBindingAdapters.setVisible(this.topCard, (topCardShow));
            CommonBindingAdapters.setVisible(this.bottomCard, bottomCardShow);
            CommonBindingAdapters.loadImage(this.firstImage, imageUrl);
            CommonBindingAdapters.loadImage(this.secondImage, imageUrl);
            TextViewBindingAdapter.setText(this.contentText, content);

        }

        // This runs outside the dirty check, so child changes flagged by bit 1 alone are still
        // applied.
        executeBindingsOn(this.commonBottomBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        // A pending child rebind also counts, so the item reports pending work when only the
        // bottom strip is dirty.
        if (this.commonBottomBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 4 alone, dropping any other bits, then invalidates the child so both
            // refresh on the next pass.
            this.dirtyFlags = 4;
        }

        this.commonBottomBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.commonBottomBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        if (BR.viewModel == variableId) {
            this.setNewsNormalViewModel((NewsNormalViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    static {
        // Slot 3, the content LinearLayout, holds the include whose binding lands in slot 7 and
        // uses the bottom-strip layout.
        includedLayouts = new IncludedLayouts(11);
        includedLayouts.setIncludes(3, new String[]{"news_list_item_common_bottom_view"}, new int[]{7}, new int[]{R.layout.news_list_item_common_bottom_view});
        viewIdMap = new SparseIntArray();
        // These three views have ids but no bindings; the map gives them slots 8 to 10 so that
        // mapBindings can still find them.
        viewIdMap.put(R.id.news_list_normal_video_play, 8);
        viewIdMap.put(R.id.news_list_normal_video_play_r, 9);
        viewIdMap.put(R.id.list_sub_line, 10);
    }
}
