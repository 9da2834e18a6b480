/*
 * Declares the service the news list module exposes through ARouter's IProvider. Callers can build
 * list fragments, a RecyclerView adapter over a BaseViewModel list, and a model factory that
 * delivers loaded items through an IBaseModelListener callback. The two convert methods turn
 * database rows (special-topic data and news rows) into that same BaseViewModel list type, so the
 * rows can go straight to createAdapter.
 */
package cn.com.elrotor.mobile.common.router.newslist;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.modelv2.IBaseModelListener;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_data;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

/**
 * 新闻列表模块对外服务
 */
public interface INewsListFragmentService extends IProvider {

    /**
     * 根据参数创建列表Fragment
     */
    Fragment createFragment(NewsListParams newsListParams);
    /**
     * 根据多个选项创建列表Fragment
     */
    Fragment createFragmentWithOptions(String title, String classId, String color, int requestModel,String imgURL
            ,boolean hasHeader, boolean hasWatermark, int skinMode, boolean localnews, String url, String fragmentTag);

    RecyclerView.Adapter createAdapter (List<BaseViewModel> viewModelList);
    //构建modelFactory
    INewsListModelFactory createModelFactory(int type, String columnId, String classList, String readHistoryColumnId, IBaseModelListener<List<BaseViewModel>> callback);

    List<BaseViewModel> convertZhuantiData(List<Zhuanti_data> lists,String zhuantiName);
    List<BaseViewModel> convertNewsList(List<News_list> lists);
}
