package com.evnedor.wxhn.newslist.newslistfragment.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;
import cn.com.elrotor.mobile.base.router.BaseRouter;
import cn.com.elrotor.mobile.common.beans.VideoPackage;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_data;

import com.evnedor.wxhn.newslist.newslistfragment.views.bigpicture.BigPictureViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.newsnormal.NewsNormalViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.rewen.ReWenViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.titlelableview.TitleLabelViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.topicsquare.TopicSquareViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.tuji.TujiViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.witness.WitnessViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Turns stored news items into the view models the news list shows. The item type (News_list.getItemType()) picks
 * the view model:
 * <ul>
 * <li>TYPE_ATLAS (picture set) - TujiViewModel;</li>
 * <li>TYPE_BIGIMG and TYPE_AD - BigPictureViewModel;</li>
 * <li>TYPE_VIDEO and TYPE_DETAIL_VIDEO - WitnessViewModel;</li>
 * <li>TYPE_TOPIC - TopicSquareViewModel;</li>
 * <li>TYPE_TEXT, TYPE_THUMB, TYPE_SUB, TYPE_JINGXUAN and any other - NewsNormalViewModel (with its thumbnail when
 * the item has a picture).</li>
 * </ul>
 * Every view model gets the item's router (News_list.getRouter()).
 */
public class NewsListConverterUtil {
    /** Publish times below this are seconds since the epoch, larger ones milliseconds (as CommonBindingAdapters). */
    private static final long MILLIS_THRESHOLD = 100_000_000_000L;

    /**
     * Only static helpers; no instances.
     */
    private NewsListConverterUtil() {
    }

    /** One view model per item, in order; null entries are left out. Null gives an empty list. */
    public static List<BaseViewModel> newsListToViewModels(List<News_list> newsList) {
        // Always a new list, never null, so callers can add to or iterate it without a check.
        List<BaseViewModel> result = new ArrayList<>();
        if (newsList == null) {
            return result;
        }
        // Nulls are skipped here because toViewModel reads the item type and would throw on a null
        // item.
        for (News_list news : newsList) {
            if (news != null) {
                result.add(toViewModel(news));
            }
        }
        return result;
    }

    /** The same as newsListToViewModels. */
    public static List<BaseViewModel> convertToViewModels(List<News_list> newsList) {
        return newsListToViewModels(newsList);
    }

    /**
     * The parts of a topic (专题) as section headings: one TitleLabelViewModel per part, with the part's title. A
     * heading opens nothing (no router). Null gives an empty list.
     */
    public static List<BaseViewModel> zhuantiDataToViewModels(List<Zhuanti_data> zhuantiDataList, String channelId) {
        List<BaseViewModel> result = new ArrayList<>();
        if (zhuantiDataList == null) {
            return result;
        }
        for (Zhuanti_data part : zhuantiDataList) {
            if (part != null) {
                result.add(new TitleLabelViewModel(part.title, null));
            }
        }
        return result;
    }

    /**
     * Pushed news as ReWenViewModels, grouped by the day they were pushed ("yyyy-MM-dd" of pushtime, or of the
     * publish time when there is no push time) for the sticky headers of the push list.
     */
    public static List<BaseViewModel> newsListToReWenViewModels(List<News_list> newsList) {
        List<BaseViewModel> result = new ArrayList<>();
        if (newsList == null) {
            return result;
        }
        for (News_list news : newsList) {
            if (news == null) {
                continue;
            }
            ReWenViewModel viewModel = new ReWenViewModel();
            // pushtime wins when above 0. With pushtime 0 and PublishTime 1700000000, both the
            // group key and the shown time come from PublishTime, so an item always sits under the
            // day of the time it shows.
            long time = news.pushtime > 0 ? news.pushtime : news.PublishTime;
            viewModel.headerTag = formatDay(time);
            viewModel.title = news.title;
            // An empty pic becomes null, which hides the picture.
            viewModel.imageUrl = firstNonEmpty(news.pic);
            viewModel.publishTime = time;
            viewModel.router = routerOf(news);
            result.add(viewModel);
        }
        return result;
    }

