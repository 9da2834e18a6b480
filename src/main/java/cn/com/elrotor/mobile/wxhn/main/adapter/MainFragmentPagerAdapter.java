package cn.com.elrotor.mobile.wxhn.main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.com.elrotor.mobile.wxhn.guide.GuideFragment;
import cn.com.elrotor.mobile.wxhn.welcome.WelcomeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the main activity: the intro pages (welcome, guide) and the main page, in the order added. Removed
 * pages are dropped from the pager and their fragments destroyed.
 */
public class MainFragmentPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * List order is pager order. containsFragment matches by identity, not equals.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    public MainFragmentPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
        // Every change tells the pager, which then asks getItemPosition for each page it holds.
        notifyDataSetChanged();
    }

    public boolean containsFragment(Fragment fragment) {
        for (Fragment f : fragments) {
            if (f == fragment) {
                return true;
            }
        }
        return false;
    }

    public int getFragmentCount() {
        return fragments.size();
    }

    /** Drops the welcome and guide pages. */
    public void removeIntroFragments() {
        // Walks backwards so removing an item does not shift the indexes still to visit.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof WelcomeFragment || fragments.get(i) instanceof GuideFragment) {
                fragments.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // A fragment no longer listed gives POSITION_NONE, so the pager destroys its page. A kept
        // one reports its new index: the main page moves from 2 to 0 once welcome and guide are
        // dropped.
        int index = fragments.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }
}
