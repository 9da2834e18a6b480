/*
 * Observer that sorts each emission into onData or onBizError, turns stream errors into a BaseBean
 * carrying ErrorHandler's message, and calls onFinished after completion or an error.
 */
package cn.com.elrotor.mobile.network.observer;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/*
  这里的model只能用来管理Observer的生命周期
 */
public abstract class NetworkObserver<T> implements Observer<T> {

    private BaseModel model;

    public NetworkObserver(BaseModel model) {
        this.model = model;
    }

    @Override
    public void onComplete() {
        onFinished();
    }

    @Override
    public void onError(Throwable e) {
        BaseBean baseBean = new BaseBean(0, 0,ErrorHandler.getErrorMessage(e));
        onBizError(baseBean);
        onFinished();
    }

    @Override
    public void onNext(T data) {
        if (data == null || (data instanceof String && TextUtils.isEmpty((String) data))) {
            onBizError(new BaseBean(0, 0,"抱歉，出错了..."));
        } else if (data instanceof BaseBean && ((BaseBean) data).statecode == 0) {
            BaseBean baseBean = (BaseBean) data;
            onBizError(baseBean);
        } else {
            onData(data);
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        if (model != null) {
            model.addDisposable(disposable);
        }
    }

    /**
     * Runs after onComplete and after onError, not after each onNext; empty by default.
     */
    public void onFinished() {
    }

    // 网络错误或者服务端返回报错类状态
    public abstract void onBizError(BaseBean baseBean);

    // 成功拿到数据
    public abstract void onData(T t);

}
