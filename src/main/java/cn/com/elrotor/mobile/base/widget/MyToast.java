/*
 * Shows one toast at a time, cancelling the previous one held in a static field. It shows either
 * plain text or an image inflated from a layout and centred on screen. Exceptions while building
 * or showing the toast are caught and printed.
 */
package cn.com.elrotor.mobile.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.com.elrotor.mobile.base.R;

public class MyToast {

    /**
     * Both methods share this field, so each one cancels whatever the other last showed.
     */
    private static Toast mToast;

    @SuppressLint("InflateParams")
    public static void show(Context context, String message) {
        try {
            if (context == null || TextUtils.isEmpty(message))
                return;

            if (mToast != null)
                mToast.cancel();

            // The toast is created empty and then given its text, with long duration.
            mToast = Toast.makeText(context, "", Toast.LENGTH_LONG);
            mToast.setText(message);
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("InflateParams")
    public static void showWithResId(Context context, int resid) {
        if (context == null) {
            return;
        }
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int height = dm.heightPixels;
            // The layout must contain an ImageView with id imageView, which receives the resource.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_textsize_change, null);
            ImageView imageView = view.findViewById(R.id.imageView);
            imageView.setImageResource(resid);
            if (mToast != null) {
                mToast.cancel();
            }
            mToast = Toast.makeText(context, "", Toast.LENGTH_LONG);
            // The duration set here replaces the long duration given to makeText.
            mToast.setDuration(Toast.LENGTH_SHORT);
            //以屏幕中心为对齐的基准
            //XOffset  offset in X direction, to move the toast horizontally.
            //YOffset  offset in Y direction, to move the toast vertically.
            mToast.setGravity(Gravity.CENTER | Gravity.CENTER, 0, 0);
            // The custom view takes the place of the toast's standard text view.
            mToast.setView(view);
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
