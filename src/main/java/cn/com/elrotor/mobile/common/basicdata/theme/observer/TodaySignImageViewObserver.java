package cn.com.elrotor.mobile.common.basicdata.theme.observer;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.utils.MathUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Chooses the night or day image by nightMode; each is a numeric resource id or else a
 * Glide-loaded address.
 */
public class TodaySignImageViewObserver implements Observer<TodaySignImageViewObserver.TodaySignTheme> {

    private ImageView imageView;

    public TodaySignImageViewObserver(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onChanged(TodaySignTheme todaySignTheme) {
        // Only the image for the current mode is read, so the other may be null.
        if (todaySignTheme.nightMode) {
            if (MathUtil.isNumeric(todaySignTheme.nightImage)) {
                // Integer.valueOf throws if the numeric string does not fit in an int.
                imageView.setImageResource(Integer.valueOf(todaySignTheme.nightImage));
            } else {
                // Loaded asynchronously; a slow earlier load can replace an image set by a later
                // change.
                Glide.with(BaseApplication.INSTANCE)
                        .asBitmap()
                        .load(todaySignTheme.nightImage)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                imageView.setImageBitmap(resource);
                            }
                        });
            }
        } else {
            if (MathUtil.isNumeric(todaySignTheme.dayImage)) {
                imageView.setImageResource(Integer.valueOf(todaySignTheme.dayImage));
            } else {
                Glide.with(BaseApplication.INSTANCE)
                        .asBitmap()
                        .load(todaySignTheme.dayImage)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                imageView.setImageBitmap(resource);
                            }
                        });
            }
        }
    }


    /**
     * Value holder carrying both images plus the mode flag, so one change covers a mode switch.
     */
    public static class TodaySignTheme {

        public String nightImage;

        public String dayImage;

        public boolean nightMode;

        public TodaySignTheme(String nightImage, String dayImage, boolean nightMode) {
            this.nightImage = nightImage;
            this.dayImage = dayImage;
            this.nightMode = nightMode;
        }
    }
}
