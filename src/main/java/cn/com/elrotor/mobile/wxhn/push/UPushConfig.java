/*
 * Sets up Umeng push for the app. init first initialises UMConfigure with the app key and secret
 * from resources, then calls registerPushChannels. That method creates the PushDeviceTokenUtil
 * singleton so its listeners exist before any token arrives, installs a message handler and the
 * notification click handler, and registers with PushAgent. It also registers each further vendor
 * channel whose key resource is not empty. A successful registration saves the device token and
 * posts UPushStateEvent, which triggers the token upload.
 */
package cn.com.elrotor.mobile.wxhn.push;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.common.rxbusevent.PushNewMessageEvent;
import cn.com.elrotor.mobile.common.rxbusevent.UPushStateEvent;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class UPushConfig {

    /**
     * Must be an Application, because registerPushChannels casts it for one of the channel
     * registrations.
     */
    private Context context;

    private UPushConfig(Context context) {
        this.context = context;
    }

    private void registerPushChannels() {
        // Called only for its side effect, so the token uploader is subscribed before register's
        // callback posts UPushStateEvent.
        PushDeviceTokenUtil.getInstance();
        PushAgent mPushAgent = PushAgent.getInstance(this.context);
        mPushAgent.setResourcePackageName("com.evnedor.wxhn.activity");
        mPushAgent.setNotificationPlaySound(1);

        // The super call keeps the default notification handling, and dispatchNotification then
        // adds the message-centre signal.
        mPushAgent.setMessageHandler(new UmengMessageHandler() {

            // 处理通知消息时触发
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                super.dealWithNotificationMessage(context, uMessage);
                //自定义处理的代码
                dispatchNotification(uMessage);
            }


        });

        // 设置消息点击处理类
        mPushAgent.setNotificationClickHandler(
                new XhnUmengNotificationClickHandler());
        //注册推送服务
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                Logcat.D("push device_token：" + deviceToken);
                //保存device_token
                SharedPreferencesTools.setPushDeviceToken(deviceToken);
                RxBus.getDefault().post(new UPushStateEvent(deviceToken));
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });

        //华为通道注册
        HuaWeiRegister.register((Application) this.context);
        //小米通道注册
        if (!TextUtils.isEmpty(this.context.getResources().getString(R.string.umeng_push_app_key_xiaomi))) {
            MiPushRegistar.register(this.context, this.context.getResources().getString(R.string.umeng_push_app_id_xiaomi), this.context.getResources().getString(R.string.umeng_push_app_key_xiaomi));
        }
        //魅族通道注册
        if (!TextUtils.isEmpty(this.context.getResources().getString(R.string.umeng_push_app_key_meizu))) {
            MeizuRegister.register(this.context, this.context.getResources().getString(R.string.umeng_push_app_id_meizu), this.context.getResources().getString(R.string.umeng_push_app_key_meizu));
        }
        //OPPO通道注册
        if (!TextUtils.isEmpty(this.context.getResources().getString(R.string.umeng_push_app_key_oppo))) {
            OppoRegister.register(this.context, this.context.getResources().getString(R.string.umeng_push_app_key_oppo), this.context.getResources().getString(R.string.umeng_push_app_secret_oppo));
        }
        //VIVO通道注册
        if (!TextUtils.isEmpty(this.context.getResources().getString(R.string.umeng_push_app_key_vivo))) {
            // This registrar takes only the context. The key resource here serves only as the
            // on/off check.
            VivoRegister.register(this.context);
        }
    }

    public static UPushConfig newInstance(Context context) {
        return new UPushConfig(context);
    }

    public void init() {

        UMConfigure.setLogEnabled(true);

        // Must run before registerPushChannels, which uses PushAgent.
        UMConfigure.init(this.context, this.context.getResources().getString(R.string.umeng_push_app_key), "Umeng", UMConfigure.DEVICE_TYPE_PHONE, this.context.getResources().getString(R.string.umeng_push_secret));

        registerPushChannels();
    }

    private void dispatchNotification(UMessage message) {
        // The value "13" is the same type that UMengMessageParserUtil checks when a push is
        // opened. Message-centre listeners are therefore told both when a notification arrives and
        // when it is opened.
        String type = (String) message.extra.get("type");
        if ("13".equals(type)) {
            RxBus.getDefault().post(new PushNewMessageEvent());
        }

    }


}
