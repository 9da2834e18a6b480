/*
 * Loads images into ImageViews and view backgrounds through Glide, using -1 throughout to mean "no
 * resource id". The two background methods decode the source to a Bitmap, wrap it in a
 * BitmapDrawable and set it as the background when the load finishes. The view therefore changes
 * asynchronously, after the call has already returned.
 */
package cn.com.elrotor.mobile.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.base.util.CommonTools;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ChangeSkinUtil {
    public static void loadResourceImage(Context context, ImageView imageView, int resourceId) {
        if (imageView == null) return;
        // A resourceId of -1 loads nothing, so the ImageView keeps whatever it already shows.
        if (resourceId != -1) {
            Glide.with(context)
                    .load(resourceId)
                    .into(imageView);
        }
    }

    public static void loadImage(Context context, ImageView imageView, String url, int resourceId) {
        if (imageView == null) return;
        // An empty or null url loads nothing at all, so resourceId is not shown as a fallback in
        // that case either.
        if (!TextUtils.isEmpty(url)) {
            CommonTools.loadImageWithoutCenterCrop(context, url, imageView, -1, resourceId);
        }
    }

    public static void setBackgroundFromUrl(Context context, final View view, String url, int resourceId) {
        // A null view returns before any Glide request is built.
        if (view == null) return;
        RequestOptions options = new RequestOptions();
        // The same id serves as both the placeholder and the error image. With -1, neither is set
        // and a failed load leaves the background untouched.
        if (resourceId != -1) {
            options.placeholder(resourceId);
        }
        if (resourceId != -1) {
            options.error(resourceId);
        }
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        BitmapDrawable drawable = new BitmapDrawable(resource);
                        // View.setBackground exists only from API 16, so on older devices the
                        // decoded bitmap is dropped and the background stays as it was.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            view.setBackground(drawable);
                        }
                    }
                });
    }

    /**
     * Same flow as setBackgroundFromUrl, except the source is the resource resourceId and
     * placeholderId (when not -1) supplies the placeholder and error images.
     */
    public static void setBackgroundFromResource(Context context, final View view, int resourceId, int placeholderId) {
        if (view == null) return;
        RequestOptions options = new RequestOptions();
        if (placeholderId != -1) {
            options.placeholder(placeholderId);
        }
        if (placeholderId != -1) {
            options.error(placeholderId);
        }
        Glide.with(context)
                .asBitmap()
                .load(resourceId)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        BitmapDrawable drawable = new BitmapDrawable(resource);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            view.setBackground(drawable);
                        }
                    }
                });
    }
}
