/*
 * Guards one code button through two phases. While the request runs, sending is true and the
 * button is disabled. After the server accepts, a CountDownTimer keeps the button disabled and
 * shows the seconds left until reset enables it again. send refuses a new request in either phase,
 * while a business error enables the button at once. Each response callback checks that the
 * activity is still alive before touching views, and the owner cancels the timer from onDestroy.
 */
package cn.com.elrotor.loginutil.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.api.LoginApi;
import cn.com.elrotor.loginutil.bean.SMSCodePackage;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

/**
 * The "获取验证码" button of an account screen: asks LoginApi.sendSmsCode for a code of one type and, once the
 * server has sent it, keeps the button disabled for a minute with the seconds left on it.
 */
final class SmsCodeSender {
    /**
     * One minute, shown in whole seconds by onTick.
     */
    static final long WAIT_MILLIS = 60_000L;

    private final BaseSlideBackActivity activity;
    private final Button button;
    private final String type;
    private CountDownTimer timer;
    /**
     * True from the request until onFinished; together with timer it forms the busy check in send.
     */
    private boolean sending;

    SmsCodeSender(BaseSlideBackActivity activity, Button button, String type) {
        this.activity = activity;
        this.button = button;
        this.type = type;
    }

    /** Sends a code to the phone; an empty phone is refused with a message and no request. */
    void send(String phone) {
        if (TextUtils.isEmpty(phone)) {
            MyToast.show(activity, activity.getString(R.string.login_input_phone));
            return;
        }
        // A tap during the request or the countdown sends nothing.
        if (sending || timer != null) {
            return;
        }
        sending = true;
        button.setEnabled(false);
        // Uses the activity's progress dialog, the same one AccountActivity.start shows;
        // onFinished dismisses it.
        activity.showCustomDialog(activity.getString(R.string.login_sending_code), false);
        LoginApi.sendSmsCode(type, phone, new NetworkObserver<SMSCodePackage>(null) {
            @Override
            public void onData(SMSCodePackage data) {
                if (gone()) {
                    return;
                }
                MyToast.show(activity, AccountHelper.message(data, activity.getString(R.string.login_code_sent)));
                startCountdown();
            }

            @Override
            public void onBizError(BaseBean baseBean) {
                if (gone()) {
                    return;
                }
                MyToast.show(activity, AccountHelper.message(baseBean, activity.getString(R.string.login_failed)));
                button.setEnabled(true);
            }

            @Override
            public void onFinished() {
                // Cleared even when the screen is gone; only the dialog needs a live activity.
                sending = false;
                if (!gone()) {
                    activity.dismissCustomDialog();
                }
            }
        });
    }

    private void startCountdown() {
        timer = new CountDownTimer(WAIT_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // ceil rounds up, so 58400 ms left shows 59 and the label never reads 0 while time
                // remains.
                button.setText(activity.getString(R.string.login_send_code_countdown,
                        (int) Math.ceil(millisUntilFinished / 1000.0)));
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
        button.setEnabled(false);
        // Shows 60 (60000 / 1000) as soon as the timer is created.
        button.setText(activity.getString(R.string.login_send_code_countdown, (int) (WAIT_MILLIS / 1000)));
        timer.start();
    }

    private void reset() {
        // With timer null and sending false, send accepts a new request.
        timer = null;
        button.setEnabled(true);
        button.setText(R.string.login_send_code);
    }

    /** Stops the countdown (onDestroy). */
    void cancel() {
        // The button's state is not changed; the screen is being destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private boolean gone() {
        return activity.isDestroyed();
    }
}
