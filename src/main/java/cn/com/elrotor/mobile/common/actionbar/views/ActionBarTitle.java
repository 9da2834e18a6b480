/*
 * Builds a LinearLayout that centers its single child, a text view with 18 sp text in the app's
 * title_text color.
 */
package cn.com.elrotor.mobile.common.actionbar.views;

import android.content.Context;
import android.view.Gravity;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import cn.com.elrotor.mobile.common.R;

/**
 * The action bar's title text.
 */
public class ActionBarTitle extends LinearLayout {
    public ActionBarTitle(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        AppCompatTextView title = new AppCompatTextView(context);
        // setTextSize with one argument takes scaled pixels (sp).
        title.setTextSize(18);
        title.setTextColor(context.getResources().getColor(R.color.title_text));
        addView(title);
    }
}
