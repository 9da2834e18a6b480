/*
 * Runs the promotion flow on top of TuiGuangModel and one reused TuiGuangDialog. getAppInfo
 * requests app info and caches its data part as JSON under "tg_appinfo", and isPointsEnabled reads
 * that cache. checkClipboard waits one second and reads the clipboard. If the trimmed text matches
 * the code pattern, it queries the code on the io scheduler. On success, showInviteDialog moves to
 * the main thread and binds and shows the dialog, and the clipboard is cleared. Failures are only
 * logged.
 */
package cn.com.elrotor.mobile.common.tuiguang

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.CommonTools
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager

import com.alibaba.android.arouter.launcher.ARouter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.regex.Pattern

/**
 * 推广管理
 */
class TuiGuangManager(val context: Context) {
    private var model = TuiGuangModel()
    /**
     * Built once per manager and bound again on each successful code lookup, so only one invite
     * dialog exists per manager.
     */
    private var dialog: TuiGuangDialog = TuiGuangDialog(context)

    companion object {

        /**
         * 是否开启送积分
         */

        fun isPointsEnabled(): Boolean {
            // Returns false while the cache is empty. Otherwise it returns true only when the
            // cached isPoints equals 1; a value of 0 or 2 gives false.
            val commonDataString = SharedPreferencesTools.getCommonDataString("tg_appinfo", "")
            if (!TextUtils.isEmpty(commonDataString)) {
                val dataBean = GsonUtils.fromLocalJson<TuiGuangAppInfoBean.DataBean>(
                    commonDataString,
                    TuiGuangAppInfoBean.DataBean::class.java
                )
                return dataBean.isPoints == 1
            }
            return false
        }
    }

    /**
     *  读取应用信息并缓存到本地，返回当前已缓存的内容
     */
    fun getAppInfo(): String {
        // The request runs asynchronously, so the returned string is whatever was cached before
        // this call. It is "" before any success has been stored.
        model.queryAppInfo(object : BaseCallbackInterface<TuiGuangAppInfoBean> {
            override fun onSuccess(data: TuiGuangAppInfoBean) {
                // Only the inner data object is cached, which is the shape that isPointsEnabled
                // parses back as DataBean.
                SharedPreferencesTools.setCommonDataString(
                    "tg_appinfo",
                    GsonUtils.toJson(data.data)
                )
                // Runs only after a successful fetch, once the new cache value is written.
                ThemeManager.getInstance().refreshTodaySign()
            }

            override fun onFailure(cacheAndError: TuiGuangAppInfoBean) {
                Log.e("TuiGuangManager", " onFailure : " + cacheAndError.message)
            }

            override fun onFinish() {}
        })
        return SharedPreferencesTools.getCommonDataString("tg_appinfo", "")
    }

    /**
     * 读取剪切板的推广码
     */
    @SuppressLint("CheckResult")
    fun checkClipboard() {
        // A Handler built with no argument uses the calling thread's Looper, so this must be
        // called on a Looper thread such as the main thread. The 1000 ms delay runs before the
        // clipboard is read.
        Handler().postDelayed({
            val cpm = CommonTools.getClipContent()
            val tuiguangCode = cpm.trim()
            if (!TextUtils.isEmpty(tuiguangCode)) {
                // Three letters then four digits, whole string: "abc1234" matches, while
                // "abcd1234" and "ab12345" do not. The text is trimmed first, so surrounding
                // spaces still match.
                val regex = "^[a-zA-Z]{3}\\d{4}$"
                if (Pattern.matches(regex, tuiguangCode)) {
                    Observable.just(tuiguangCode)
                        .observeOn(Schedulers.io())
                        .subscribe(object: Consumer<String> {
                            override fun accept(t: String) {
                                model.queryTuiGuangInfo(t, object : BaseCallbackInterface<TuiGuangBean> {
                                    override fun onSuccess(data: TuiGuangBean) {
                                        // The clipboard is cleared only after a successful lookup,
                                        // so a later check won't find the same code. After a
                                        // failure the code stays on the clipboard.
                                        showInviteDialog(t, data)
                                        CommonTools.clearClipboard()
                                    }

                                    override fun onFailure(cacheAndError: TuiGuangBean) {
                                        Log.e("TuiGuangManager", " onFailure : " + cacheAndError.message)
                                    }

                                    override fun onFinish() {}
                                })
                            }
                        })
                }
            }
        }, 1000)
    }

    /**
     * 提示用户是否填写邀请码
     */
    @SuppressLint("CheckResult")
    private fun showInviteDialog(code: String, bean: TuiGuangBean) {
        // The lookup result may arrive off the main thread; observeOn moves binding and showing
        // the dialog onto the main thread.
        Observable.just(bean)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<TuiGuangBean> {
                override fun accept(data: TuiGuangBean) {
                    // Confirm closes the dialog and opens the web route with the url returned for
                    // this code.
                    dialog.bindData(code, data, View.OnClickListener {
                        dialog.dismiss()
                        ARouter.getInstance().build("/social_sdk_library/web")
                            .withString("url", data.data.url)
                            .navigation()
                    })
                    dialog.show()
                }
            })
    }
}
