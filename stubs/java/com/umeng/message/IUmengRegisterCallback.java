/* Stand-in for the Umeng push SDK (see PushAgent): the registration result callback. */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String description);
}
