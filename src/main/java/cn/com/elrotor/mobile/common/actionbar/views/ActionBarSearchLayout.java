/*
 * Builds the centre search box of the bar; tapping it opens the same search route as the search
 * icon. initView inflates the layout, gives both the inner box and this view a zero width with
 * weight 1, and sets this view as its own click listener. Unlike the other items, it does not
 * register with ThemeManager.
 */
package cn.com.elrotor.mobile.common.actionbar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.databinding.ActionBarSearchLayoutBinding;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * ActionBar中间的搜索布局
 */
public class ActionBarSearchLayout extends LinearLayout implements View.OnClickListener  {
    ActionBarSearchLayoutBinding binding;

    public ActionBarSearchLayout(Context context) {
        super(context);
        initView();
    }

    private void initView(){
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.action_bar_search_layout, this, false);
        // A width of 0 with weight 1 makes the box take the leftover width of a horizontal
        // LinearLayout; the height comes from the x24 dimension.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) getContext().getResources().getDimension(R.dimen.x24));
        params.weight = 1;
        binding.searchLayout.setLayoutParams(params);
        addView(binding.getRoot());
        // The same params object is also set on this view, so when ActionBar adds it to a
        // container without params of its own, these dimensions and the weight go with it.
        setLayoutParams(params);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ARouter.getInstance().build("/xhnsearch/search").navigation();
    }

    public ActionBarSearchLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ActionBarSearchLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
