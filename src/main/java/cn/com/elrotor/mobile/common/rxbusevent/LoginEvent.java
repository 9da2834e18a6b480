package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * The user logged in (true) or out (false).
 */
public class LoginEvent {
    public boolean isLogin;

    public LoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
