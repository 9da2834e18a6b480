package cn.com.elrotor.mobile.base.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.ImageView;

import cn.com.elrotor.mobile.base.application.BaseApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class CommonTools {
    public static int getStatusBarHeight(Activity activity) {
        // Looks the framework dimen up by name. An id of 0 means the platform has none, so 0 is
        // returned instead of throwing.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Disables the view for a second so a second tap does not act twice.
     */
    public static void setEnableDelay(View view) {
        setEnableDelay(view, 1000);
    }

    public static void setEnableDelay(View view, int millis) {
        view.setEnabled(false);
        // Re-enables after millis even if something else disabled the view meanwhile.
        view.postDelayed(() -> view.setEnabled(true), millis);
    }

    /**
     * The text on the clipboard, or "".
     */
    public static String getClipContent() {
        ClipboardManager manager = (ClipboardManager) BaseApplication.INSTANCE.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager == null ? null : manager.getPrimaryClip();
        // Only the first item is read. An item with no text, such as a URI or intent, gives "".
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }

    public static void clearClipboard() {
        ClipboardManager manager = (ClipboardManager) BaseApplication.INSTANCE.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            // An empty plain-text clip replaces the current one, so getClipContent reads ""
            // afterwards.
            manager.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }

    /**
     * Fetches the image into the cache so it shows at once later.
     */
    public static void preLoadImage(Context context, String url) {
        Glide.with(context).load(url).preload();
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    /**
     * Loads the image cropped to the view; a placeholder or error of -1 means none.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholder, int error) {
        Glide.with(context).load(url).apply(withPlaceholders(new RequestOptions().centerCrop(), placeholder, error))
                .into(imageView);
    }

    /**
     * Loads the image through the transformation (e.g. CircleTransform); a placeholder or error of -1 means none.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholder, int error,
                                 com.bumptech.glide.load.Transformation<android.graphics.Bitmap> transformation) {
        Glide.with(context).load(url).apply(withPlaceholders(new RequestOptions().transform(transformation), placeholder,
                error)).into(imageView);
    }

    /**
     * Loads the image as it is (no cropping); a placeholder or error of -1 means none.
     */
    public static void loadImageWithoutCenterCrop(Context context, String url, ImageView imageView, int placeholder,
                                                  int error) {
        Glide.with(context).load(url).apply(withPlaceholders(new RequestOptions(), placeholder, error)).into(imageView);
    }

    /** Loads the image scaled to fit the view, centred. */
    public static void loadImageFitCenter(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).fitCenter().into(imageView);
    }

    /** The options with the placeholder and error images; -1 means none. */
    private static RequestOptions withPlaceholders(RequestOptions options, int placeholder, int error) {
        // Only -1 skips an option. Any other value, 0 included, is passed to Glide as it is.
        if (placeholder != -1) {
            options = options.placeholder(placeholder);
        }
        if (error != -1) {
            options = options.error(error);
        }
        return options;
    }

    /**
     * The activity behind a context (unwrapping wrappers), or null.
     */
    public static Activity findActivity(Context context) {
        // Stops at the first Activity in the chain. A chain that ends without one, such as the
        // application context, gives null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * A like count as shown: up to 9999 as it is, then in 万 (e.g. 1.2万).
     */
    public static String getCommentZanString(int count) {
        // Negative counts show as "0"; 12345 gives "1.2万". Locale.CHINA keeps "." as the decimal
        // point.
        if (count < 10000) {
            return String.valueOf(Math.max(count, 0));
        }
        return String.format(java.util.Locale.CHINA, "%.1f万", count / 10000f);
    }

    /**
     * Seconds as hh:mm:ss.
     */
    public static String makeTime(int seconds) {
        // Hours do not wrap at 24: 90061 gives "25:01:01".
        return String.format(java.util.Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * A round avatar with a border of the given colour; placeholder and error of -1 mean none.
     */
    public static void loadUserHeadHasBorder(Context context, String url, ImageView imageView, int placeholder,
                                             int error, int borderColor) {
        RequestOptions options = RequestOptions.circleCropTransform();
        if (placeholder != -1) {
            options = options.placeholder(placeholder);
        }
        if (error != -1) {
            options = options.error(error);
        }
        // A 2 dp ring, which is 6 px at density 3. The circle is drawn inside the padding, so only
        // the padding shows the oval background as the border.
        int border = Math.round(2 * context.getResources().getDisplayMetrics().density);
        imageView.setPadding(border, border, border, border);
        android.graphics.drawable.GradientDrawable ring = new android.graphics.drawable.GradientDrawable();
        ring.setShape(android.graphics.drawable.GradientDrawable.OVAL);
        ring.setColor(borderColor);
        imageView.setBackground(ring);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static byte[] fileToByte(java.io.File file) throws java.io.IOException {
        // Reads the whole file into memory and throws IOException if it cannot. java.nio.file
        // needs API 26.
        return java.nio.file.Files.readAllBytes(file.toPath());
    }
}