    /** The view model of one item, chosen by its item type. */
    public static BaseViewModel toViewModel(News_list news) {
        BaseViewModel viewModel;
        // Any type without a case of its own, including unknown ones, falls to the normal layout.
        switch (news.getItemType()) {
            case News_list.TYPE_ATLAS:
                viewModel = toTuji(news);
                break;
            case News_list.TYPE_BIGIMG:
            case News_list.TYPE_AD:
                viewModel = toBigPicture(news);
                break;
            case News_list.TYPE_VIDEO:
            case News_list.TYPE_DETAIL_VIDEO:
                viewModel = toWitness(news);
                break;
            case News_list.TYPE_TOPIC:
                viewModel = toTopicSquare(news);
                break;
            default:
                viewModel = toNormal(news);
                break;
        }
        // Set after the switch so every branch gets the router, whatever view model it built.
        viewModel.router = routerOf(news);
        return viewModel;
    }

    private static NewsNormalViewModel toNormal(News_list news) {
        NewsNormalViewModel viewModel = new NewsNormalViewModel();
        viewModel.content = titleWithTag(news);
        viewModel.imageUrl = firstNonEmpty(news.pic);
        // A picture needs a non-empty url and either IsPic == 1 or the thumb type. A TYPE_TEXT
        // item with pic set but IsPic 0 shows no picture.
        viewModel.pictureShow = viewModel.imageUrl != null
                && (news.IsPic == 1 || news.getItemType() == News_list.TYPE_THUMB);
        if (!viewModel.pictureShow) {
            // Without pictureShow the layout shows a non-empty image url as a wide picture.
            viewModel.imageUrl = null;
        }
        viewModel.commonBottomViewModel = bottomOf(news);
        return viewModel;
    }

    private static BigPictureViewModel toBigPicture(News_list news) {
        BigPictureViewModel viewModel = new BigPictureViewModel();
        viewModel.title = news.title;
        // BigPic first, then pic; null when both are empty.
        viewModel.imageUrl = firstNonEmpty(news.BigPic, news.pic);
        viewModel.commonBottomViewModel = bottomOf(news);
        return viewModel;
    }

    private static TujiViewModel toTuji(News_list news) {
        TujiViewModel viewModel = new TujiViewModel();
        viewModel.title = news.title;
        // Only the first slot falls back to pic; the second and third stay null when their own url
        // is empty.
        viewModel.imageUrl1 = firstNonEmpty(news.ImageUrl1, news.pic);
        viewModel.imageUrl2 = firstNonEmpty(news.ImageUrl2);
        viewModel.imageUrl3 = firstNonEmpty(news.ImageUrl3);
        viewModel.pictureCount = news.tnum;
        viewModel.commonBottomViewModel = bottomOf(news);
        return viewModel;
    }

    private static WitnessViewModel toWitness(News_list news) {
        WitnessViewModel viewModel = new WitnessViewModel();
        viewModel.title = news.title;
        VideoPackage videoPackage = news.videoPackage;
        // The package or its video may be missing. Then videoUrl is null and duration is 0, which
        // the item hides.
        VideoPackage.Video video = videoPackage != null ? videoPackage.video : null;
        // Cover order: the package's cover, then BigPic, then pic.
        viewModel.coverUrl = firstNonEmpty(videoPackage != null ? videoPackage.cover : null, news.BigPic, news.pic);
        viewModel.videoUrl = video != null ? firstNonEmpty(video.url) : null;
        viewModel.duration = video != null ? video.duration : 0;
        viewModel.isWitness = news.witness != null;
        viewModel.commonBottomViewModel = bottomOf(news);
        // Must come after bottomOf, which builds a new bottom row on each call.
        viewModel.commonBottomViewModel.isWitnessViewBottom = viewModel.isWitness;
        return viewModel;
    }

