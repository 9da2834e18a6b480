package cn.com.elrotor.mobile.xhnmedia.witness.beans;

import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.List;

/**
 * A page of witness videos (or users, for the user search): the items and the id of the page's last item.
 */
public class WitnessVideoListBean extends BaseBean {
    public Data data;

    /**
     * Built from a BaseBean on failure; data stays null, which WitnessUtil.toViewModels turns into
     * no cards.
     */
    public WitnessVideoListBean(BaseBean baseBean) {
        super(baseBean);
    }

    public static class Data {
        public String lastId;
        public List<Witness> witnessList;
    }
}
