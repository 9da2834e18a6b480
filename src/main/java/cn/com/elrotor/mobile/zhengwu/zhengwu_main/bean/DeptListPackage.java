/*
 * Response of the department list: the rows sit two levels deep, in data.data, and each row is
 * Serializable so it can be put in a Bundle whole.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * A list of departments.
 */
public class DeptListPackage extends BaseBean {
    public DataScope data;

    public DeptListPackage(BaseBean baseBean) {
        super(baseBean);
    }

    public static class DataScope {
        public List<DataListBean> data;
    }

    public static class DataListBean implements Serializable {
        public String gov_id;
        public String gov_name;
        public String gov_pic;
        public String gov_intro;
        public String gov_index_url;
    }
}
