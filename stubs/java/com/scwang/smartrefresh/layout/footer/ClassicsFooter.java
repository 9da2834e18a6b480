/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served by any registry): the classic
 * footer, drawn as one line of centred text (no arrow or spinner) that follows the layout's state: 上拉加载更多,
 * 释放立即加载, 正在加载... When a load ends it shows 加载完成 (or 加载失败) and keeps the footer in view for the
 * finish duration (400 ms unless set). It is 60 dp high unless its content needs more. Only the members the app calls.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class ClassicsFooter extends TextView implements RefreshFooter {
    private static final String TEXT_PULLING = "上拉加载更多";
    private static final String TEXT_RELEASE = "释放立即加载";
    private static final String TEXT_LOADING = "正在加载...";
    private static final String TEXT_FINISHED = "加载完成";
    private static final String TEXT_FAILED = "加载失败";

    private int finishDuration = 400;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (60 * getResources().getDisplayMetrics().density + 0.5f));
        setTextColor(0xFF666666);
        setText(TEXT_PULLING);
    }

    /** How long, in milliseconds, the footer stays in view showing the result after a load ends. */
    public ClassicsFooter setFinishDuration(int delay) {
        finishDuration = Math.max(0, delay);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            setTextColor(colors[1]);
        }
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        if (newState == RefreshState.ReleaseToLoad) {
            setText(TEXT_RELEASE);
        } else if (newState == RefreshState.Loading) {
            setText(TEXT_LOADING);
        } else if (newState == RefreshState.None || newState == RefreshState.PullUpToLoad) {
            setText(TEXT_PULLING);
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        setText(success ? TEXT_FINISHED : TEXT_FAILED);
        return finishDuration;
    }
}
