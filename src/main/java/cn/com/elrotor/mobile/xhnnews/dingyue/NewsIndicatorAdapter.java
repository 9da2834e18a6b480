/*
 * Turns a list of columns into ViewPager pages. Each position's fragment is made on demand by the
 * news-list service from the column's title and classid, and the column title also serves as the
 * tab title. FragmentStatePagerAdapter makes and destroys fragments as pages come and go, so live
 * fragments are recorded by position in instantiateItem and dropped in destroyItem. That record is
 * what getPage returns.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;

import java.util.ArrayList;

/**
 * The pages of the home news tab: one news page per visible column, made by the news-list service.
 */
public class NewsIndicatorAdapter extends FragmentStatePagerAdapter {
    /**
     * This is the caller's list as given. Its size and order define the pages, so it must not
     * change while the adapter is set on a pager unless notifyDataSetChanged follows.
     */
    public final ArrayList<Dingyue_list> data;
    /**
     * Holds only the pages that exist at the moment, keyed by position.
     */
    private final SparseArray<Fragment> pages = new SparseArray<>();

    /** title: the home tab's title. */
    public NewsIndicatorAdapter(Context context, FragmentManager fragmentManager, ArrayList<Dingyue_list> data, String title) {
        super(fragmentManager);
        this.data = data;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        NewsListParams params = new NewsListParams();
        params.title = data.get(position).getTitle();
        // classid is numeric and is handed to the service as its decimal text.
        params.classId = String.valueOf(data.get(position).getClassid());
        return RouteServiceManager.getService(INewsListFragmentService.class, "/newslist/news_list_fragment_service")
                .createFragment(params);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return data.get(position).getTitle();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        // instantiateItem can return a fragment restored from saved state instead of a new one
        // from getItem, so recording it here covers both cases.
        pages.put(position, (Fragment) item);
        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The entry is removed first so that getPage never returns a fragment that is being
        // destroyed.
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    /** The column's page while it is made (the page shown and its neighbours); null otherwise. */
    public Fragment getPage(int position) {
        return pages.get(position);
    }
}
