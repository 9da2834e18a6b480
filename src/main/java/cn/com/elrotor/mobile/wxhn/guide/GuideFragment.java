/*
 * Inflates the guide layout and wires its start button. The click first records the guide as seen
 * for GUIDE_VERSION, then asks the host to collapse the pager to the main page alone.
 */
package cn.com.elrotor.mobile.wxhn.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.wxhn.main.interfaces.IMainActivity;

import com.evnedor.wxhn.activity.R;

/**
 * The guide of the first start: "start" marks it seen and leaves the main page.
 */
public class GuideFragment extends Fragment {
    /**
     * The activity that owns the pager, held from construction because the click handler calls
     * back into it after the view exists.
     */
    private final IMainActivity host;

    public GuideFragment(IMainActivity host) {
        this.host = host;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        view.findViewById(R.id.guide_start).setOnClickListener(v -> {
            SharedPreferencesTools.cancelGuide(getContext(), SharedPreferencesTools.GUIDE_VERSION);
            host.ensureMainFragmentShown();
        });
        return view;
    }
}
