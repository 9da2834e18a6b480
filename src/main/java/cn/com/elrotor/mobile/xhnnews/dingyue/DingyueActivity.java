/*
 * Builds the store list in code: a name label for each category from
 * DingyueListModel.getColumnParents, followed by one tappable row per column. Two column values
 * decide a row's state. flag 1 marks a fixed column that cannot be toggled, and noLogin 1 or 0
 * marks an optional column as shown or hidden. A toggle is written through
 * DingyueListModel.updateColumn, and the old value is restored when that call returns a negative
 * result.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.beans.Dingyue_parent;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.rxbusevent.DingyueChangeEvent;
import cn.com.elrotor.mobile.common.rxbusevent.DisNewColumnEvent;
import cn.com.elrotor.mobile.xhnnews.R;

/**
 * The channel store: every column by category; a tap shows or hides a column that is not followed. Leaving it
 * clears the new-column marks and has the home tab rebuild its tabs.
 */
public class DingyueActivity extends BaseSlideBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingyue);
        findViewById(R.id.btn_dingyue_close).setOnClickListener(v -> finish());
        LinearLayout list = findViewById(R.id.dingyue_columns);
        for (Dingyue_parent parent : DingyueListModel.getColumnParents(this)) {
            TextView name = new TextView(this);
            name.setText(parent.getName());
            name.setTextColor(getResources().getColor(R.color.dingyue_category_text));
            list.addView(name);
            // A category without data gets only its name label.
            if (parent.getData() != null) {
                for (Dingyue_list column : parent.getData()) {
                    TextView item = new TextView(this);
                    item.setText(column.getTitle());
                    item.setMinHeight(getResources().getDimensionPixelSize(R.dimen.dingyue_item_height));
                    showState(item, column);
                    item.setOnClickListener(v -> toggle(item, column));
                    list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }

    private void toggle(TextView item, Dingyue_list column) {
        // Fixed columns ignore taps, and showState always draws them as shown.
        if (column.getFlag() == 1) {
            return;
        }
        // noLogin is flipped before saving so that updateColumn stores the new value. If the save
        // is refused, for example 1 → 0, the value goes back to 1 and the dingyue_keep_columns
        // message is shown.
        int shown = column.getNoLogin();
        column.setNoLogin(shown == 1 ? 0 : 1);
        if (DingyueListModel.updateColumn(this, column) < 0) {
            column.setNoLogin(shown);
            MyToast.show(this, getString(R.string.dingyue_keep_columns));
        }
        showState(item, column);
    }

    private void showState(TextView item, Dingyue_list column) {
        // The selected state, the background and the text colour all follow this one value.
        boolean shown = column.getFlag() == 1 || column.getNoLogin() == 1;
        item.setSelected(shown);
        item.setBackgroundResource(shown ? R.color.dingyue_shown_bg : R.color.dingyue_hidden_bg);
        item.setTextColor(getResources().getColor(shown ? R.color.dingyue_shown_text : R.color.dingyue_hidden_text));
    }

    @Override
    public void finish() {
        // The new marks are cleared before the events are posted, so listeners that reread the
        // model see them cleared.
        DingyueListModel.clearNewFlags(this);
        RxBus.getDefault().post(new DisNewColumnEvent());
        RxBus.getDefault().post(new DingyueChangeEvent());
        super.finish();
    }
}
