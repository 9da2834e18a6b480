package cn.com.elrotor.mobile.common.databinding;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.common.R;

/**
 * Binding adapters shared by the layouts of every module. The generated BindingImpl classes call
 * these static methods directly, so their names and parameter types must stay as they are.
 *
 * <p>The image loaders go through Glide. A null or empty URL cancels any earlier load on the view
 * (the view may be a recycled list row) and leaves it blank, or shows the avatar placeholder.
 */
public class CommonBindingAdapters {

    /**
     * Times below this are taken as seconds since the epoch, larger ones as milliseconds. The
     * server sends seconds (NewsListBean.publishTime is an Integer); as milliseconds this bound is
     * in 1973, as seconds it is far in the future, so neither reading is mistaken for the other.
     */
    private static final long MILLIS_THRESHOLD = 100_000_000_000L;

    /**
     * All spans are in milliseconds, matching the result of toMillis.
     */
    private static final long MINUTE = 60_000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private CommonBindingAdapters() {
    }

    // ---- images ----

    /** Loads a picture, cropped to fill the view. */
    @BindingAdapter("imageUrl")
    public static void loadImage(ImageView view, String url) {
        load(view, url, new RequestOptions().centerCrop(), 0);
    }

    /** Loads a video or article cover, cropped to fill the view. */
    @BindingAdapter("coverUrl")
    public static void loadCoverImage(ImageView view, String url) {
        load(view, url, new RequestOptions().centerCrop(), 0);
    }

    /** Loads a user's avatar as a circle; without a URL the default head icon is shown. */
    @BindingAdapter("avatarUrl")
    public static void loadAvatar(ImageView view, String url) {
        load(view, url, RequestOptions.circleCropTransform()
                .placeholder(R.drawable.icon_witness_head)
                .error(R.drawable.icon_witness_head), R.drawable.icon_witness_head);
    }

    /** Loads the head (banner) image of a list as it is, without cropping. */
    @BindingAdapter("headImageUrl")
    public static void loadHeadImage(ImageView view, String url) {
        load(view, url, new RequestOptions(), 0);
    }

    /**
     * Loads url into view with the options. An empty url clears the view and shows emptyRes (0 =
     * nothing). Nothing is started for an activity that is already finishing or destroyed, where
     * Glide would throw.
     */
    private static void load(ImageView view, String url, RequestOptions options, int emptyRes) {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        Activity activity = CommonTools.findActivity(context);
        // A null activity, as with a context that wraps none, does not block the load.
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        RequestManager glide = Glide.with(context);
        if (TextUtils.isEmpty(url)) {
            // Cancels any load still pending on this view, so a late result from an earlier URL
            // cannot replace the empty state.
            glide.clear(view);
            if (emptyRes != 0) {
                view.setImageResource(emptyRes);
            } else {
                // Without a placeholder the old bitmap is removed so a recycled view shows
                // nothing.
                view.setImageDrawable(null);
            }
            return;
        }
        glide.load(url).apply(options).into(view);
    }

    // ---- visibility and text ----

    /** VISIBLE when visible is true, otherwise GONE. */
    @BindingAdapter("visible")
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Sets the text; null shows as empty. The view's visibility is left as it is. */
    @BindingAdapter("text")
    public static void setText(TextView view, String text) {
        setTextIfChanged(view, text == null ? "" : text);
    }

    /** Shows the text, or hides the view (GONE) when the text is null or empty. */
    @BindingAdapter("optionalText")
    public static void setOptionalText(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
            // The text is cleared as well as hidden, so old text cannot show if something else
            // makes the view visible.
            setTextIfChanged(view, "");
        } else {
            setTextIfChanged(view, text);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets a plain text value such as a status or a place name; null shows as empty and surrounding
     * blanks are dropped.
     */
    @BindingAdapter("bindText")
    public static void bindText(TextView view, String text) {
        // Unlike setText, blanks at both ends are dropped before the compare, so " a " and "a"
        // count as equal.
        setTextIfChanged(view, text == null ? "" : text.trim());
    }

    // ---- times ----

    /**
     * Shows a publish time (seconds or milliseconds since the epoch) relative to now: 刚刚,
     * "x分钟前", "x小时前", then the date. 0 or less shows nothing.
     */
    @BindingAdapter("publishTime")
    public static void setPublishTime(TextView view, long time) {
        setTextIfChanged(view, formatTimeAgo(time, System.currentTimeMillis()));
    }

    /**
     * Shows a publish time either with its full date and minute ("yyyy-MM-dd HH:mm", when withDate
     * is true) or relative to now like setPublishTime. 0 or less shows nothing.
     */
    @BindingAdapter({"publishTime", "withDate"})
    public static void setPublishTimeWithFlag(TextView view, long time, boolean withDate) {
        if (withDate) {
            // Only a positive time is formatted; 0 or less gives empty text here too.
            setTextIfChanged(view, time > 0
                    ? new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(toMillis(time)))
                    : "");
        } else {
            setPublishTime(view, time);
        }
    }

    /**
     * The time as shown by setPublishTime, measured against now (both in milliseconds except time,
     * which may be seconds). A time in the future counts as 刚刚. Older than a day gives "MM-dd" in
     * the current year and "yyyy-MM-dd" before it.
     */
    public static String formatTimeAgo(long time, long now) {
        // Checked before toMillis, so 0 and negative values never reach the multiplication.
        if (time <= 0) {
            return "";
        }
        long millis = toMillis(time);
        // Example: now 1_000_000_000_000 ms and time 999_999_700 s gives 999_999_700_000 ms, a
        // diff of 300_000 ms, shown as "5分钟前".
        long diff = now - millis;
        // A time in the future gives a negative diff, which is below MINUTE and so shows as 刚刚.
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            // Integer division rounds down, so 119_999 ms gives "1分钟前" and 3_599_999 ms gives
            // "59分钟前".
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(now);
        // Both Calendars and the formatter use the default time zone, so the year test and the
        // printed date agree.
        String pattern = then.get(Calendar.YEAR) == current.get(Calendar.YEAR) ? "MM-dd" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    private static long toMillis(long time) {
        // Example: 1_700_000_000 is below the threshold, so it is taken as seconds and becomes
        // 1_700_000_000_000 ms; 1_700_000_000_000 is at or above it and is kept as is.
        return time < MILLIS_THRESHOLD ? time * 1000L : time;
    }

    /** Like TextViewBindingAdapter.setText: skips equal text, which would reset selection and layout. */
    private static void setTextIfChanged(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        // Skipping equal text avoids resetting the selection and relayout; only the characters are
        // compared.
        if (old != null && TextUtils.equals(old, text)) {
            return;
        }
        view.setText(text);
    }
}
