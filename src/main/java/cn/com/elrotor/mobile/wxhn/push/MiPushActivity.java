/*
 * Takes a push message delivered to this Umeng notification-click activity and hands it on to
 * SplashActivity. onMessage reads the "body" extra as JSON, takes its "extra" string and that
 * string's "title", and passes both to the splash page as "umeng_message" and
 * "umeng_message_title". Any failure still starts the splash page, but without those extras.
 * onStop finishes this activity once it is no longer visible.
 */
package cn.com.elrotor.mobile.wxhn.push;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.wxhn.SplashActivity;

import com.bosphere.filelogger.FL;
import com.umeng.message.UmengNotifyClickActivity;

import org.json.JSONObject;

public class MiPushActivity extends UmengNotifyClickActivity {
    private static final String TAG = "MiPushActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersedStatusbarUtils.initAfterSetContentView(this, true);
        FL.i(TAG, "onCreate");

    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        FL.i(TAG, "onMessage");

        try {
            //获取消息
            String body = intent.getStringExtra("body");
            FL.i(TAG, "body" + body);
            JSONObject json = new JSONObject(body);
            // getString throws if "extra" is missing, which jumps to the outer catch, so the
            // splash page opens with no message data.
            String extra = json.getString("extra");
            FL.i(TAG, "json" + extra);
            String title = "";
            // The inner try stops a missing or malformed title from throwing away the extra. The
            // title stays "" and the launch still goes ahead.
            try {
                JSONObject jsonObject = new JSONObject(extra);
                title = jsonObject.getString("title");
            } catch (Exception e) {
                Log.e("UMeng_OEM_push", "title is empty");
            }
            //启动launch Activity
            Intent intentLaunch = new Intent(this, SplashActivity.class);
            intentLaunch.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            //将消息内容传给launch Activity
            intentLaunch.putExtra("umeng_message", extra);
            intentLaunch.putExtra("umeng_message_title", title);
            startActivity(intentLaunch);
        } catch (Exception e) {
            //不管try部分是否有异常,都要保证页面的正常跳转
            e.printStackTrace();
            Log.e("UMeng_OEM_push", "error happened");
            FL.i(TAG, "UMeng_OEM_push" + e.getMessage() + e.getCause());

            //启动launch Activity
            Intent intentLaunch = new Intent(this, SplashActivity.class);
            startActivity(intentLaunch);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop removes this pass-through activity once the splash page covers it, so
        // it does not stay behind in the task.
        finish();
    }
}
