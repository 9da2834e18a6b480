/*
 * Maps each channel tag from the presenter to one pager page, a video list or a web page, and
 * takes the tab titles and count from the same tag list.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * The witness channels' pages: a video list for a channel of type "1", else the web page whose address the channel
 * sends in icon.
 */
public class WitnessChannelAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<WitnessHomePresenter.Tag> tags;

    public WitnessChannelAdapter(FragmentManager fm, ArrayList<WitnessHomePresenter.Tag> tags) {
        super(fm);
        this.tags = tags;
    }

    @Override
    public Fragment getItem(int position) {
        WitnessHomePresenter.Tag tag = tags.get(position);
        // Comparing from the literal sends a null type to the web page branch.
        if ("1".equals(tag.type)) {
            return WitnessListFragment.newInstance(tag.id);
        }
        MediaWebPageFragment page = new MediaWebPageFragment();
        Bundle arguments = new Bundle();
        // Passed under the key url, the same key VideoTabLayoutAdapter uses for
        // MediaWebPageFragment.
        arguments.putString("url", tag.icon);
        page.setArguments(arguments);
        return page;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tags.get(position).name;
    }
}
