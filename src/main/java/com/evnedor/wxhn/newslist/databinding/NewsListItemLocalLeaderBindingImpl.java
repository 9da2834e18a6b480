/*
 * Binds one local-leader list item from a LocalLeaderItemViewModel, switching between a picture
 * layout and a text-only layout on its noPicture flag. The setter marks bit 1 dirty and requests a
 * rebind, and invalidateAll marks bit 2. executeBindings snapshots and clears the mask under the
 * lock and, when either bit is set, reads the model, derives visibilities and writes title,
 * summary, subtitle, date, dividers, cover image, intro text and publish time. The same
 * introContent goes both to the intro view used with a picture and to the detail view used without
 * one.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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

import cn.com.elrotor.mobile.base.router.BaseRouter;
import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;

import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.newslistfragment.views.localleaderitemview.LocalLeaderItemViewModel;

public class NewsListItemLocalLeaderBindingImpl extends NewsListItemLocalLeaderBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    @NonNull
    private final View topDivider;
    @NonNull
    private final View bottomDivider;
    /**
     * Bit 1 means the model was replaced and bit 2 means everything is invalid; the initial
     * all-ones value is replaced by 2 during construction.
     */
    private long dirtyFlags = -1L;

    public NewsListItemLocalLeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen views, slots 0 to 13, are found by binding tag; slots 12 and 13 are the two
        // dividers, which this class keeps in its own fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
    }

    private NewsListItemLocalLeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[10], (TextView) bindings[9], (ImageView) bindings[8], (TextView) bindings[11], (TextView) bindings[6], (LinearLayout) bindings[0], (CardView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[5]);
        this.titleText.setTag(null);
        this.summaryText.setTag(null);
        this.summaryIcon.setTag(null);
        this.subtitleText.setTag(null);
        this.dateText.setTag(null);
        this.cardContent.setTag(null);
        this.topDivider = (View) bindings[12];
        this.topDivider.setTag(null);
        this.bottomDivider = (View) bindings[13];
        this.bottomDivider.setTag(null);
        this.mediaCard.setTag(null);
        this.coverImage.setTag(null);
        this.introTextView.setTag(null);
        this.detailText.setTag(null);
        this.timeText.setTag(null);
        this.tagText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setLocalLeaderItemViewModel(@Nullable LocalLeaderItemViewModel LocalLeaderItemViewModel) {
        this.localLeaderItemViewModel = LocalLeaderItemViewModel;
        synchronized (this) {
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

        LocalLeaderItemViewModel localLeaderItemViewModel = this.localLeaderItemViewModel;
        BaseRouter router = null;
        String title = null;
        String subTitle;
        SpannableStringBuilder introContent;
        String coverImageUrl;
        String date;
        String summary;
        boolean topDividerShow;
        boolean bottomDividerShow;
        long publishTime;
        int mediaVisibility;
        boolean hasSummary;
        boolean noPicture;
        int detailVisibility;

        if ((dirtyFlags & 3) != 0) {
            if (localLeaderItemViewModel != null) {
                date = localLeaderItemViewModel.date;
                router = localLeaderItemViewModel.getRouter();
                title = localLeaderItemViewModel.title;
                subTitle = localLeaderItemViewModel.subTitle;
                introContent = localLeaderItemViewModel.introContent;
                coverImageUrl = localLeaderItemViewModel.coverImageUrl;
                topDividerShow = localLeaderItemViewModel.showTopDivider;
                noPicture = localLeaderItemViewModel.noPicture;
                summary = localLeaderItemViewModel.summary;
            } else {
                summary = null;
                date = null;
                title = null;
                subTitle = null;
                introContent = null;
                coverImageUrl = null;
                topDividerShow = false;
                noPicture = false;
            }

            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= noPicture ? 32 : 16;
            }

            // The publish time comes from the router rather than from a model field; a model with
            // no router shows time 0.
            publishTime = router != null ? router.publishTime : 0;
            // Exactly one divider is visible: showTopDivider true shows the top one and hides the
            // bottom one, and false does the reverse.
            bottomDividerShow = !topDividerShow;
            boolean mediaShow = !noPicture;
            // The detail text and the tag appear only in the text-only layout.
            detailVisibility = noPicture ? View.VISIBLE : View.GONE;
            boolean summaryEmpty = TextUtils.isEmpty(summary);
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= mediaShow ? 8 : 4;
            }

            // The media card and the intro text use the opposite visibility to detailVisibility.
            // For example, noPicture=true gives media GONE and detail VISIBLE.
            mediaVisibility = mediaShow ? View.VISIBLE : View.GONE;
            // A null or empty summary hides the summary icon; summary "abc" shows it.
            hasSummary = !summaryEmpty;
        } else {
            summary = null;
            date = null;
            subTitle = null;
            introContent = null;
            coverImageUrl = null;
            topDividerShow = false;
            mediaVisibility = 0;
            detailVisibility = 0;
            bottomDividerShow = false;
            noPicture = false;
            hasSummary = false;
            publishTime = 0;
        }

        if ((dirtyFlags & 3) != 0) {
            CommonBindingAdapters.setText(this.titleText, title);
            CommonBindingAdapters.setOptionalText(this.summaryText, summary);
            CommonBindingAdapters.setVisible(this.summaryIcon, hasSummary);
            CommonBindingAdapters.setOptionalText(this.subtitleText, subTitle);
            TextViewBindingAdapter.setText(this.dateText, date);

            CommonBindingAdapters.setVisible(this.topDivider, topDividerShow);
            CommonBindingAdapters.setVisible(this.bottomDivider, bottomDividerShow);

            // Worked case noPicture=false: the media card and intro text are VISIBLE, the detail
            // text and tag are GONE, and the time text receives flag false.
            this.mediaCard.setVisibility(mediaVisibility);
            // The cover URL is loaded even when the media card is hidden, so a text-only item
            // still hands its URL, possibly null, to loadImage.
            CommonBindingAdapters.loadImage(this.coverImage, coverImageUrl);

            //文本介绍  详细介绍 时间文本
            this.introTextView.setVisibility(mediaVisibility);
            TextViewBindingAdapter.setText(this.introTextView, introContent);

            this.detailText.setVisibility(detailVisibility);
            TextViewBindingAdapter.setText(this.detailText, introContent);

            // noPicture is forwarded together with the time; this is the only adapter call that
            // receives the flag.
            CommonBindingAdapters.setPublishTimeWithFlag(this.timeText, publishTime, noPicture);
            // Only the tag's visibility is set here; its text is not bound by this class.
            this.tagText.setVisibility(detailVisibility);


        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while a dirty bit remains for executeBindings to consume.
            if (this.dirtyFlags != 0) {
                return true;
            }

            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask with bit 2 alone, which still passes the & 3 test, so the next
            // executeBindings rewrites every view.
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // Any other variable id returns false, telling the caller that this layout does not use
        // it.
        if (BR.viewModel == variableId) {
            this.setLocalLeaderItemViewModel((LocalLeaderItemViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
