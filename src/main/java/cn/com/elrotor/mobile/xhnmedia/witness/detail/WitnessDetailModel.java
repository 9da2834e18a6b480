/*
 * Each public method starts one request, through WitnessDetailApi or, for liking a comment, built
 * here, and wraps the caller's callback in a Forward observer. Forward maps the observer's events
 * onto the callback: data to onSuccess, a business error to onFailure, finish to onFinish. The two
 * list calls subclass Forward to turn an error bean into a package of the callback's own type; the
 * BaseBean calls keep the default cast. Liking a comment picks its backend from
 * BaseApplication.sIsXinhunan.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhn.XhnapiApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnmedia.witness.detail.api.WitnessDetailApi;
import cn.com.elrotor.mobile.xhnmedia.witness.detail.api.XhnapiWitnessDetailApiInterface;
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessCommentPackage;
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessReplyPackage;

import java.util.Map;

/**
 * The comments of a witness video: pages of comments and of replies, adding both, liking a comment. Each answer goes to
 * the callback (a failure as a bean of the callback's type carrying the message), then onFinish.
 */
public class WitnessDetailModel {

    public void getCommentList(String witnessId, int page, BaseCallbackInterface<WitnessCommentPackage> callback) {
        // The anonymous subclass exists only for failure: a WitnessCommentPackage callback cannot
        // take a bare BaseBean.
        WitnessDetailApi.Companion.getWitnessComments(witnessId, page, new Forward<WitnessCommentPackage>(callback) {
            @Override
            WitnessCommentPackage failure(BaseBean baseBean) {
                return new WitnessCommentPackage(baseBean);
            }
        });
    }

    public void getReplyList(String commentId, int page, BaseCallbackInterface<WitnessReplyPackage> callback) {
        WitnessDetailApi.Companion.getCommentReplies(commentId, page, new Forward<WitnessReplyPackage>(callback) {
            @Override
            WitnessReplyPackage failure(BaseBean baseBean) {
                return new WitnessReplyPackage(baseBean);
            }
        });
    }

    public void addComment(String witnessId, String content, BaseCallbackInterface<BaseBean> callback) {
        // The diamond infers Forward<BaseBean>, whose default failure returns the error bean
        // unchanged.
        WitnessDetailApi.Companion.submitComment(witnessId, content, new Forward<>(callback));
    }

    public void addReply(String witnessId, String replyId, String content, BaseCallbackInterface<BaseBean> callback) {
        WitnessDetailApi.Companion.replyToComment(witnessId, replyId, content, new Forward<>(callback));
    }

    public void addCommentZan(String witnessId, String commentId, BaseCallbackInterface<BaseBean> callback) {
        // True sends the like to the signed comment API with parameters from
        // buildSignedParams("comment"); false sends it to the cloud backend with its common
        // parameters. Both add the video id as id and the comment id as cid.
        if (BaseApplication.sIsXinhunan) {
            Map<String, String> params = XhnapiApi.buildSignedParams("comment");
            params.put("id", witnessId);
            params.put("cid", commentId);
            XhnapiApi.createXhnapiService(XhnapiWitnessDetailApiInterface.class).postXhnCommentZan(params)
                    .compose(BaseNetworkApi.applySchedulers(new Forward<>(callback)));
        } else {
            Map<String, String> params = ApixhncloudApi.getParams();
            params.put("id", witnessId);
            params.put("cid", commentId);
            ApixhncloudApi.createCloudService(XhnapiWitnessDetailApiInterface.class).postCloudCommentZan(params)
                    .compose(BaseNetworkApi.applySchedulers(new Forward<>(callback)));
        }
    }

    /** Hands a request's answer to a callback. */
    private static class Forward<T> extends NetworkObserver<T> {
        private final BaseCallbackInterface<T> callback;

        Forward(BaseCallbackInterface<T> callback) {
            // No model is given to the observer.
            super(null);
            this.callback = callback;
        }

        @SuppressWarnings("unchecked")
        T failure(BaseBean baseBean) {
            return (T) baseBean;
        }

        @Override
        public void onData(T data) {
            callback.onSuccess(data);
        }

        @Override
        public void onBizError(BaseBean baseBean) {
            // Goes through failure so a subclass decides the type of the failure object.
            callback.onFailure(failure(baseBean));
        }

        @Override
        public void onFinished() {
            callback.onFinish();
        }
    }
}
