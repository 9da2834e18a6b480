package cn.com.elrotor.mobile.common.actionbar.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

/**
 * The action bar's weather slot (the weather views of the weather SDK are not part of this app).
 */
public class ActionBarWeather extends LinearLayout {
    public ActionBarWeather(Context context) {
        super(context);
        // Inflated with this view as parent but not attached, so the root gets LinearLayout params
        // and the addView below adds it exactly once.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.action_bar_weather, this, false);
        addView(binding.getRoot());
    }
}
