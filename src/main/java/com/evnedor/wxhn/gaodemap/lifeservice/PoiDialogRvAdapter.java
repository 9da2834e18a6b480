/*
 * Shows a list of strings in a RecyclerView, one per row in tv_tell, and hides the row divider
 * view_line on the last row only.
 */
package com.evnedor.wxhn.gaodemap.lifeservice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnedor.wxhn.gaodemap.R;

import java.util.List;

public class PoiDialogRvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public PoiDialogRvAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_tell,item);
        // 最后一项不显示分割线
        if (helper.getLayoutPosition() == mData.size()-1)
            helper.setGone(R.id.view_line,false);
        else helper.setGone(R.id.view_line,true);
    }
}
