/*
 * Carries the channel list answer; the constructor passes a BaseBean to the superclass so an error
 * answer can travel as a package, with list left null.
 */
package cn.com.elrotor.mobile.xhnmedia.video.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnmedia.video.table.VideoChannel;

import java.util.List;

/**
 * The video channels (the cloud backend's video/channelList): list.
 */
public class XhnCloudVideoChannelPackage extends BaseBean {
    public List<VideoChannel> list;

    public XhnCloudVideoChannelPackage(BaseBean baseBean) {
        super(baseBean);
    }
}
