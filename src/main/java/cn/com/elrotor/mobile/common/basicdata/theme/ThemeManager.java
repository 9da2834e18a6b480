/*
 * Holds the news header's theme in a singleton of observable holders. Most are strings that carry
 * either a resource id written as decimal text or a value taken from theme data, and two hold the
 * composite tab-layout and today-sign themes. The constructor seeds the defaults and picks the
 * header fields by BaseApplication.sIsXinhunan, so some holders exist in only one mode. Views
 * subscribe through the observe methods, each of which wraps the view in a new observer bound to
 * the given lifecycle owner. applyTopBg, applyBottom and refreshTodaySign then set new values into
 * the holders that those views watch.
 */
package cn.com.elrotor.mobile.common.basicdata.theme;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.basicdata.theme.base.VocMutableLiveData;
import cn.com.elrotor.mobile.common.basicdata.theme.observer.ImageViewObserver;
import cn.com.elrotor.mobile.common.basicdata.theme.observer.RecyclerViewObserver;
import cn.com.elrotor.mobile.common.basicdata.theme.observer.TabLayoutObserver;
import cn.com.elrotor.mobile.common.basicdata.theme.observer.TextViewObserver;
import cn.com.elrotor.mobile.common.basicdata.theme.observer.TodaySignImageViewObserver;
import cn.com.elrotor.mobile.common.basicdata.theme.observer.UserAvatarViewObserver;
import cn.com.elrotor.mobile.common.basicdata.theme.observer.ViewGroupObserver;
import cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign.TodaySign;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsBottom;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsTopBg;

public final class ThemeManager {
    private static volatile ThemeManager instance;
    /**
     * Created only when sIsXinhunan is set at construction; otherwise it stays null, so
     * observeTopBg needs that mode, and applyTopBg skips the field.
     */
    private VocMutableLiveData<String> topBgImage;

    private VocMutableLiveData<String> headNameImage;

    /**
     * Created only when sIsXinhunan is not set, so observeNavBg needs that mode.
     */
    private VocMutableLiveData<String> navBgColor;

    /**
     * Created only when sIsXinhunan is not set, so observeHeadBg needs that mode.
     */
    private VocMutableLiveData<String> headBg;

    private VocMutableLiveData<String> shadowIndicator;

    /**
     * Holds the normal, selected and underline text colours in that order, as applyTopBg builds
     * them; the default has all three as null.
     */
    private VocMutableLiveData<TabLayoutObserver.TabLayoutTheme> tabLayoutTheme;

    private VocMutableLiveData<String> searchIcon;

    private VocMutableLiveData<String> userHeadIcon;

    private VocMutableLiveData<String> plusIcon;

    private VocMutableLiveData<String> titleColor;

    private VocMutableLiveData<String> newspaperIcon;

    private VocMutableLiveData<String> publishIcon;

    private VocMutableLiveData<String> publishCloseIcon;

    private VocMutableLiveData<String> themeTextColor;

    private VocMutableLiveData<String> tabTextColor;

    /**
     * The signed flag is copied from TodaySign when the theme is built, so it stays as it was
     * until refreshTodaySign or applyTopBg builds a new theme.
     */
    private VocMutableLiveData<TodaySignImageViewObserver.TodaySignTheme> todaySignTheme;

    /**
     * The lint suppression covers passing colour resource ids to getString below.
     */
    @SuppressLint("ResourceType")
    private ThemeManager() {
        if (BaseApplication.sIsXinhunan) {
            // Resource ids are stored as decimal strings so that they fit the same String holders
            // as the text values that applyTopBg sets later.
            topBgImage = new VocMutableLiveData<>(String.valueOf(R.mipmap.news_top_bg));
            headNameImage = new VocMutableLiveData<>(String.valueOf(R.drawable.news_top_title));
        } else {
            headNameImage = new VocMutableLiveData<>(String.valueOf(R.mipmap.news_head_name));
            navBgColor = new VocMutableLiveData<>(String.valueOf(R.color.trans));
            headBg = new VocMutableLiveData<>(String.valueOf(R.mipmap.app_news_head_bg));
        }

        // These holders are created in both modes, so they are never null after construction.
        shadowIndicator = new VocMutableLiveData<>(String.valueOf(R.drawable.shadow_indicator));
        tabLayoutTheme = new VocMutableLiveData<>(new TabLayoutObserver.TabLayoutTheme(null, null, null));
        searchIcon = new VocMutableLiveData<>(String.valueOf(R.drawable.search_svg));
        userHeadIcon = new VocMutableLiveData<>(String.valueOf(R.drawable.ic_icon_user_head));
        plusIcon = new VocMutableLiveData<>(String.valueOf(R.mipmap.icon_plus));
        // The colour resource is read as text through getString rather than as an int, so the
        // holder keeps a string.
        titleColor = new VocMutableLiveData<>(BaseApplication.INSTANCE.getResources().getString(R.color.fragment_title_color));
        newspaperIcon = new VocMutableLiveData<>(String.valueOf(R.drawable.indic_newspaper_svg));
        publishIcon = new VocMutableLiveData<>(String.valueOf(R.mipmap.news_indicator_publish));
        publishCloseIcon = new VocMutableLiveData<>(String.valueOf(R.mipmap.news_indicator_publish_close));
        themeTextColor = new VocMutableLiveData<>(BaseApplication.INSTANCE.getResources().getString(R.color.appThemeText));

        tabTextColor = new VocMutableLiveData<>(BaseApplication.INSTANCE.getResources().getString(R.color.tab_text_color));
        // The signed image comes first, then the unsigned one; refreshTodaySign reads them back by
        // field in that order.
        todaySignTheme = new VocMutableLiveData<>(new TodaySignImageViewObserver.TodaySignTheme(
                String.valueOf(R.drawable.action_bar_today_signed),
                String.valueOf(R.drawable.action_bar_today_unsign),
                TodaySign.getInstance().isSigned()
        ));
    }

