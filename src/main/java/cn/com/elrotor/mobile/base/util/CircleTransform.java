/*
 * Circle-crops bitmaps for Glide by handing each one to TransformationUtils.circleCrop at the
 * requested output size. Every instance is equal to every other and hashes alike, and each feeds
 * the same ID bytes to the disk cache key, so Glide treats all instances as one transformation in
 * its memory and disk caches.
 */
package cn.com.elrotor.mobile.base.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Crops an image to a circle (avatars).
 */
public class CircleTransform extends BitmapTransformation {
    /**
     * Disk cache key bytes; if they change, circle crops cached under the old key no longer match.
     */
    private static final byte[] ID = "cn.com.elrotor.mobile.base.util.CircleTransform".getBytes();

    /**
     * The context is not read.
     */
    public CircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    /**
     * equals, hashCode and updateDiskCacheKey must stay in agreement; any per-instance setting
     * would have to go into all three.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof CircleTransform;
    }

    @Override
    public int hashCode() {
        return CircleTransform.class.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }
}
