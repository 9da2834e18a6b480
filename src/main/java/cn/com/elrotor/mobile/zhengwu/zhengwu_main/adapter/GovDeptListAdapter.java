/*
 * Binds each department bean to one grid cell: the layout id and the list go to the quick-adapter
 * base class, which calls convert once for each cell it shows.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.adapter;

import android.widget.ImageView;

import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptListPackage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * A department in the grid: its picture and name.
 */
public class GovDeptListAdapter extends BaseQuickAdapter<DeptListPackage.DataListBean, BaseViewHolder> {
    public GovDeptListAdapter(int layoutResId, List<DeptListPackage.DataListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeptListPackage.DataListBean item) {
        // Name and picture URL come straight from the bean, unchecked and unformatted.
        helper.setText(R.id.gov_dept_name, item.gov_name);
        CommonBindingAdapters.loadImage((ImageView) helper.getView(R.id.gov_dept_icon), item.gov_pic);
    }
}
