/*
 * A callback run once a dialog has been dismissed.
 */
package cn.com.elrotor.mobile.base.util;

public interface DialogDismissCallBack {
    void onDialogDismissed();
}
