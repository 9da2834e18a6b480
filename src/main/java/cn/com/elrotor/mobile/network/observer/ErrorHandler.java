/*
 * Turns a throwable from a network call into one of four fixed user messages chosen by exception
 * type, logging it in debug builds; null or any unlisted type gets the generic message.
 */
package cn.com.elrotor.mobile.network.observer;

import android.util.Log;

import cn.com.elrotor.mobile.base.application.BaseApplication;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ErrorHandler {

    public static String getErrorMessage(Throwable e) {
        String errorMsg = "抱歉，出错了...";
        if (e == null) {
            return errorMsg;
        }
        e.printStackTrace();
        // Retrofit throws HttpException for non-2xx responses.
        if (e instanceof HttpException) {
            errorMsg = "网络繁忙，请稍后重试";
        } else if (e instanceof JsonIOException
                || e instanceof JsonParseException
                || e instanceof JsonSyntaxException) {
            errorMsg = "网络不稳定，请稍后重试";
        } else if (e instanceof ConnectException
                || e instanceof SocketTimeoutException
                || e instanceof UnknownHostException) {
            errorMsg = "无法连接到服务器，请稍后重试";
        }

        if (BaseApplication.INSTANCE.isDebug()) {
            Log.d("ErrorHandler", errorMsg);
        }
        return errorMsg;
    }

}
