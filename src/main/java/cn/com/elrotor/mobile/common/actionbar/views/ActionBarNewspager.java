/*
 * Shows the bar's newspaper icon. Each constructor runs initView, which inflates the layout,
 * passes the icon to ThemeManager to observe and adds the layout as the single child.
 */
package cn.com.elrotor.mobile.common.actionbar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager;
import cn.com.elrotor.mobile.common.databinding.ActionBarNewspaperBinding;

/**
 * ActionBar的报纸图标
 */
public class ActionBarNewspager extends LinearLayout {
    ActionBarNewspaperBinding binding;

    public ActionBarNewspager(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.action_bar_newspaper, this, false);
        // The context must be a LifecycleOwner, or this cast throws; the icon's look is then
        // driven by ThemeManager rather than by the layout alone.
        ThemeManager.getInstance().observeNewspaperIcon((LifecycleOwner) getContext(), binding.newspager);
        addView(binding.getRoot());
    }

    public ActionBarNewspager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ActionBarNewspager(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