    public static ThemeManager getInstance() {
        // Double-checked lazy creation, in which the volatile field lets other threads see the
        // instance only once it is fully built.
        if (instance == null) {
            synchronized (ThemeManager.class) {
                if (instance == null) {
                    instance = new ThemeManager();
                }
            }
        }
        return instance;
    }

    public void observeTitleColor(LifecycleOwner owner, TextView view) {
        // Each call adds a new observer, so calling it twice for one view registers that view
        // twice.
        TextViewObserver textViewObserver = new TextViewObserver(view);
        titleColor.observe(owner, textViewObserver);
    }

    public void observeNewspaperIcon(LifecycleOwner owner, ImageView view) {
        ImageViewObserver imageViewObserver = new ImageViewObserver(view);
        newspaperIcon.observe(owner, imageViewObserver);
    }

    public void observePublishCloseIcon(LifecycleOwner owner, ImageView view) {
        ImageViewObserver imageViewObserver = new ImageViewObserver(view);
        publishCloseIcon.observe(owner, imageViewObserver);
    }

    public void observePublishIcon(LifecycleOwner owner, ImageView view) {
        ImageViewObserver imageViewObserver = new ImageViewObserver(view);
        publishIcon.observe(owner, imageViewObserver);
    }

    public void observeSearchIcon(LifecycleOwner owner, ImageView view) {
        ImageViewObserver imageViewObserver = new ImageViewObserver(view);
        searchIcon.observe(owner, imageViewObserver);
    }

    public void observeShadowIndicator(LifecycleOwner owner, ImageView view) {
        ImageViewObserver imageViewObserver = new ImageViewObserver(view);
        shadowIndicator.observe(owner, imageViewObserver);
    }

    /*
        如果是签过到的，显示today_signed,如果没有签到过显示today_sign
     */
    public void observeTodaySignIcon(LifecycleOwner owner, ImageView view) {
        // The image pair and the signed flag arrive together in one value, so refreshTodaySign can
        // change only the flag through this same holder.
        TodaySignImageViewObserver todaySignImageViewObserver = new TodaySignImageViewObserver(view);
        todaySignTheme.observe(owner, todaySignImageViewObserver);
    }

    public void observeUserAvatar(LifecycleOwner owner, ImageView view) {
        // Binds the same userHeadIcon holder as observeUserHeadIcon, only with a different
        // observer type, so both kinds of view follow one value.
        UserAvatarViewObserver userAvatarViewObserver = new UserAvatarViewObserver(view);
        userHeadIcon.observe(owner, userAvatarViewObserver);
    }

    public void observeUserHeadIcon(LifecycleOwner owner, ImageView view) {
        ImageViewObserver imageViewObserver = new ImageViewObserver(view);
        userHeadIcon.observe(owner, imageViewObserver);
    }

    public void observeNavBg(LifecycleOwner owner, ViewGroup viewGroup) {
        // Always passes false as the observer's second argument, while observeHeadBg lets the
        // caller choose it.
        ViewGroupObserver viewGroupObserver = new ViewGroupObserver(viewGroup, false);
        navBgColor.observe(owner, viewGroupObserver);
    }


    public void observeHeadBg(LifecycleOwner owner, ViewGroup viewGroup, boolean isHeadBg) {
        ViewGroupObserver viewGroupObserver = new ViewGroupObserver(viewGroup, isHeadBg);
        headBg.observe(owner, viewGroupObserver);
    }

    public void observePlusIcon(LifecycleOwner owner, ImageView view) {
        ImageViewObserver imageViewObserver = new ImageViewObserver(view);
        plusIcon.observe(owner, imageViewObserver);
    }

    public void observeTabLayout(LifecycleOwner owner, MySmartTabLayout mySmartTabLayout,
                                 PagerAdapter adapter, ViewPager viewPager, boolean... isTabMargin) {
        // The flag is true only when exactly one boolean is passed, whatever its value: passing
        // false gives true, passing none gives false and passing two gives false.
        TabLayoutObserver tabLayoutObserver = new TabLayoutObserver(mySmartTabLayout, adapter, viewPager,
                isTabMargin != null && isTabMargin.length == 1);
        tabLayoutTheme.observe(owner, tabLayoutObserver);
    }

