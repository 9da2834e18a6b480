/*
 * Shows a theme string in an ImageView. A value MathUtil.isNumeric accepts is applied as a
 * drawable resource id, a value starting with "#" becomes a solid ColorDrawable, and anything else
 * is treated as an address and loaded as a bitmap through Glide with the application context.
 */
package cn.com.elrotor.mobile.common.basicdata.theme.observer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.utils.MathUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ImageViewObserver implements Observer<String> {

    private ImageView imageView;

    /**
     * Last value given to onChanged. The Glide callback compares its own string with this, so only
     * the newest request may set the bitmap.
     */
    private String latest;

    public ImageViewObserver(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onChanged(String s) {
        latest = s;
        // The numeric check runs before the "#" check, so a numeric value is always parsed with
        // Integer.valueOf as a resource id and never loaded through Glide.
        if (MathUtil.isNumeric(s)) {
            imageView.setImageResource(Integer.valueOf(s));
        } else if (s.startsWith("#")) {
            imageView.setImageDrawable(new ColorDrawable(
                    Color.parseColor(s)));
        } else {
            // The bitmap is set asynchronously; a load that finishes after a later value was given
            // is not shown.
            Glide.with(BaseApplication.INSTANCE)
                    .asBitmap()
                    .load(s)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (s.equals(latest)) {
                                imageView.setImageBitmap(resource);
                            }
                        }
                    });
        }
    }


}
