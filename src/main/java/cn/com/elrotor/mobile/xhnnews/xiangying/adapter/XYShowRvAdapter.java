/*
 * Binds XYShowValue rows into a RecyclerView through BaseQuickAdapter. convert fills the title,
 * picture, view count, like count and liked state, and chooses which parts show from the numeric
 * IsAtlas code. Taps on the like area reach the adapter's child-click listener. After such a tap,
 * or after opening a row, the caller can patch an already-bound row with updateZan or updateVhits
 * without a full rebind.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingShowBean;
import cn.com.elrotor.mobile.xhnnews.xiangying.model.XiangYingShowMode;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class XYShowRvAdapter extends BaseQuickAdapter<XiangYingShowBean.XYShowDataBean.XYShowValue, BaseViewHolder> {

    public XYShowRvAdapter(int layoutResId, List<XiangYingShowBean.XYShowDataBean.XYShowValue> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XiangYingShowBean.XYShowDataBean.XYShowValue item) {
        helper.setText(R.id.xiangying_show_item_title, item.getTitle());
        // IsAtlas must be a decimal integer string, since Integer.parseInt throws
        // NumberFormatException on null or any other text.
        int isAtlas = Integer.parseInt(item.getIsAtlas());
        // Codes 1, 3, 6 and 7 hide the whole bottom bar and its divider. In BaseQuickAdapter,
        // setGone(id, true) makes a view visible and false makes it gone.
        if (isAtlas == 1 || isAtlas == 6 || isAtlas == 7 || isAtlas==3) {
            helper.setGone(R.id.xiangying_show_item_bottom_divider, false);
            helper.setGone(R.id.xiangying_show_item_bottom, false);
        } else {
            helper.setGone(R.id.xiangying_show_item_bottom_divider, true);
            helper.setGone(R.id.xiangying_show_item_bottom, true);
            // The view count shows only for a non-empty value other than "0", so both "0" and ""
            // hide the counter.
            if (!TextUtils.isEmpty(item.getVhits()) && !item.getVhits().equals("0")) {
                helper.setText(R.id.xiangying_show_item_views, item.getVhits());
                helper.setGone(R.id.ll_xiangying_show_item_views, true);
            } else {
                helper.setGone(R.id.ll_xiangying_show_item_views, false);
            }
            helper.setText(R.id.xiangying_show_item_zan, item.getSupport());
            // The liked state comes from XiangYingShowMode, keyed by the row ID, which must parse
            // as an int.
            boolean zan = XiangYingShowMode.INSTANCE.isZan(mContext, Integer.valueOf(item.getID()));
            if (zan) {
                helper.setImageResource(R.id.xiangying_show_item_zan_img, R.mipmap.icon_xw_zan_focus);
            } else {
                helper.setImageResource(R.id.xiangying_show_item_zan_img, R.mipmap.icon_xw_zan_normal);
            }


            // Of the codes that reach this branch, only 14 shows the play overlay on the picture.
            if (isAtlas == 14) {
                helper.setGone(R.id.iv_video_play, true);
            } else {
                helper.setGone(R.id.iv_video_play, false);
            }
        }
        // Registering the child click here, outside the IsAtlas branch, keeps the like area
        // clickable for every row type.
        helper.addOnClickListener(R.id.xiangying_show_item_zan_ll);
        CommonTools.loadImage(mContext, item.getPicUrl(),
                (ImageView) helper.getView(R.id.xiangying_show_item_iv),
                R.drawable.default_pic, cn.com.elrotor.mobile.common.R.drawable.default_pic);
    }


    /**
     * view must be the item view for position, and createBaseViewHolder wraps it so the holder
     * setters can be reused. The count rises by one only when vhits is numeric and the bottom bar
     * is showing. The new value goes both into mData and onto the view; for example, "41" becomes
     * "42".
     */
    public void updateVhits(int position, String vhits, View view) {
        boolean isNum = Tools.isNumber(vhits);
        if (view == null) {
            return;
        }
        BaseViewHolder helper = createBaseViewHolder(view);
        RelativeLayout bottom = view.findViewById(R.id.xiangying_show_item_bottom);
        if (isNum && view != null && bottom.getVisibility() == View.VISIBLE) {
            long vhit = Long.valueOf(vhits);
            vhit += 1;
            vhits = String.valueOf(vhit);
            mData.get(position).setVhits(vhits);
            helper.setText(R.id.xiangying_show_item_views, vhits);
        }
    }


    /**
     * Shows the given like count and the focused icon on an already-bound row. An empty zan or a
     * null view leaves the row unchanged, and mData is not touched here.
     */
    public void updateZan(String zan, View view) {
        if (!TextUtils.isEmpty(zan) && view != null) {
            BaseViewHolder helper = createBaseViewHolder(view);
            helper.setText(R.id.xiangying_show_item_zan, zan);
            helper.setImageResource(R.id.xiangying_show_item_zan_img, R.mipmap.icon_xw_zan_focus);
        }

    }
}
