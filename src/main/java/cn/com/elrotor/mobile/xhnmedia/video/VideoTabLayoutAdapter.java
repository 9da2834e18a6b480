/*
 * Builds the pager's pages from a list of video channels, choosing per position between a web page
 * fragment and a news list fragment from the router service. The pager's state adapter drives it:
 * instantiateItem records each live page by position and destroyItem forgets it, so getPage can
 * return the fragment now attached at a position. Count and titles come straight from the channel
 * list.
 */
package cn.com.elrotor.mobile.xhnmedia.video;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.xhnmedia.video.table.VideoChannel;
import cn.com.elrotor.mobile.xhnmedia.witness.home.MediaWebPageFragment;

import java.util.ArrayList;

/**
 * One page per video channel: the web page of a channel with a link, else the channel's list from the news list
 * service. title names the screen the lists belong to.
 */
public class VideoTabLayoutAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<VideoChannel> channels;
    private final String title;
    /**
     * Only pages between instantiateItem and destroyItem are held; any other position yields null.
     */
    private final SparseArray<Fragment> pages = new SparseArray<>();

    public VideoTabLayoutAdapter(Context context, FragmentManager fm, ArrayList<VideoChannel> channels, String title) {
        super(fm);
        this.channels = channels;
        this.title = title;
    }

    @Override
    public Fragment getItem(int position) {
        VideoChannel channel = channels.get(position);
        // A null or empty url means a list channel, e.g. url "" with id "12" gives a news list
        // whose classId is "12".
        if (!TextUtils.isEmpty(channel.url)) {
            MediaWebPageFragment page = new MediaWebPageFragment();
            Bundle arguments = new Bundle();
            arguments.putString("url", channel.url);
            page.setArguments(arguments);
            return page;
        }
        NewsListParams params = new NewsListParams();
        params.classId = channel.id;
        params.title = title;
        return RouteServiceManager.provide(INewsListFragmentService.class, "/newslist/news_list_fragment_service")
                .createFragment(params);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment restored from saved state rather than one from
        // getItem, so recording here catches both.
        Fragment page = (Fragment) super.instantiateItem(container, position);
        pages.put(position, page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page is forgotten before super tears it down, so getPage stops returning it first.
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    /** The page made for the position, or null while it is not made. */
    public Fragment getPage(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).name;
    }
}
