package cn.com.elrotor.mobile.common.model;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.api.CgiNewsListApiInterface;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.observer.CallbackObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The banner of a channel: the first page of the channel's news (CGI action get_news_list), shown as one banner view
 * model. The last answer is kept in the preferences and given back at once by loadBanners.
 */
public class NewsBannerModel {
    /**
     * Fixed per model; it picks both the request and the cache key.
     */
    private final String channelId;
    private final BaseCallbackInterface callback;

    /** The banner's slides: the channel's news items. */
    public static class BannerViewModel extends BaseViewModel {
        public List<NewsListBean.NewsItem> items = new ArrayList<>();
    }

    public NewsBannerModel(String channelId, BaseCallbackInterface callback) {
        this.channelId = channelId;
        this.callback = callback;
    }

    /**
     * Requests the banner (the callback gets a list of one BannerViewModel, or none when the channel has no news; a
     * BaseBean on failure) and returns the banner last loaded, or null.
     */
    @SuppressWarnings("unchecked")
    public List loadBanners() {
        // The puts below need this to be a mutable map.
        Map<String, String> params = CgiApi.getCommonParams();
        params.put("action", "get_news_list");
        params.put("classid", channelId);
        // Always page 1, because the banner shows only the first page.
        params.put("page", "1");
        CgiApi.createCgiService(CgiNewsListApiInterface.class).getNewsList(params)
                .compose(BaseNetworkApi.applySchedulers(new CallbackObserver<NewsListBean>(callback) {
                    @Override
                    public void onData(NewsListBean data) {
                        // Stored before the callback, so a later model for this channel returns
                        // this answer at once.
                        SharedPreferencesTools.setNetworkApiDataString(cacheKey(), GsonUtils.toJson(data));
                        callback.onSuccess(toViewModels(data));
                    }
                }));
        // The request answers later through onData, so what is returned here was stored by an
        // earlier load.
        String cached = SharedPreferencesTools.getNetworkApiDataString(cacheKey());
        // A missing cache gives null, whereas cached data without news gives an empty list.
        return TextUtils.isEmpty(cached) ? null : toViewModels(GsonUtils.fromLocalJson(cached, NewsListBean.class));
    }

    private String cacheKey() {
        // One key per channel: for example, channel 12 is stored under news_banner_12.
        return "news_banner_" + channelId;
    }

    private static List<BaseViewModel> toViewModels(NewsListBean bean) {
        List<BaseViewModel> viewModels = new ArrayList<>();
        // All items go into one banner. Null data or no items gives an empty list, never null.
        if (bean != null && bean.data != null && bean.data.value != null && !bean.data.value.isEmpty()) {
            BannerViewModel banner = new BannerViewModel();
            banner.items.addAll(bean.data.value);
            viewModels.add(banner);
        }
        return viewModels;
    }
}
