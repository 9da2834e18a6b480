package cn.com.elrotor.mobile.common.router.gaodemapservice;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.modelv2.IBaseModelListener;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

/**
 * <pre>
 * desc   : 地图模块Service
 * </pre>
 */
public interface IGaodeMapService extends IProvider {

    //注册定位
    void setLocationCallback(GaodeLocationCallback gaodeLocationCallback);
    //停止定位
    void stopLocation();
    //搜索poi
    void searchPoi(String poiKey, IBaseModelListener<List<BaseViewModel>> callback);
    //计算距离
    String getDistanceText(double latitude1, double longitude1, double latitude2, double longitude2);
}
