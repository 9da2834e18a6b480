/*
 * Shows a search icon whose look ThemeManager observes; tapping anywhere on it opens the search
 * route through ARouter. All three constructors share initView, so the icon behaves the same
 * whether created in code or inflated from XML.
 */
package cn.com.elrotor.mobile.common.actionbar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager;
import cn.com.elrotor.mobile.common.databinding.ActionBarSearchBinding;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * ActionBar的搜索
 */
public class ActionBarSearch extends LinearLayout implements View.OnClickListener  {
    ActionBarSearchBinding binding;

    public ActionBarSearch(Context context) {
        super(context);
        initView();
    }

    private void initView(){
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.action_bar_search, this, false);
        // The context must be a LifecycleOwner for this cast to succeed.
        ThemeManager.getInstance().observeSearchIcon((LifecycleOwner) getContext(),binding.searchIcon);
        // The listener goes on this container, not on the icon, so the whole item area is
        // tappable.
        setOnClickListener(this);
        addView(binding.getRoot());
    }

    @Override
    public void onClick(View v) {
        ARouter.getInstance().build("/xhnsearch/search").navigation();
    }

    public ActionBarSearch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ActionBarSearch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
