/* Stand-in for the Umeng push SDK (see PushAgent): the activity a vendor channel opens for a notification tap. It
 * hands the started intent (the message in its "body" extra) to onMessage. */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMessage(getIntent());
    }

    public void onMessage(Intent intent) {
    }
}
