package cn.com.elrotor.mobile.wxhn;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.elrotor.mobile.common.x5webview.SchemeUtil;
import cn.com.elrotor.mobile.wxhn.push.UMengMessageParserUtil;

/**
 * The launcher. Opens the main activity: a plain start shows the welcome page first; a push message (extras
 * umeng_message / umeng_message_title) or a scheme link skips it, and the message or link then opens its page.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String message = intent.getStringExtra(MainActivityV2.PUSH_MESSAGE_KEY);
        // The link is read only for ACTION_VIEW. A launcher start carries none.
        Uri scheme = Intent.ACTION_VIEW.equals(intent.getAction()) ? intent.getData() : null;

        Intent main = new Intent(this, MainActivityV2.class);
        // A push message wins when both a message and a link came.
        if (!TextUtils.isEmpty(message)) {
            main.putExtra("isFromPush", true);
        } else if (scheme != null) {
            main.putExtra("isFromScheme", true);
        }
        // Main is started first, so the page the message or link opens lands above it.
        startActivity(main);

        if (!TextUtils.isEmpty(message)) {
            UMengMessageParserUtil.handlePushMessage(this, message, intent.getStringExtra(MainActivityV2.PUSH_MESSAGE_TITLE_KEY));
        } else if (scheme != null) {
            SchemeUtil.handleScheme(this, scheme);
        }
        // Finished at once, so the splash is not left on the back stack.
        finish();
    }
}
