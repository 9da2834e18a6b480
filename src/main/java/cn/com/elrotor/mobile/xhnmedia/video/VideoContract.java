package cn.com.elrotor.mobile.xhnmedia.video;

import cn.com.elrotor.mobile.base.presenter.BasePresenterInterface;
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;
import cn.com.elrotor.mobile.xhnmedia.video.table.VideoChannel;

import java.util.List;

import org.json.JSONException;

/**
 * Pairs the video channel screen with its presenter. The presenter loads channels through
 * loadChannels and answers the view through showChannels on failure, onSuccess with a non-empty
 * list, or onNoData.
 */
public interface VideoContract {
    interface View extends BaseViewInterface {
        void showChannels(List<VideoChannel> list, String msg);
        void onNoData();
        void onSuccess(List<VideoChannel> list);
    }

    interface Presenter extends BasePresenterInterface<View>{
        void loadChannels() throws JSONException;
    }
}
