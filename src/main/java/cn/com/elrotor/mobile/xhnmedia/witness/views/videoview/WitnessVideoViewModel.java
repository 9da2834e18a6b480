package cn.com.elrotor.mobile.xhnmedia.witness.views.videoview;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.beans.Witness;

/**
 * One witness video card (list_item_witness_video) or user row (list_item_witness_search_result_user): the item's
 * texts and pictures, whether it waits for checking, and its likes, which change while shown.
 */
public class WitnessVideoViewModel extends BaseViewModel {
    public final Witness witness;
    public String avatar;
    public String userName;
    public String coverUrl;
    public String subtitle;
    public String title;
    public String description;
    /** the "审核中" label: the item is not yet checked */
    public boolean statusVisible;
    /** a video (not a picture) */
    public boolean playIconVisible;
    public final ObservableBoolean liked = new ObservableBoolean();
    public final ObservableField<Integer> likeCount = new ObservableField<>();

    public WitnessVideoViewModel(Witness witness) {
        this.witness = witness;
        avatar = witness.avatar;
        userName = witness.username;
        coverUrl = witness.pic;
        subtitle = witness.location;
        title = witness.title;
        description = witness.content;
        // Only status "1" counts as checked; any other value, null included, shows the label.
        statusVisible = !"1".equals(witness.status);
        // A null or empty video marks a picture item, which gets no play icon.
        playIconVisible = witness.video != null && !witness.video.isEmpty();
        likeCount.set(witness.zan);
    }

    /** A like the server took: the card shows it at once. */
    public void like() {
        // A second like on the same card leaves the count alone, so it rises by one at most: 12
        // becomes 13 once.
        if (!liked.get()) {
            liked.set(true);
            likeCount.set(likeCount.get() + 1);
        }
    }

    /** The cards show covers only (the video plays on the detail page), so no card has a player to pause. */
    public void pause() {
    }
}
