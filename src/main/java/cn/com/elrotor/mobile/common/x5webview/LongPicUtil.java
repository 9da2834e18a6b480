package cn.com.elrotor.mobile.common.x5webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The "long picture" of a page: the whole page drawn into one bitmap, the app's QR code under it, saved as a file.
 */
public class LongPicUtil {
    public static Bitmap captureWebView(X5WebView webView, int width, int height) {
        // createBitmap throws on a zero size, so 0 becomes 1. RGB_565 takes 2 bytes a pixel:
        // 1080×10000 is about 21.6 MB.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // A new bitmap starts black, so white shows wherever the page draws nothing.
        canvas.drawColor(Color.WHITE);
        webView.draw(canvas);
        return bitmap;
    }

    /** The page with the QR code centred below it. */
    public static Bitmap mergeBitmap(Bitmap page, Bitmap qr) {
        if (qr == null) {
            return page;
        }
        // A 1080×3000 page with a 300-tall code gives 1080×3300.
        Bitmap merged = Bitmap.createBitmap(page.getWidth(), page.getHeight() + qr.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(merged);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(page, 0, 0, null);
        // (1080 − 300) / 2 = 390. A code wider than the page gets a negative x and its sides are
        // cut off.
        canvas.drawBitmap(qr, (page.getWidth() - qr.getWidth()) / 2f, page.getHeight(), null);
        return merged;
    }

    /** Saves the picture as a JPEG in the app's cache; returns its path, or null when it can't be written. */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        // getExternalCacheDir() is null without shared storage, so the internal cache is used. The
        // millisecond name keeps saves apart.
        File file = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
                "long_pic_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
