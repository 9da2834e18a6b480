/*
 * Applies a theme value as a ViewGroup background. When clearBackground is set, the background is
 * always made transparent. Otherwise a numeric value is a background resource id, a "#" value a
 * colour, and anything else a Glide-loaded bitmap wrapped in a BitmapDrawable.
 */
package cn.com.elrotor.mobile.common.basicdata.theme.observer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.utils.MathUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ViewGroupObserver implements Observer<String> {

    private ViewGroup viewGroup;
    /**
     * When true, every value is ignored and the background is cleared, whatever the string holds.
     */
    private boolean clearBackground;

    public ViewGroupObserver(ViewGroup viewGroup, boolean clearBackground) {
        this.viewGroup = viewGroup;
        this.clearBackground = clearBackground;
    }

    @Override
    public void onChanged(String s) {
        // Checked first, so it overrides the numeric, colour and image branches below.
        if (clearBackground) {
            viewGroup.setBackgroundColor(Color.TRANSPARENT);
            Log.e("xxxxxxxx","xxxxxxxxx"+viewGroup);
        } else if (MathUtil.isNumeric(s)) {
            // The numeric test precedes the "#" test, so only non-numeric strings can reach
            // Color.parseColor.
            viewGroup.setBackgroundResource(Integer.valueOf(s));
        } else if (s.startsWith("#")) {
            viewGroup.setBackgroundColor(Color.parseColor(s));
        } else {
            // The load is asynchronous; the background changes only when the bitmap arrives, with
            // no check against later values.
            Glide.with(BaseApplication.INSTANCE)
                    .asBitmap()
                    .load(s)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            BitmapDrawable drawable = new BitmapDrawable(resource);
                            // View.setBackground exists only from API 16, so on older devices the
                            // loaded bitmap is not applied.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                viewGroup.setBackground(drawable);
                            }
                        }
                    });
        }
    }

}
