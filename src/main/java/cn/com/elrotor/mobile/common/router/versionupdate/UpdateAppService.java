package cn.com.elrotor.mobile.common.router.versionupdate;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The update service ("/app_update/application").
 */
public interface UpdateAppService extends IProvider {
    /**
     * Asks the server for the newest version and offers it.
     *
     * @param mustUpdate    the update can't be declined
     * @param autoUpdate    the user chose silent updates: no prompt unless it is a must
     * @param showDialog    offer a newer version in a dialog
     * @param toastIfLatest say so when the app is already the newest
     */
    void checkUpdate(Activity activity, boolean mustUpdate, boolean autoUpdate, boolean showDialog, boolean toastIfLatest);
}
