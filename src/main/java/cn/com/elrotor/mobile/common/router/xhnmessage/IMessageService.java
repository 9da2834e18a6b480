package cn.com.elrotor.mobile.common.router.xhnmessage;

import android.content.Context;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 跨模块交互接口
 */
public interface IMessageService extends IProvider {
    /**
     * 获取未读消息数量
     */
    int getUnreadCount();

    /**
     * 跳转至个人消息列表
     */
    void openMessageCenter(Context context);

    /**
     * 设置显示未读消息角标的View
     *
     * @param hostActivity 宿主Context
     * @param hasUnreadView 有未读消息时显示的View
     * @param noUnreadView 无未读消息时显示的View
     */
    void bindUnreadViews(Context hostActivity, TextView hasUnreadView, TextView noUnreadView);

    /**
     * 清除未读消息
     */
    void clearUnread();
}
