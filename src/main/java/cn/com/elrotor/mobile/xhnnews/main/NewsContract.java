package cn.com.elrotor.mobile.xhnnews.main;

import cn.com.elrotor.mobile.common.beans.Huodong;

/**
 * The home news tab and its presenter.
 */
public interface NewsContract {
    /**
     * The calls a presenter may make on the home news tab.
     */
    interface View {
        /** Shows the current activity (hides the hotspot when there is none). */
        void showHotpot(Huodong huodong);

        /** Goes back to the first column. */
        void updateIndicator();
    }
}
