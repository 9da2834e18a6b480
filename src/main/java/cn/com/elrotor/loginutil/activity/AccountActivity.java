package cn.com.elrotor.loginutil.activity;

import android.content.Intent;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

/**
 * The account screens (login, registration, account management): one request at a time under the progress dialog,
 * and the result their callers read.
 */
abstract class AccountActivity extends BaseSlideBackActivity {
    /**
     * True from start() until stop(). While it is set, start() refuses a second request.
     */
    private boolean busy;

    /** Starts a request with the progress dialog; false while another one is running. */
    boolean start(int textRes) {
        if (busy) {
            return false;
        }
        busy = true;
        showCustomDialog(getString(textRes), false);
        return true;
    }

    /** Ends the running request and closes the progress dialog. */
    void stop() {
        busy = false;
        // Once the screen is destroyed the dialog is not touched, but busy is still cleared.
        if (!isDestroyed()) {
            dismissCustomDialog();
        }
    }

    /** RESULT_OK for the caller, with the isCallBack extra it started this screen with. */
    void setCallerResult() {
        Intent result = new Intent();
        // Defaults to false when the caller passed no extra.
        result.putExtra(AccountHelper.EXTRA_IS_CALL_BACK, getIntent().getBooleanExtra(AccountHelper.EXTRA_IS_CALL_BACK, false));
        setResult(RESULT_OK, result);
    }

    /** An account request: the answer while the screen lives, the server's refusal shown, then stop(). */
    abstract class Observer<T> extends NetworkObserver<T> {
        Observer() {
            super(null);
        }

        abstract void onOk(T data);

        @Override
        public void onData(T data) {
            // A destroyed screen drops the answer; onFinished still calls stop().
            if (!isDestroyed()) {
                onOk(data);
            }
        }

        @Override
        public void onBizError(BaseBean baseBean) {
            if (!isDestroyed()) {
                MyToast.show(AccountActivity.this, AccountHelper.message(baseBean, getString(R.string.login_failed)));
            }
        }

        @Override
        public void onFinished() {
            // Clears busy. Without it, start() would refuse every later request on this screen.
            stop();
        }
    }
}
