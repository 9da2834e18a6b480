/*
 * Shows the bar's logo image. Each constructor runs initView, which inflates the logo layout,
 * hands the image view to ThemeManager to observe and adds the layout as the only child.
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
import cn.com.elrotor.mobile.common.databinding.ActionBarImageLogoBinding;

/**
 * ActionBar的logo图片
 */
public class ActionBarImageLogo extends LinearLayout  {
    ActionBarImageLogoBinding binding;
    public ActionBarImageLogo(Context context) {
        super(context);
        initView();
    }

    private void initView(){
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.action_bar_image_logo, this, false);
        // The context must be a LifecycleOwner, or this cast throws; ThemeManager then updates the
        // logo image under that owner's lifecycle.
        ThemeManager.getInstance().observeHeadNameImage((LifecycleOwner) getContext(),binding.logo);
        addView(binding.getRoot());
    }

    public ActionBarImageLogo(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ActionBarImageLogo(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
