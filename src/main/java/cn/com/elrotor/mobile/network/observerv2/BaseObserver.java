/*
 * Observer that forwards a stream to an MvvmNetworkObserver: a non-empty value, unless it is a
 * BaseBean whose statecode isn't 1, goes to onSuccess, otherwise a ServerException goes to
 * onFailure. Stream errors pass to onFailure unchanged and completion is not forwarded; the
 * subscription's Disposable is handed to the model when there is one.
 */
package cn.com.elrotor.mobile.network.observerv2;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.modelv2.MvvmBaseModel;
import cn.com.elrotor.mobile.base.modelv2.MvvmNetworkObserver;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BaseObserver<T> implements Observer<T> {

    public static class ServerException extends RuntimeException {
        public int stateCode; // 服务端返回的statecode
        public int code;
        public int errorId; // 后端的错误码
        public String errorMessage;

        @Override
        public String getMessage() {
            // String.valueOf turns a missing message into the text "null" rather than returning
            // null.
            return String.valueOf(errorMessage);
        }
    }

    MvvmBaseModel model;
    MvvmNetworkObserver<T> observer;

    public BaseObserver(MvvmBaseModel model, MvvmNetworkObserver<T> observer) {
        this.model = model;
        // observer is dereferenced on every event, so it must not be null; model may be.
        this.observer = observer;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (model != null) {
            model.addDisposable(d);
        }
    }

    @Override
    public void onNext(T data) {
        if (data == null || (data instanceof String && TextUtils.isEmpty((String) data))) {
            ServerException exception = new ServerException();
            // For an empty response stateCode and errorId stay at their default 0.
            exception.code = 0;
            exception.errorMessage = EMPTY_RESPONSE_MESSAGE;
            observer.onFailure(exception);
        } else if (data instanceof BaseBean && ((BaseBean) data).statecode != 1) {
            ServerException exception = new ServerException();
            exception.stateCode = ((BaseBean) data).statecode;
            exception.errorId = ((BaseBean) data).ErrorID;
            exception.errorMessage = ((BaseBean) data).message;   // statecode != 1
            observer.onFailure(exception);
        } else {
            observer.onSuccess(data,false);
        }
    }

    private static final String EMPTY_RESPONSE_MESSAGE = "网络错误，返回为空！";

    @Override
    public void onError(Throwable e) {
        observer.onFailure(e);
    }

    @Override
    public void onComplete() {
       // 不帮外层做通知
    }
}
