/*
 * Stand-in for the Umeng push SDK (com.umeng.umsdk:push is served, but its classes fail bytecode verification on
 * the JVM and it needs its native libraries and the vendor push services of a device). Registration gives this
 * device a token for the app key set with UMConfigure (no push server to ask) and reports it on the main thread;
 * arrived messages and taps go to the handlers the app set. Only the members the app calls, and the SDK's getters
 * for the handlers.
 */
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.umeng.commonsdk.UMConfigure;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private int appStarts;
    private String resourcePackageName;
    private int notificationPlaySound;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();
    private String registrationId;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** Counts the app starts the push service would report. */
    public void onAppStart() {
        appStarts++;
    }

    /**
     * Only stored; the SDK looks up its notification resources in this package.
     */
    public void setResourcePackageName(String packageName) {
        resourcePackageName = packageName;
    }

    /**
     * Only stored; the SDK picks the notification sound by it, but this stub ignores it.
     */
    public void setNotificationPlaySound(int mode) {
        notificationPlaySound = mode;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    /** The token names this device for the app key; without a key, registration fails as the SDK's does. */
    public void register(IUmengRegisterCallback callback) {
        String appKey = UMConfigure.getAppKey();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(appKey)) {
                callback.onFailure("-1", "appkey is empty");
                return;
            }
            String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            registrationId = UUID.nameUUIDFromBytes((appKey + "/" + context.getPackageName() + "/" + device)
                    .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
            callback.onSuccess(registrationId);
        });
    }
}