    private static TopicSquareViewModel toTopicSquare(News_list news) {
        TopicSquareViewModel viewModel = new TopicSquareViewModel();
        viewModel.title = news.title;
        viewModel.summary = firstNonEmpty(news.absContent);
        viewModel.imageUrl = firstNonEmpty(news.BigPic, news.pic);
        viewModel.commonBottomViewModel = bottomOf(news);
        return viewModel;
    }

    /** The bottom row: channel name, publish time, label and comment count. */
    private static CommonBottomViewModel bottomOf(News_list news) {
        CommonBottomViewModel bottom = new CommonBottomViewModel();
        bottom.className = news.ClassCn;
        bottom.publishTime = news.PublishTime;
        bottom.tag = firstNonEmpty(news.biaoqian);
        // The text count wins over the numeric one. With replynumber empty and reply 0,
        // commentNumber is not set here.
        if (!TextUtils.isEmpty(news.replynumber)) {
            bottom.commentNumber = news.replynumber;
        } else if (news.reply > 0) {
            bottom.commentNumber = String.valueOf(news.reply);
        }
        return bottom;
    }

    /**
     * The title, led by the item's title tag (e.g. "独家") in the tag's colours when it has one. Colours that do not
     * parse are left out.
     */
    static SpannableStringBuilder titleWithTag(News_list news) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(news.titleTag)) {
            // A tag of only spaces adds nothing, so no stray space comes before the title.
            String tag = news.titleTag.trim();
            if (!tag.isEmpty()) {
                text.append(tag);
                Integer color = parseColor(news.titleTagColor);
                if (color != null) {
                    // Spans cover only the tag's characters. EXCLUSIVE_EXCLUSIVE keeps the space
                    // and title appended later from taking the colours.
                    text.setSpan(new ForegroundColorSpan(color), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                Integer background = parseColor(news.titleTagBackgroundColor);
                if (background != null) {
                    text.setSpan(new BackgroundColorSpan(background), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Appended after the spans are set, so the gap carries no colour.
                text.append(' ');
            }
        }
        if (news.title != null) {
            text.append(news.title);
        }
        return text;
    }

    /** "#rrggbb", "rrggbb", "#aarrggbb" or a colour name; null when empty or not a colour. */
    private static Integer parseColor(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        String color = value.trim();
        // Bare hex of 6 or 8 digits gets a '#', e.g. "ff0000" becomes "#ff0000". Names such as
        // "red" pass through unchanged.
        if (!color.startsWith("#") && color.matches("[0-9a-fA-F]{6}|[0-9a-fA-F]{8}")) {
            color = "#" + color;
        }
        try {
            // Color.parseColor throws IllegalArgumentException for unknown names and bad lengths,
            // e.g. "#fff"; that gives null.
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The item's router. A column id that is not a number (getRouter() parses it) is left out of the router rather
     * than failing the whole list.
     */
    private static BaseRouter routerOf(News_list news) {
        try {
            // A first NumberFormatException is retried once with ColId emptied; one from the
            // second call is not caught.
            return news.getRouter();
        } catch (NumberFormatException e) {
            String columnId = news.ColId;
            // The item's ColId changes only for the retry.
            news.ColId = "";
            try {
                return news.getRouter();
            } finally {
                // Restored in finally, so the item keeps its ColId even when the retry throws.
                news.ColId = columnId;
            }
        }
    }

    private static String formatDay(long time) {
        // No time gives the empty tag, so all such items share one group.
        if (time <= 0) {
            return "";
        }
        // 1700000000 is below the threshold, so it is read as seconds and multiplied by 1000.
        // 1700000000000 is kept as milliseconds.
        long millis = time < MILLIS_THRESHOLD ? time * 1000L : time;
        // A new SimpleDateFormat per call, since instances are not thread-safe. The day follows
        // the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /** The first value that is not null or empty, or null. */
    private static String firstNonEmpty(String... values) {
        // Argument order is the priority order.
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return null;
    }
}
