package cn.com.elrotor.mobile.common.router.xhnmessage;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The message service: the user's unread count from the server, shown on the badge views it is given.
 */
@Route(path = MessageRouter.messageServicePath)
public class XhnMessageService implements IMessageService {
    interface MessageApi {
        @GET("message/unread")
        Observable<UnreadBean> getUnread(@QueryMap Map<String, String> params);

        @FormUrlEncoded
        @POST("message/clear")
        Observable<BaseBean> clear(@FieldMap Map<String, String> params);
    }

    static class UnreadBean extends BaseBean {
        Data data;

        UnreadBean() {
            super(0, 0, null);
        }

        static class Data {
            int count;
        }
    }

    private int unreadCount;

    @Override
    public void init(Context context) {
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public void openMessageCenter(Context context) {
        ARouter.getInstance().build(MessageRouter.mainPath).navigation(context);
    }

    /**
     * Asks the server for the count; hasUnreadView shows it when there is any, noUnreadView otherwise.
     */
    @Override
    public void bindUnreadViews(Context hostActivity, TextView hasUnreadView, TextView noUnreadView) {
        ApixhncloudApi.createCloudService(MessageApi.class).getUnread(ApixhncloudApi.getParams())
                .compose(BaseNetworkApi.applySchedulers(new NetworkObserver<UnreadBean>(null) {
                    @Override
                    public void onData(UnreadBean bean) {
                        unreadCount = bean.data == null ? 0 : bean.data.count;
                        show(hasUnreadView, noUnreadView);
                    }

                    @Override
                    public void onBizError(BaseBean baseBean) {
                        unreadCount = 0;
                        show(hasUnreadView, noUnreadView);
                    }
                }));
    }

    private void show(TextView hasUnreadView, TextView noUnreadView) {
        if (hasUnreadView != null) {
            hasUnreadView.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
            hasUnreadView.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
        }
        if (noUnreadView != null) {
            noUnreadView.setVisibility(unreadCount > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void clearUnread() {
        unreadCount = 0;
        ApixhncloudApi.createCloudService(MessageApi.class).clear(ApixhncloudApi.getParams())
                .compose(BaseNetworkApi.applySchedulers(new NetworkObserver<BaseBean>(null) {
                    @Override
                    public void onData(BaseBean bean) {
                    }

                    @Override
                    public void onBizError(BaseBean baseBean) {
                    }
                }));
    }
}
