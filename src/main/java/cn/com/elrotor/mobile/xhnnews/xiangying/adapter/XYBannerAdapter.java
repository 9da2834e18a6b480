/*
 * Pages a ViewPager through a list of XY_home_head items. Each page is one inflated header view
 * showing a title, an abstract and a picture, and a tap on it routes to a channel screen or an
 * article. instantiateItem adds the view to the container and returns that same view as the page
 * key. isViewFromObject matches that key by equality, and destroyItem removes it. The adapter
 * keeps the caller's list as given, so getCount and instantiateItem read whatever it holds when
 * the pager asks.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XY_home_head;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class XYBannerAdapter extends PagerAdapter {
    private List<XY_home_head> items;
    private LayoutInflater inflater;
    private Context context;

    public XYBannerAdapter(Context context, List<XY_home_head> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * Returning POSITION_NONE makes the ViewPager destroy and recreate every page on
     * notifyDataSetChanged, so changed header data is always rebound instead of staying in old
     * views.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.fragment_xiangying_header_item, container, false);
        TextView title = view.findViewById(R.id.fragment_xiangying_banner_title);
        TextView content = view.findViewById(R.id.fragment_xiangying_banner_content);
        ImageView mainIv = view.findViewById(R.id.head_main_img);
        // position comes from the pager and indexes items directly, so it is always below
        // getCount.
        XY_home_head head = items.get(position);
        title.setText(head.getTitle());
        content.setText(head.getAbsContent());
        CommonTools.loadImage(context,head.getPicUrl(), mainIv
                , R.drawable.default_pic, R.drawable.default_pic);
        // IsNews 0 opens the channel list for the head's channel, and IsNews 1 with a non-empty
        // DID opens the article. Any other value, or 1 with an empty DID, makes the tap do
        // nothing.
        view.setOnClickListener(view1 -> {
            if (head.getIsNews()==0){
                ARouter.getInstance()
                        .build("/xhnnews/xiangying/show")
                        .withString("classId", head.getChannel())
                        .withString("title", head.getTitle())
                        .navigation();
            }else if ((head.getIsNews()==1)&&!TextUtils.isEmpty(head.getDID())){
                // A channel that is neither empty nor "0" opens its channel list first, and the
                // article navigation below still runs, so both screens are launched. For example,
                // channel "12" gives two navigations, and channel "0" gives only the article.
                if (!TextUtils.isEmpty(head.getChannel()) && !head.getChannel().equals("0")) {
                    ARouter.getInstance()
                            .build("/xhnnews/xiangying/show")
                            .withString("classId", head.getChannel())
                            .withString("title", head.getTitle())
                            .navigation();
                }
                // getRouter builds the article target from DID, channel, title, URL and picture.
                IntentUtil.navigate(context, head.getRouter());

            }

        });

        container.addView(view);

        return view;
    }
}
