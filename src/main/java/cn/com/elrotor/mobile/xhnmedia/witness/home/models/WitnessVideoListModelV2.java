/*
 * Loads paged witness videos for one class id on top of `MvvmBaseModel`, with caching enabled
 * under a preference key built from the class id. The starting page depends on
 * `BaseApplication.sIsXinhunan`. `load` picks one of two backends by that same flag and sends the
 * page, class id and order, plus the last id on one backend. Responses come back through
 * `BaseObserver` into `onSuccess` or `onFailure`. `onSuccess` keeps a running list of `Witness`
 * beans that is reset on refresh, converts the bean to view models and hands them to the
 * registered listeners.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home.models;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.modelv2.MvvmBaseModel;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApiInterface;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.home.WitnessHomePresenter;
import cn.com.elrotor.mobile.xhnmedia.witness.utils.WitnessUtil;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WitnessVideoListModelV2 extends MvvmBaseModel<WitnessVideoListBean, List<BaseViewModel>> {

    /**
     * Updated only by a refresh response, and sent with later pages of the first backend; a
     * refresh sends null instead.
     */
    private String lastId = "";
    private String classId = "0";
    /**
     * A copy of the static order taken at construction, which only `reload` replaces.
     */
    private String order = WitnessHomePresenter.order;
    private ArrayList<Witness> witnesses = new ArrayList<>();

    // 新湖南从第0页开始，其它从第1页开始
    public WitnessVideoListModelV2() {
        super(WitnessVideoListBean.class, true, "witness_video_classid_0_page_0_pref", null, BaseApplication.sIsXinhunan ? 0 : 1);
    }

    public WitnessVideoListModelV2(String classId) {
        // Example: class id "5" gives the key "witness_video_classid_+5_page_0_pref".
        super(WitnessVideoListBean.class, true, "witness_video_classid_+" + classId + "_page_0_pref", null, BaseApplication.sIsXinhunan ? 0 : 1);
        this.classId = classId;
    }

    public void reload(String classId, String order) {
        // Fields are set before `refresh()` so that the `load` it triggers uses the new class id
        // and order.
        this.classId = classId;
        this.order = order;
        refresh();
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public String getLastId() {
        return lastId;
    }

    public ArrayList<Witness> getWitnesses() {
        return witnesses;
    }

    @Override
    public void load() {
        if (BaseApplication.sIsXinhunan) {
            // `observeOn(Schedulers.io())` runs the callbacks on an io thread, so listeners are
            // not called on the main thread.
            CgiApi.createCgiService(WitnessApiInterface.class).fetchVersionedList(CgiApi.appVersion, "get_mujizhe_class", String.valueOf(pageNumber), isRefresh() ? null : lastId, classId, order).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new BaseObserver(this, this));
        } else {
            Map<String, String> map = ApixhncloudApi.getParams();
            // The cloud request sends class id, page and order, but not `lastId`.
            map.put("classid", classId);
            map.put("page", String.valueOf(pageNumber));
            map.put("order", order);
            ApixhncloudApi.createCloudService(WitnessApiInterface.class).fetchShortVideoList(map).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new BaseObserver(this, this));
        }
    }

    @Override
    public void onFailure(Throwable e) {
        // The throwable's message becomes the failure text passed to listeners, and it may be
        // null.
        loadFail(e.getMessage());
    }

    @Override
    public void onSuccess(WitnessVideoListBean model, boolean isLocalData) {
        // On refresh the witness list is cleared even when the response is null, so a failed parse
        // empties it.
        if (isRefresh()) {
            if (model != null && model.data != null) {
                lastId = model.data.lastId;
            }
            witnesses.clear();
        }
        if (model != null && model.data != null && model.data.witnessList != null && model.data.witnessList.size() > 0) {
            witnesses.addAll(model.data.witnessList);
        }
        List<BaseViewModel> viewModels = WitnessUtil.toViewModels(model);
        // `isLocalData` is forwarded so listeners can tell cached data from network data.
        notifyResultToListeners(model, viewModels, isLocalData);
    }
}
