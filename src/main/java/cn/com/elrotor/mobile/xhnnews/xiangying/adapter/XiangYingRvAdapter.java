/*
 * Binds XY_home_item rows into a RecyclerView: an optional tag image, the abstract split across
 * two text views, and the main picture with a default placeholder.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.adapter;

import android.widget.ImageView;

import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XY_home_item;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class XiangYingRvAdapter extends BaseQuickAdapter<XY_home_item, BaseViewHolder> {
    public XiangYingRvAdapter(int layoutResId, List<XY_home_item> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XY_home_item item) {
        // The tag view is shown and loaded only for a non-null, non-empty tag picture URL.
        // Otherwise it is hidden, so a recycled row does not keep an old tag.
        if (item.getTagPic() != null && !item.getTagPic().isEmpty()) {
            helper.setGone(R.id.fragment_xiangying_tag, true);
            CommonTools.loadImage(mContext, item.getTagPic(),
                    (ImageView) helper.getView(R.id.fragment_xiangying_tag));
        } else {
            helper.setGone(R.id.fragment_xiangying_tag, false);
        }

        // absContent must not be null. Its first character goes to abs0 and the rest to abs1, so
        // "Hello" gives "H" and "ello", and "A" gives "" and "A".
        String abs = item.getAbsContent();
        if (abs.length() < 2) {
            helper.setText(R.id.fragment_xiangying_item_abs0, "");
            helper.setText(R.id.fragment_xiangying_item_abs1, abs);
        } else {
            helper.setText(R.id.fragment_xiangying_item_abs0, abs.substring(0,1));
            helper.setText(R.id.fragment_xiangying_item_abs1, abs.substring(1, abs.length()));
        }

        CommonTools.loadImage(mContext,item.getPicUrl(),
                (ImageView) helper.getView(R.id.fragment_xiangying_item_img),
                R.drawable.default_pic,R.drawable.default_pic);

    }
}
