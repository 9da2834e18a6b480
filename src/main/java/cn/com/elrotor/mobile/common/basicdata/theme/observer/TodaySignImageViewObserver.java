/*
 * Updates a sign-in ImageView from a TodaySignTheme. The signed flag chooses one of the two image
 * strings. A value MathUtil.isNumeric accepts is set directly as a resource id; any other is
 * fetched as a bitmap with Glide and set when the load finishes.
 */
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
 * Chooses the signed or unsigned image by signed; each is a numeric resource id or else a
 * Glide-loaded address.
 */
public class TodaySignImageViewObserver implements Observer<TodaySignImageViewObserver.TodaySignTheme> {

    /**
     * Target view; it is written synchronously for resource ids and from the Glide callback for
     * loaded bitmaps.
     */
    private ImageView imageView;

    public TodaySignImageViewObserver(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onChanged(TodaySignTheme todaySignTheme) {
        // Only the image for the current state is read, so the other may be null.
        if (todaySignTheme.signed) {
            // Same test as in the unsigned branch: a numeric string is parsed with Integer.valueOf
            // and used as a drawable resource id.
            if (MathUtil.isNumeric(todaySignTheme.signedImage)) {
                imageView.setImageResource(Integer.valueOf(todaySignTheme.signedImage));
            } else {
                // The bitmap is set whenever this load completes, even if a newer theme value has
                // arrived since.
                Glide.with(BaseApplication.INSTANCE)
                        .asBitmap()
                        .load(todaySignTheme.signedImage)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                imageView.setImageBitmap(resource);
                            }
                        });
            }
        } else {
            // Mirrors the signed branch, but for unsignedImage.
            if (MathUtil.isNumeric(todaySignTheme.unsignedImage)) {
                imageView.setImageResource(Integer.valueOf(todaySignTheme.unsignedImage));
            } else {
                Glide.with(BaseApplication.INSTANCE)
                        .asBitmap()
                        .load(todaySignTheme.unsignedImage)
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
     * Value holder carrying both images plus the signed flag, so one change covers a sign-in.
     */
    public static class TodaySignTheme {

        /**
         * Image shown once signed is true, as a numeric resource id or a load address.
         */
        public String signedImage;

        /**
         * Image shown while signed is false, in the same two forms as signedImage.
         */
        public String unsignedImage;

        /**
         * Selects which of the two image fields onChanged reads.
         */
        public boolean signed;

        public TodaySignTheme(String signedImage, String unsignedImage, boolean signed) {
            this.signedImage = signedImage;
            this.unsignedImage = unsignedImage;
            this.signed = signed;
        }
    }
}
