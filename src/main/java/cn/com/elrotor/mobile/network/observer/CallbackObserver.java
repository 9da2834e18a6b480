package cn.com.elrotor.mobile.network.observer;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * Hands a request's answer on to a callback as it comes: the data to onSuccess, a refusal or error to onFailure,
 * then onFinish.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class CallbackObserver<T> extends NetworkObserver<T> {
    // Raw type: what reaches onSuccess is not checked against the callback's own type argument.
    protected final BaseCallbackInterface callback;

    public CallbackObserver(BaseCallbackInterface callback) {
        super(null);
        this.callback = callback;
    }

    @Override
    public void onData(T data) {
        // The data is handed on as it came.
        callback.onSuccess(data);
    }

    @Override
    public void onBizError(BaseBean baseBean) {
        callback.onFailure(baseBean);
    }

    @Override
    public void onFinished() {
        callback.onFinish();
    }
}
