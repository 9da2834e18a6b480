/*
 * Turns a page of witness items into card view models, one WitnessVideoViewModel per item in the
 * page's order.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.utils;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel;

import java.util.ArrayList;

public class WitnessUtil {
    /** One card per item of the page; none for a page without data. */
    public static ArrayList<BaseViewModel> toViewModels(WitnessVideoListBean bean) {
        ArrayList<BaseViewModel> viewModels = new ArrayList<>();
        // A null bean, data or witnessList gives an empty list rather than null, so callers can
        // addAll the result directly.
        if (bean != null && bean.data != null && bean.data.witnessList != null) {
            for (Witness witness : bean.data.witnessList) {
                viewModels.add(new WitnessVideoViewModel(witness));
            }
        }
        return viewModels;
    }

    /**
     * Only static helpers; no instances.
     */
    private WitnessUtil() {
    }
}
