/*
 * Loads the first unshown ad and marks it shown at once. A countdown then runs through a
 * main-thread Handler that reposts tick each second. The skip button and the end of the countdown
 * both call finish, which runs only once and then chooses, by the pager's page count, between
 * moving on to the guide and going straight to the main page. Pending ticks are cleared both in
 * finish and when the view is destroyed.
 */
package cn.com.elrotor.mobile.wxhn.welcome;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance;
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad;
import cn.com.elrotor.mobile.wxhn.main.interfaces.IMainActivity;

import com.evnedor.wxhn.activity.R;

import java.util.List;

/**
 * The welcome page: the next start-up ad not yet shown (or the logo) with a countdown; at its end or on "skip" the
 * guide follows when the host has one, else the main page.
 */
public class WelcomeFragment extends Fragment {
    /**
     * Countdown start. With 3, the label reads 3, 2, 1, 0, and finish runs on the 0 tick, about
     * three seconds after the view is created.
     */
    private static final int SECONDS = 3;
    private final IMainActivity host;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView skip;
    private int remaining = SECONDS;
    /**
     * Guards finish, so a skip click and the last tick cannot both advance the pager.
     */
    private boolean done;

    public WelcomeFragment(IMainActivity host) {
        this.host = host;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome, container, false);
        ImageView image = view.findViewById(R.id.welcome_image);
        // With no unshown ad, the image keeps whatever the layout gives it.
        List ads = WelcomeInstance.getInstance(getContext()).getUnshownAds();
        if (!ads.isEmpty()) {
            Welcome_ad ad = (Welcome_ad) ads.get(0);
            CommonTools.loadImageFitCenter(getContext(), ad.ImageUrl, image);
            // Marked as soon as it is loaded, so the next start picks the following ad even if
            // this one is skipped at once.
            WelcomeInstance.markShown(ad);
        }
        skip = view.findViewById(R.id.welcome_skip);
        skip.setOnClickListener(v -> finish());
        tick();
        return view;
    }

    private void tick() {
        // The label shows the value before it is decremented: the first call shows 3 and schedules
        // the next tick with remaining at 2.
        skip.setText(getString(R.string.welcome_skip, remaining));
        if (remaining == 0) {
            finish();
        } else {
            remaining--;
            handler.postDelayed(this::tick, 1000);
        }
    }

    private void finish() {
        if (done) {
            return;
        }
        done = true;
        handler.removeCallbacksAndMessages(null);
        ViewPager pager = (ViewPager) getView().getParent();
        // More than one page means the guide sits at position 1. The main page is appended after
        // it and the pager moves to the guide. Otherwise the host drops the intro page and leaves
        // only the main page.
        if (pager.getAdapter().getCount() > 1) {
            // the guide follows: the main page goes after it
            host.showMainFragment();
            pager.setCurrentItem(1);
        } else {
            host.ensureMainFragmentShown();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending tick so it cannot touch skip or call getString after the view is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }
}
