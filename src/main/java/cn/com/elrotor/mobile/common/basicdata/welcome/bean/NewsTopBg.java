/*
 * Carries the news header theme as nullable strings for images and colors, plus one isUsed flag,
 * all filled by Gson. Most fields accept a snake_case key or a camelCase alternate. Gson writes
 * the first name, so a saved copy reads back through the same mapping. equals and hashCode cover
 * all fifteen values, so two equal themes also share a hash code.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.bean;

import cn.com.elrotor.mobile.base.util.NotProguard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Header theme of the news page (images and colors), from the welcome answer or the app config.
 * It is saved as JSON in preferences and read back with Gson. equals compares every value, so
 * ThemeManager skips a theme equal to the one already applied.
 */
@NotProguard
public class NewsTopBg {

    /**
     * Header title image.
     */
    @SerializedName(value = "icon_android", alternate = {"iconAndroid"})
    @Expose
    public String iconAndroid;

    /**
     * Header background image.
     */
    @SerializedName(value = "bg_android", alternate = {"bgAndroid"})
    @Expose
    public String bgAndroid;

    /**
     * Navigation bar background color.
     */
    @SerializedName("bg_android_nav")
    @Expose
    public String bg_android_nav;

    /**
     * Either the snake_case key or its camelCase alternate fills this field; if both appear in one
     * object, Gson keeps whichever comes later.
     */
    @SerializedName(value = "color_column_text_normal", alternate = {"colorColumnTextNormal"})
    @Expose
    public String colorColumnTextNormal;

    @SerializedName(value = "color_column_text_selected", alternate = {"colorColumnTextSelected"})
    @Expose
    public String colorColumnTextSelected;

    @SerializedName(value = "color_column_text_underline", alternate = {"colorColumnTextUnderline"})
    @Expose
    public String colorColumnTextUnderline;

    @SerializedName(value = "icon_head_search", alternate = {"iconHeadSearch"})
    @Expose
    public String iconHeadSearch;

    /**
     * Unlike their neighbours, this field and the two publish fields below have no alternate, so
     * only the exact snake_case key fills them and a camelCase key leaves them null.
     */
    @SerializedName("icon_head_news_paper")
    @Expose
    public String icon_head_news_paper;

    @SerializedName("news_top_publish")
    @Expose
    public String news_top_publish;

    @SerializedName("news_top_publish_close")
    @Expose
    public String news_top_publish_close;

    @SerializedName(value = "icon_head_user", alternate = {"iconHeadUser"})
    @Expose
    public String iconHeadUser;

    @SerializedName(value = "icon_head_column", alternate = {"iconHeadColumn"})
    @Expose
    public String iconHeadColumn;

    /**
     * Today-sign button image when signed.
     */
    @SerializedName(value = "news_top_today_signed", alternate = {"newsTopTodaySigned"})
    @Expose
    public String newsTopTodaySigned;

    /**
     * Today-sign button image when not signed.
     */
    @SerializedName(value = "news_top_today_unsign", alternate = {"newsTopTodayUnsign"})
    @Expose
    public String newsTopTodayUnsign;

    /**
     * Whether this header theme is in use.
     */
    @SerializedName(value = "is_used", alternate = {"isUsed"})
    @Expose
    public boolean isUsed;

    /**
     * getClass rather than instanceof keeps a subclass instance from equalling a NewsTopBg, and
     * Objects.equals treats two nulls as equal, so unset images compare alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NewsTopBg that = (NewsTopBg) o;
        // isUsed is compared too, so a theme that differs only in its used flag still counts as a
        // change.
        return isUsed == that.isUsed
                && Objects.equals(iconAndroid, that.iconAndroid)
                && Objects.equals(bgAndroid, that.bgAndroid)
                && Objects.equals(bg_android_nav, that.bg_android_nav)
                && Objects.equals(colorColumnTextNormal, that.colorColumnTextNormal)
                && Objects.equals(colorColumnTextSelected, that.colorColumnTextSelected)
                && Objects.equals(colorColumnTextUnderline, that.colorColumnTextUnderline)
                && Objects.equals(iconHeadSearch, that.iconHeadSearch)
                && Objects.equals(icon_head_news_paper, that.icon_head_news_paper)
                && Objects.equals(news_top_publish, that.news_top_publish)
                && Objects.equals(news_top_publish_close, that.news_top_publish_close)
                && Objects.equals(iconHeadUser, that.iconHeadUser)
                && Objects.equals(iconHeadColumn, that.iconHeadColumn)
                && Objects.equals(newsTopTodaySigned, that.newsTopTodaySigned)
                && Objects.equals(newsTopTodayUnsign, that.newsTopTodayUnsign);
    }

    @Override
    public int hashCode() {
        // Hashes the same fifteen values that equals compares; a new field must go into both, or
        // equal objects could get different hash codes.
        return Objects.hash(iconAndroid, bgAndroid, bg_android_nav, colorColumnTextNormal,
                colorColumnTextSelected, colorColumnTextUnderline, iconHeadSearch,
                icon_head_news_paper, news_top_publish, news_top_publish_close, iconHeadUser,
                iconHeadColumn, newsTopTodaySigned, newsTopTodayUnsign, isUsed);
    }
}