    public void observeTabTextColor(LifecycleOwner owner, RecyclerView recyclerView) {
        RecyclerViewObserver recyclerViewObserver = new RecyclerViewObserver(recyclerView);
        tabTextColor.observe(owner, recyclerViewObserver);
    }

    /**
     * The last applied top config, kept so that a repeat can be skipped.
     */
    private NewsTopBg topBg;

    public void applyTopBg(NewsTopBg newsTopBg){
        // Null input, or input equal by NewsTopBg.equals to the last applied config, changes
        // nothing.
        if (newsTopBg == null || newsTopBg.equals(topBg)){
            return;
        }
        // The null checks are needed because topBgImage, navBgColor and headBg exist in only one
        // mode each.
        if (headNameImage != null)           headNameImage.setValue(newsTopBg.iconAndroid);
        if (topBgImage != null)           topBgImage.setValue(newsTopBg.bgAndroid);
        if (navBgColor != null)           navBgColor.setValue(newsTopBg.bg_android_nav);
        // A new TabLayoutTheme is built each time from the normal, selected and underline column
        // colours.
        if (tabLayoutTheme != null)           tabLayoutTheme.setValue(new TabLayoutObserver.TabLayoutTheme(newsTopBg.colorColumnTextNormal, newsTopBg.colorColumnTextSelected, newsTopBg.colorColumnTextUnderline));
        if (searchIcon != null)           searchIcon.setValue(newsTopBg.iconHeadSearch);
        if (newspaperIcon != null)           newspaperIcon.setValue(newsTopBg.icon_head_news_paper);
        if (publishIcon != null)           publishIcon.setValue(newsTopBg.news_top_publish);
        if (publishCloseIcon != null)           publishCloseIcon.setValue(newsTopBg.news_top_publish_close);
        if (userHeadIcon != null)           userHeadIcon.setValue(newsTopBg.iconHeadUser);
        if (plusIcon != null)           plusIcon.setValue(newsTopBg.iconHeadColumn);
        // The title and the tab text both follow the selected column text colour.
        if (titleColor != null)           titleColor.setValue(newsTopBg.colorColumnTextSelected);
        // The header background and the shadow indicator are set to the transparent colour string
        // from resources instead of values from the config.
        if (headBg != null)           headBg.setValue(BaseApplication.INSTANCE.getResources().getString(R.string.transparent_color_string));
        if (shadowIndicator != null)           shadowIndicator.setValue(BaseApplication.INSTANCE.getResources().getString(R.string.transparent_color_string));
        if (tabTextColor != null)           tabTextColor.setValue(newsTopBg.colorColumnTextSelected);
        // The sign images change only when both are non-empty; otherwise the whole today-sign
        // theme, flag included, is left as it was.
        if (todaySignTheme != null && !TextUtils.isEmpty(newsTopBg.newsTopTodaySigned) && !TextUtils.isEmpty(newsTopBg.newsTopTodayUnsign)) {
            todaySignTheme.setValue(new TodaySignImageViewObserver.TodaySignTheme(
                    newsTopBg.newsTopTodaySigned,
                    newsTopBg.newsTopTodayUnsign,
                    TodaySign.getInstance().isSigned()
            ));
        }

        // Recorded only after every holder has been set, so a config that returned early is never
        // marked as applied.
        topBg = newsTopBg;
    }

    public void observeHeadNameImage(LifecycleOwner owner, ImageView view) {
        ImageViewObserver imageViewObserver = new ImageViewObserver(view);
        headNameImage.observe(owner, imageViewObserver);
    }

    public void observeTopBg(LifecycleOwner owner, ViewGroup viewGroup) {
        ViewGroupObserver viewGroupObserver = new ViewGroupObserver(viewGroup, false);
        topBgImage.observe(owner, viewGroupObserver);
    }

    public void observeThemeTextColor(LifecycleOwner owner, TextView textView) {
        TextViewObserver textViewObserver = new TextViewObserver(textView);
        themeTextColor.observe(owner, textViewObserver);
    }

    public void applyBottom(NewsBottom bottom) {
        // A null bottom is ignored, and only themeTextColor takes a value from it.
        if (bottom != null){
            themeTextColor.setValue(bottom.icon_text_color_selected);
        }
    }

    // 刷新签到
    public void refreshTodaySign() {
        // When no theme is held, this falls back to the built-in image pair with the current
        // signed flag.
        if (todaySignTheme.getValue() == null) {
            todaySignTheme.setValue(new TodaySignImageViewObserver.TodaySignTheme(
                    String.valueOf(R.drawable.action_bar_today_signed),
                    String.valueOf(R.drawable.action_bar_today_unsign),
                    TodaySign.getInstance().isSigned()
                    ));
        } else {
            // Only the signed flag changes. The images are read back as signedImage and unsignedImage
            // in the order the constructor takes them (signed first, then unsigned), so that order
            // must stay the same.
            todaySignTheme.setValue(new TodaySignImageViewObserver.TodaySignTheme(
                    todaySignTheme.getValue().signedImage,
                    todaySignTheme.getValue().unsignedImage,
                    TodaySign.getInstance().isSigned()
                    ));
        }
    }
}
