/*
 * Decides what happens when a push notification is tapped. launchApp opens SplashActivity and
 * passes the message extras as JSON and the title under the same keys MiPushActivity uses. Custom
 * actions do nothing, and opening an activity or a URL falls through to the Umeng defaults.
 */
package cn.com.elrotor.mobile.wxhn.push;

import android.content.Context;
import android.content.Intent;

import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.wxhn.SplashActivity;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * 消息点击监听
 */
public class XhnUmengNotificationClickHandler extends UmengNotificationClickHandler {
    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        //自定义消息的点击事件的处理
    }

    @Override
    public void launchApp(Context context, UMessage msg) {
        //点击通知后先进入起始页，并把消息内容传过去
        Intent intent = new Intent(context, SplashActivity.class);
        // The extras map is turned into a JSON string with Gson, the form that handlePushMessage
        // parses.
        intent.putExtra("umeng_message", GsonUtils.toJson(msg.extra));
        intent.putExtra("umeng_message_title", msg.title);
        // The context given by the SDK may not be an activity, so the page starts in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    @Override
    public void openActivity(Context context, UMessage msg) {
        super.openActivity(context, msg);
    }

    @Override
    public void openUrl(Context context, UMessage msg) {
        super.openUrl(context, msg);
    }
}
