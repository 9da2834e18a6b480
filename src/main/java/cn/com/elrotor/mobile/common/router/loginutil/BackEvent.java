package cn.com.elrotor.mobile.common.router.loginutil;

/**
 * A page's own back button was tapped; the screen that hosts it goes back.
 */
public class BackEvent {
    /**
     * False until setBack(true) is called.
     */
    private boolean back;

    public boolean isBack() {
        return back;
    }

    public void setBack(boolean back) {
        this.back = back;
    }
}
