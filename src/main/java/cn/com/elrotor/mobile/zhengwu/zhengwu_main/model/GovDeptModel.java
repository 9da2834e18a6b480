/*
 * Builds the department-list request on top of the cloud API's common parameters and sends it; the
 * result reaches the caller's callback as a DeptListPackage through CallbackObserver, on the
 * schedulers that applySchedulers sets.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.model;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.observer.CallbackObserver;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApiInterface;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptListPackage;

import java.util.Map;

/**
 * The departments of a type under a parent department, at a level; isBaoLiao "1" lists those that take reports.
 */
public class GovDeptModel {
    public void loadDeptList(String type, String parentId, String level, String isBaoLiao, BaseCallbackInterface callback) {
        // Starts from the shared base parameters, then adds the four filters under the server's
        // key names; each value is put without any check, so the server gets exactly what the
        // caller passed.
        Map<String, String> params = ApixhncloudApi.getParams();
        params.put("type", type);
        params.put("parent_id", parentId);
        params.put("level", level);
        params.put("is_baoliao", isBaoLiao);
        ApixhncloudApi.createCloudService(ZhengWuApiInterface.class).getDeptList(params)
                .compose(BaseNetworkApi.applySchedulers(new CallbackObserver<DeptListPackage>(callback)));
    }
}
