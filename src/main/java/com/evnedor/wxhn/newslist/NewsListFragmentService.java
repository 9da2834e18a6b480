/*
 * Router-registered service at "/newslist/news_list_fragment_service" that hands other modules
 * this module's news-list pieces: converters from database rows to view models, a model factory, a
 * RecyclerView adapter and two fragment builders. Both fragment builders put a NewsListParams
 * object into the fragment's arguments under the key "NewsListFragmentParams", and that object is
 * how the fragment receives its settings. The remaining methods delegate straight to
 * NewsListConverterUtil or construct this module's classes.
 */
package com.evnedor.wxhn.newslist;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.modelv2.IBaseModelListener;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_data;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.router.newslist.INewsListModelFactory;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.common.utils.MathUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evnedor.wxhn.newslist.home.NewsCategoryFragment;
import com.evnedor.wxhn.newslist.newslistfragment.adapter.NewsListRecyclerViewAdapter;
import com.evnedor.wxhn.newslist.newslistfragment.model.NewsListModelFactory;
import com.evnedor.wxhn.newslist.newslistfragment.utils.NewsListConverterUtil;
import com.evnedor.wxhn.newslist.wenzheng.WenZhengNewsListFragment;

import java.util.List;

@Route(path = "/newslist/news_list_fragment_service")
public class NewsListFragmentService implements INewsListFragmentService {
    /**
     * Does nothing; the service keeps no fields, so no setup has to happen before the other
     * methods are called.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public List<BaseViewModel> convertNewsList(List<News_list> newsList) {
        return NewsListConverterUtil.newsListToViewModels(newsList);
    }

    /**
     * Fills in a channel link when the caller gave a numeric id but no link: the id is looked up
     * in the subscription table, and only a row whose class_type is 1 supplies classType and
     * linkUrl. For example, classId "25" with an empty linkUrl and a matching row of type 1 ends
     * up with that row's url; a non-numeric id, a given link, no row, or any other type leaves
     * params unchanged.
     */
    @Override
    public NewsCategoryFragment createFragment(NewsListParams params) {

        NewsCategoryFragment fragment = new NewsCategoryFragment();
        Bundle bundle = new Bundle();
        /*id为数字且未传入链接时，按id从数据库查找频道，类型为1时使用频道的链接*/
        if (MathUtil.isNumeric(params.classId) && TextUtils.isEmpty(params.linkUrl)) {
            Dingyue_list dingyue_list = NewsDBHelper.findByClassID(BaseApplication.INSTANCE, Integer.valueOf(params.classId));
            if (dingyue_list != null) {
                int class_type = dingyue_list.class_type;
                if (class_type == 1) {
                    // These writes change the caller's params object itself before it is stored in
                    // the bundle, so the caller sees the new classType and linkUrl too.
                    params.classType = class_type;
                    params.linkUrl = dingyue_list.url;
                }
            }
        }
        bundle.putSerializable("NewsListFragmentParams", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public INewsListModelFactory createModelFactory(int type, String id, String url, String plus, IBaseModelListener<List<BaseViewModel>> listener) {
        // The second constructor argument is always passed as an empty string.
        return new NewsListModelFactory(type, "", id,url,plus, listener);
    }

    @Override
    public RecyclerView.Adapter createAdapter(List<BaseViewModel> list) {
        return new NewsListRecyclerViewAdapter(list);
    }

    @Override
    public List<BaseViewModel> convertZhuantiData(List<Zhuanti_data> zhuanti_dataList, String channel_id) {
        return NewsListConverterUtil.zhuantiDataToViewModels(zhuanti_dataList, channel_id);
    }

    @Override
    public Fragment createFragmentWithOptions(String title, String classId, String color, int requestModel,
                                              String imgURL, boolean hasHeader, boolean hasWatermark, int skinMode,
                                              boolean localnews, String url, String fragmentTag) {
        // Unlike createFragment, this builds a WenZhengNewsListFragment from a fresh params object
        // and does no database lookup, so linkUrl and classType are never set here.
        Fragment fragment = new WenZhengNewsListFragment();
        NewsListParams params = new NewsListParams();
        params.title = title;
        params.classId = classId;
        params.color = color;
        params.requestModel = requestModel;
        params.imgURL = imgURL;
        params.hasHeader = hasHeader;
        params.hasWatermark = hasWatermark;
        params.skinMode = skinMode;
        params.localnews = localnews;
        params.url = url;
        params.fragmentTag = fragmentTag;
        Bundle bundle = new Bundle();
        bundle.putSerializable("NewsListFragmentParams", params);
        fragment.setArguments(bundle);
        return fragment;
    }
}
