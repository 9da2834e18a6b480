package cn.com.elrotor.mobile.common.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's pull-to-refresh header (set as the default header in XApplication): a circle and a line of text. The
 * circle is a third drawn while pulling, whole once a release would refresh, three quarters while refreshing (no
 * animation: each refresh starts it a quarter further round). The text follows the pull (下拉刷新, 释放立即刷新);
 * while refreshing it is one of the refresh texts (setRefreshContentList, from the welcome settings), the next one at
 * each refresh. When the refresh ends the header stays RESULT_HOLD_MILLIS showing how it went: 刷新完成, 刷新失败 or,
 * with setShowResult(true) (an AI refresh), 为您推荐了N条新闻 for the N of setShowResultSize. Both may be set right
 * after the refresh ended, while the result shows.
 */
public class MyCircleHeader extends LinearLayout implements RefreshHeader {
    public static final int RESULT_HOLD_MILLIS = 1000;
    static final String TEXT_PULLING = "下拉刷新";
    static final String TEXT_RELEASE = "释放立即刷新";
    static final String TEXT_REFRESHING = "正在刷新...";
    static final String TEXT_DONE = "刷新完成";
    static final String TEXT_FAILED = "刷新失败";
    static final String TEXT_NOTHING_NEW = "暂无新的推荐";

    private final CircleView circleView;
    private final TextView textView;
    private final List<String> refreshContentList = new ArrayList<>();
    private int nextContent;
    private boolean showResult;
    private int showResultSize;
    /** the refresh has ended and its result shows */
    private boolean finished;
    private boolean finishedWell;

    public MyCircleHeader(Context context) {
        this(context, null);
    }

    public MyCircleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight(Math.round(60 * density));
        circleView = new CircleView(context);
        int circleSize = Math.round(20 * density);
        LayoutParams circleParams = new LayoutParams(circleSize, circleSize);
        circleParams.rightMargin = Math.round(8 * density);
        addView(circleView, circleParams);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setSingleLine(true);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setForegroundColor(Color.parseColor("#666666"));
        textView.setText(TEXT_PULLING);
    }

    /** The texts shown while refreshing, one per refresh in turn; none: 正在刷新... */
    public void setRefreshContentList(List<String> texts) {
        refreshContentList.clear();
        if (texts != null) {
            for (String text : texts) {
                if (text != null && !text.trim().isEmpty()) {
                    refreshContentList.add(text);
                }
            }
        }
        nextContent = 0;
    }

    /** Whether the end of a refresh shows how many news came (为您推荐了N条新闻) rather than 刷新完成. */
    public void setShowResult(boolean showResult) {
        this.showResult = showResult;
        if (finished) {
            showFinish();
        }
    }

    /** The N of 为您推荐了N条新闻. */
    public void setShowResultSize(int size) {
        this.showResultSize = size;
        if (finished) {
            showFinish();
        }
    }

    public boolean isShowResult() {
        return showResult;
    }

    public int getShowResultSize() {
        return showResultSize;
    }

    /** The text the header shows now. */
    public CharSequence getText() {
        return textView.getText();
    }

    public TextView getTextView() {
        return textView;
    }

    @Override
    public View getView() {
        return this;
    }

    /** The first colour is the background, the second (if given) the circle and the text. */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors == null) {
            return;
        }
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            setForegroundColor(colors[1]);
        }
    }

    private void setForegroundColor(int color) {
        textView.setTextColor(color);
        circleView.setColor(color);
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        if (newState == RefreshState.PullDownToRefresh) {
            finished = false;
            circleView.setVisibility(VISIBLE);
            circleView.setSweep(120);
            textView.setText(TEXT_PULLING);
        } else if (newState == RefreshState.ReleaseToRefresh) {
            finished = false;
            circleView.setVisibility(VISIBLE);
            circleView.setSweep(360);
            textView.setText(TEXT_RELEASE);
        } else if (newState == RefreshState.Refreshing) {
            finished = false;
            circleView.setVisibility(VISIBLE);
            circleView.setSweep(270);
            circleView.turn();
            textView.setText(nextRefreshText());
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        finished = true;
        finishedWell = success;
        showFinish();
        return RESULT_HOLD_MILLIS;
    }

    private String nextRefreshText() {
        if (refreshContentList.isEmpty()) {
            return TEXT_REFRESHING;
        }
        String text = refreshContentList.get(nextContent % refreshContentList.size());
        nextContent = (nextContent + 1) % refreshContentList.size();
        return text;
    }

    private void showFinish() {
        circleView.setVisibility(GONE);
        if (!finishedWell) {
            textView.setText(TEXT_FAILED);
        } else if (showResult) {
            textView.setText(showResultSize > 0 ? "为您推荐了" + showResultSize + "条新闻" : TEXT_NOTHING_NEW);
        } else {
            textView.setText(TEXT_DONE);
        }
    }

    /** An arc of the circle (sweep degrees), drawn from its start angle; turn() moves the start on. */
    static class CircleView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF bounds = new RectF();
        private float sweep = 120;
        private float start = -90;

        CircleView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        }

        void setColor(int color) {
            paint.setColor(color);
            invalidate();
        }

        void setSweep(float sweep) {
            this.sweep = sweep;
            invalidate();
        }

        float getSweep() {
            return sweep;
        }

        void turn() {
            start = (start + 90) % 360;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float inset = paint.getStrokeWidth() / 2;
            bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
            canvas.drawArc(bounds, start, sweep, false, paint);
        }
    }
}
