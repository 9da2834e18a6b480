/*
 * Drives a home screen made of a banner and a row of channel tabs. The constructor wires a banner
 * model and a channel-list model to the two callbacks below, and `loadData` or `reloadData` start
 * both requests. The banner is loaded only when `BaseApplication.sIsXinhunan` is set. A successful
 * channel list rebuilds `tags`, with a default "all" tag first, and then tells the view to show
 * tabs. The sort order lives in the static `order` field, which the list presenter and video model
 * also read; `toggleOrder` flips it and posts a refresh event on `RxBus`.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.presenter.BasePresenter;
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.common.model.NewsBannerModel;
import cn.com.elrotor.mobile.common.rxbusevent.WitnessOrderRefreshEvent;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.ChannelListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.home.models.WitnessChannelListModel;
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel;

import java.util.ArrayList;
import java.util.List;

public class WitnessHomePresenter extends BasePresenter<WitnessHomePresenter.IWitnessHomeView> {
    /**
     * Channel id handed to the banner model in the constructor; it is not used anywhere else here.
     */
    private static final String witnessChannelId = "3018";
    /**
     * Static and public, so every instance and other classes read the same value. `toggleOrder`
     * switches between "0" (titled most latest) and "1" (titled most hot). Readers that copy it
     * into a field keep the value from when they were built.
     */
    public static String order = "0";
    private List<BaseViewModel> viewModels = new ArrayList<>();
    /**
     * Filled only by a non-empty channel list response, and handed out by reference through
     * `getTags`.
     */
    private ArrayList<Tag> tags = new ArrayList<>();

    private NewsBannerModel bannerModel;
    BaseCallbackInterface channelListCallback = new BaseCallbackInterface() {
        // 加载失败
        @Override
        public void onFailure(Object o) {
            // Assumes the failure payload is a `BaseBean`; any other type throws
            // `ClassCastException` here.
            final BaseBean model = (BaseBean) o;
            if(view != null)
                view.showLoadError(model.message);
        }


        @Override
        public void onFinish() {
            // Both callbacks hide the loading indicator when they finish. The first request to
            // finish therefore hides it, even while the other request is still running.
            if(view != null)
                view.hideLoading();
        }

        // 加载成功
        @Override
        public void onSuccess(Object o) {
            if (o != null && o instanceof ChannelListBean) {
                ChannelListBean model = (ChannelListBean) o;
                List<ChannelListBean.Datum> items = model.data;
                // A null or empty channel list keeps the previous tags as they were.
                if (items != null && items.size() > 0) {
                    // Clearing before adding the defaults keeps the "all" tag at index 0. For
                    // example, channels A and B give [全部, A, B], which has size 3.
                    tags.clear();
                    tags.addAll(createDefaultTags());
                    Tag tag;
                    for (ChannelListBean.Datum datum : model.data) {
                        tag = new Tag();
                        tag.id = datum.id;
                        tag.name = datum.name;
                        tag.type = datum.type;
                        tag.icon = datum.icon;
                        tags.add(tag);
                    }
                }
                // `tags` is never empty after a rebuild, so tabs appear on any non-empty response.
                // They also appear again when a later response is empty but earlier tags remain.
                if (view != null && tags.size() > 0) {
                    view.showTabs();
                }
            }

        }

    };
    BaseCallbackInterface bannerCallback = new BaseCallbackInterface() {
        // 加载失败
        @Override
        public void onFailure(Object o) {
            final BaseBean model = (BaseBean) o;
            if(view != null)
                view.showLoadError(model.message);
        }


        @Override
        public void onFinish() {
            if(view != null)
                view.hideLoading();
        }

        // 加载成功
        @Override
        public void onSuccess(Object o) {
            // Only the first element is shown, and it is cast to `BaseViewModel`. A null result, a
            // non-list result or an empty list falls through to `showEmpty`.
            if (o != null && o instanceof List) {
                List list = (List) o;
                if (list.size() > 0) {
                    if (view != null) {
                        view.showBanner(((BaseViewModel) list.get(0)));
                    }
                    return;
                }

            }
            if(view != null)
                view.showEmpty();
        }

    };
    private WitnessChannelListModel channelListModel;

    public WitnessHomePresenter() {
        bannerModel = new NewsBannerModel(witnessChannelId, bannerCallback);
        channelListModel = new WitnessChannelListModel(channelListCallback);
    }

    /**
     * The default tag has id "0", type "1" and no icon.
     */
    private ArrayList<Tag> createDefaultTags() {
        ArrayList<Tag> tags = new ArrayList<>();
        Tag tag = new Tag();
        tag.id = "0";
        tag.name = "全部";
        tag.type = "1";
        tags.add(tag);
        return tags;
    }

    public String getOrder() {
        return order;
    }

    public ArrayList<Tag> getTags() {
        return tags;
    }

    public void loadData() {
        // `view` is dereferenced without a null check, so a view must be bound before `loadData`
        // is called.
        view.showLoading(true);
        channelListModel.loadChannelList();
        // 仅新湖南显示横幅
        if (BaseApplication.sIsXinhunan) {
            // `loadBanners` can return a list right away. A non-empty result is shown at once, and
            // `bannerCallback` may still deliver a banner later.
            List list = bannerModel.loadBanners();
            if (list != null && list instanceof List && list.size() > 0) {
                if (view != null) {
                    view.showBanner(((BaseViewModel) list.get(0)));
                }
            }
        }
    }

    public void release() {
        this.unBindRxBus();
    }

    /**
     * Unlike `loadData`, this shows no loading state and ignores the return value of
     * `loadBanners`. The banner therefore arrives only through `bannerCallback`.
     */
    public void reloadData() {
        if (BaseApplication.sIsXinhunan) {
            bannerModel.loadBanners();
        }
        channelListModel.loadChannelList();
    }

    public void toggleOrder() {
        // The check ignores case, and any value other than "0" resets the order to "0". Example:
        // "0" becomes "1" with the most hot title, and "1" becomes "0" with the most latest title.
        if ("0".equalsIgnoreCase(order)) {
            order = "1";
            if(view != null)
                view.setTitle(R.string.most_hot);
        } else {
            order = "0";
            if(view != null)
                view.setTitle(R.string.most_latest);
        }
        // The event is posted even when no view is bound, so subscribers refresh regardless.
        RxBus.getDefault().post(new WitnessOrderRefreshEvent());
    }

    public void pauseVideos() {
        for (BaseViewModel viewModel : viewModels) {
            if (viewModel instanceof WitnessVideoViewModel) {
                ((WitnessVideoViewModel) viewModel).pause();
            }
        }
    }

    public interface IWitnessHomeView extends BaseViewInterface{

        void showBanner(BaseViewModel bannerModel);

        void showLoadError(String error);

        void showTabs();

        void showEmpty();

        //设置标题，最新或最热
        void setTitle(int resId);
    }

    /**
     * Plain holder filled from one channel list entry, or built by `createDefaultTags`.
     */
    public static class Tag{
        public String name;
        public String id;
        public String type;
        public String icon;
    }
}
