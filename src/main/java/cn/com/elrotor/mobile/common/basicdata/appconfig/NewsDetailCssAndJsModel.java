/*
 * Downloads the CSS and JS used by news detail pages and saves each non-empty body through
 * SharedPreferencesTools. The two URLs go through separate, independent CustomApi getString
 * requests, so one can succeed while the other fails. Nothing is returned to the caller.
 */
package cn.com.elrotor.mobile.common.basicdata.appconfig;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.api.CustomApiInterface;
import cn.com.elrotor.mobile.network.CustomApi;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * @description: 新闻详情页面CSS|JS获取
 */
public class NewsDetailCssAndJsModel extends BaseModel {

    /**
     * Neither subscription is kept. Calling this again while earlier requests are in flight means
     * whichever reply arrives last is the one saved.
     */
    @SuppressLint("CheckResult")
    public void loadCssAndJs(String cssUrl, String jsUrl) {
        // An empty or null URL skips its request and leaves the stored CSS untouched.
        if (!TextUtils.isEmpty(cssUrl)) {
            CustomApi.createService(CustomApiInterface.class).getString(cssUrl)
                    .compose(BaseNetworkApi.applySchedulers(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String s) {
                            // An empty body is not saved, so the previously stored CSS stays in
                            // use.
                            if (!TextUtils.isEmpty(s)) {
                                SharedPreferencesTools.setNewsDetailCss(s);
                            }
                        }

                        // Errors are dropped without logging, and the stored CSS keeps its last
                        // value.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        }
        // Independent of the CSS branch above; the same rules for an empty URL, an empty body and
        // errors apply to the stored JS.
        if (!TextUtils.isEmpty(jsUrl)) {
            CustomApi.createService(CustomApiInterface.class).getString(jsUrl)
                    .compose(BaseNetworkApi.applySchedulers(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String s) {
                            if (!TextUtils.isEmpty(s)) {
                                SharedPreferencesTools.setNewsDetailJs(s);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        }
    }

}
