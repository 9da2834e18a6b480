/*
 * Keeps the app's small persistent settings, flags and cached strings in Android SharedPreferences
 * files, each file named by one of the constants below and each value under a fixed string key.
 * Every method is static and opens its file through BaseApplication.INSTANCE, so most Context
 * arguments go unused; clearUserInfo is the only method that uses its own. Getters pass a default
 * that stands for "never stored", and setters write one or a few keys and commit synchronously.
 * Paired getters and setters must agree on file and key, including keys built from prefixes or
 * positions. A few reads combine entries, such as isVVip matching the stored uid against a JSON
 * list.
 */
package cn.com.elrotor.mobile.base.preferencefile;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.util.FileUtils;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.base.util.SecretUtil;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.MyToast;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 此类用于存储默认的SharedPreferences数据
 */
public class SharedPreferencesTools {

    /**
     * Name of the shared settings file; many unrelated keys live here, such as push flags, text
     * size, the vvip-user list, the a1 token and the allowed schemes, so any new key must not
     * reuse an existing name.
     */
    private static final String SP_CONFIG = "CONFIG";
    /**
     * Public so other code can read or write the lazy-loading flag in the CONFIG file directly;
     * isLazyLoadingEnabled reads it with a default of true.
     */
    public static final String IS_LAZY_LOADING_ENABLED = "is_lazy_loading_enabled";
    private static final String SP_NEW_VERSION = "new_version";
    private static final String SP_NEW_VERSION_CODE = "new_version_code";
    private static final String SP_NEWS_REFRESH_TIME = "news_refresh_time";
    private static final String SP_CONTACT = "news_concact";
    /**
     * File for per-list timestamps whose keys are built as position, a dash and an id by
     * getLastTime and setLastTime.
     */
    private static final String SP_LAST_TIME = "lasttime";
    /**
     * File shared by the column backup, the column type list, the column version, the if_seted
     * flag and the Dingyue_ID_NUM counter.
     */
    private static final String SP_COLUMN = "lanmu";
    /**
     * Same value as APP_UPDATE, so the update date, the latest-version flag, the auto_update flag
     * and the new version strings all sit in one preferences file.
     */
    private static final String SP_UPDATE = "update";
    private static final String SP_CITY_COLUMN = "current_city";
    private static final String SP_AREAS_REFRESH_TIME = "news_areas_refresh_time";
    /**
     * Guide flags file: each guide key is true (show) until cancelGuide writes false. The
     * PAPER_GUIDE file keeps its own separate set.
     */
    private static final String SP_GUIDE = "help";
    private static final String APP_UPDATE = "update";
    /**
     * isShowGuide answers false for this key before it reads storage, so this guide reports as not
     * to be shown whatever is stored.
     */
    public static final String GUIDE_NEWS_OPERATIONS = "guide_new_operations";
    public static final String GUIDE_DETAIL_BACK = "to_back";
    public static final String GUIDE_VERSION = "showhelp_8_0";
    public static final String GUIDE_DETAIL_TEXTSIZE = "guide_detail_textsize";
    // SHAREDPREFERENCE ID
    public static final String SP_USER = "USERINFO";
    /**
     * One file holds both a boolean per read news id and the newsList string, so a news id must
     * never equal "newsList".
     */
    public static final String SP_NEWS_READ_HISTORY = "NEWS_READ_HISTORY_V2";
    /**
     * File used as a string cache keyed by caller-chosen ids through getNetworkApiDataString and
     * setNetworkApiDataString.
     */
    public static final String SP_NETWORK_API_DATA_CACHED = "network_api_module_basic_data_preference";
    public static final String XHNH_CACHE_MAIN = "xhnh_cache_main";
    public static final String XIANG_YING_CACHE_MAIN = "xiang_ying_cache_main";

    /**
     * File holding the downloaded css and js overrides; getNewsDetailCss and getNewsDetailJs fall
     * back to bundled asset files when these keys are absent.
     */
    public static final String SP_NEWS_DETAIL_CSS_JS = "NEWS_DETAIL_CSS_JS";
    //是否显示收藏的跳转菜道
    private static final String XYX_JUMP_CHANNEL = "xyx_jum_channel";
    private static final String XYX_SERVICES_JUMP_CHANNEL = "xyx_services_jum_channel";
    public static final String XHNH_CACHE = "xhnh_cache";
    public static final String XIANG_YING_CACHE = "xiang_ying_cache";
    /**
     * Key for the epoch millis of the last notification-permission dialog; it reads as -1 until
     * the first setNotificationDialogShowTime.
     */
    private static final String NOTIFICATION_DIALOG_SHOW_TIME = "notification_dialog_show_time";
    // THEME
    private static final String THEME_MAIN_TAB = "theme_main_tab";
    private static final String THEME_NEWS_TOP = "theme_news_top";
    /**
     * File for the generic typed entries; each id should keep one type, because reading it with a
     * different type getter makes SharedPreferences throw ClassCastException.
     */
    public static final String SP_COMMON_DATA = "common_data";

    private static final String HUODONG = "huodong";

    private static final String PAPER_GUIDE = "paper_help";

    private static final String PUBLISH = "publish";

    /**
     * File for read-news entries keyed as newsId_ or newsLocation_ plus the news id.
     */
    private static final String READ_SP_CONFIG = "READ_CONFIG";

    /**
     * File for the location entries that setLocation writes in one commit and the getLocation
     * methods read back.
     */
    private static final String SP_LOCATION = "CURRENTCITY";

    /**
     * File for like flags; the comment-, news- and witness- prefixes keep ids of different content
     * kinds from colliding, e.g. news 5 and comment 5 use distinct keys.
     */
    private static final String SP_ZAN = "dianzan";

    private static final String SP_MESSAGE = "message";

    private static final String IS_PUSH_ENABLED_V2 = "is_push_enabled_v2";

    private static final String SP_PUSH_DEVICE_TOKEN = "push_device_token";

    private static final String SP_IF_THE_LATEST_VERSION = "the_latest_version";

    private static final String SP_PUSH = "push";

    /**
     * Key of the stored JSON text that getAllowScheme parses and hasAllowScheme tests for
     * emptiness.
     */
    private static final String SP_ALLOW_SCHEME = "all_scheme";
    //是否开启大屏模式
    private static final String XHN_BIG_SCREEN_MODE_ENABLE = "xhn_big_screen_mode_enable";

    /**
     * The Context argument is ignored; the write goes to the application-wide SP_GUIDE file and is
     * committed before the method returns.
     */
    public static void cancelGuide(Context mContext, String guideKey) {
        // Marks the guide named by guideKey as seen; isShowGuide then returns false for it.
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_GUIDE, Context.MODE_PRIVATE).edit();
        editor.putBoolean(guideKey, false);
        editor.commit();
    }

    /**
     * Counterpart of isShowPaperGuide in the separate PAPER_GUIDE file: afterwards the key reads
     * false instead of its default true, and guide keys of the same name in SP_GUIDE are
     * unaffected.
     */
    public static void cancelPaperGuide(Context context, String guideKey) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(PAPER_GUIDE, Context.MODE_PRIVATE).edit();
        editor.putBoolean(guideKey, false);
        editor.commit();
    }

    /**
     * Removes every key in the USERINFO file, including oauth_token, uid and logintype, so
     * isLogin, isVVip and isThirdLogin all return false afterwards. Unlike the other methods it
     * opens the file through the passed Context, which must be non-null. The LAST_LOGIN file read
     * by getLastUserName is left intact.
     */
    public static void clearUserInfo(Context mContext) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(SP_USER, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Returns 0 until setAreasRefreshLastTime has stored a value, so the elapsed time since it
     * equals the full current epoch millis on a fresh install.
     */
    public static long getAreasRefreshLastTime(Context mContext) {
        return BaseApplication.INSTANCE.getSharedPreferences(SP_AREAS_REFRESH_TIME, Context.MODE_PRIVATE).getLong("area_refresh",
                0L);
    }

    /**
     * On a big screen Tools.isBigScreen short-circuits to true without reading storage; otherwise
     * the auto_update flag is read, false until setAutoUpdate stores a value.
     */
    public static boolean getAutoUpdate() {
        //TODO 大屏场景下，强制不提示下载
        if(Tools.isBigScreen()){
            return  true;
        }
        return BaseApplication.INSTANCE.getSharedPreferences(APP_UPDATE, Context.MODE_PRIVATE).getBoolean("auto_update", false);
    }

    /**
     * 获取栏目备份信息
     *
     * @param mContext
     * @return
     */
    public static String getColumnBackup(Context mContext) {
        return BaseApplication.INSTANCE.getSharedPreferences(SP_COLUMN, Context.MODE_PRIVATE).getString("column", "");
    }

    /**
     * Reads the comma-separated list written by setColumnType; with nothing stored the built-in
     * default splits into six names. It returns null only when an empty string was stored, because
     * getString then yields that empty string instead of the default.
     */
    public static String[] getColumnType(Context mContext) {
        String type = BaseApplication.INSTANCE.getSharedPreferences(SP_COLUMN, Context.MODE_PRIVATE).getString("columnType",
                "推荐,省直,市州,区县,校企,市直");
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        return type.split(",");
    }

    /**
     * Reads as 1 until setColumnVersion stores another number.
     */
    public static int getColumnVersion(Context mContext) {
        return BaseApplication.INSTANCE.getSharedPreferences(SP_COLUMN, Context.MODE_PRIVATE).getInt("columnVersion", 1);
    }

    /**
     * 获取文件内多条指定数据（必须本地）
     *
     * @param readId     数据id
     * @param defalutStr 默认值
     * @return
     */
    public static boolean getCommonDataBoolean(String readId, Boolean defalutStr) {
        // The Boolean default is unboxed for getBoolean, so callers must pass a non-null value.
        return BaseApplication.INSTANCE.getSharedPreferences(SP_COMMON_DATA, Context.MODE_PRIVATE).getBoolean(readId, defalutStr);
    }

    /**
     * 获取文件内多条指定数据（必须本地）
     *
     * @param readId      数据id
     * @param defalutStr: 默认值
     * @return
     */
    public static int getCommonDataInt(String readId, int defalutStr) {
        // Reading an id that setCommonDataString or setCommonDataBoolean stored makes getInt throw
        // ClassCastException; each id must be read with the getter matching its setter.
        return BaseApplication.INSTANCE.getSharedPreferences(SP_COMMON_DATA, Context.MODE_PRIVATE).getInt(readId, defalutStr);
    }

    /**
     * 获取文件内多条指定数据（必须本地）
     *
     * @param readId      数据id
     * @param defalutStr: 默认值
     * @return
     */
    public static String getCommonDataString(String readId, String defalutStr) {
        return BaseApplication.INSTANCE.getSharedPreferences(SP_COMMON_DATA, Context.MODE_PRIVATE).getString(readId, defalutStr);
    }

    public static String getContact(Context mContext) {
        return BaseApplication.INSTANCE.getSharedPreferences(SP_CONTACT, Context.MODE_PRIVATE).getString("contact_json", "");
    }

    public static String getCurSelectCity(Context mContext) {
        return BaseApplication.INSTANCE.getSharedPreferences(SP_CITY_COLUMN, Context.MODE_PRIVATE).getString("city", "");
    }

    /**
     * 获取订阅ID
     *
     * @param mContext
     * @return classid
     */
    public static int getDingyueClassidByAutoPlus(Context mContext) {
        // Acts as a persistent counter: it reads the last issued id, which is 100000000 when none
        // is stored, adds one, stores it and returns it. The first call therefore yields
        // 100000001, the next 100000002, and so on across restarts.
        int classId = BaseApplication.INSTANCE.getSharedPreferences(SP_COLUMN, Context.MODE_PRIVATE).getInt("Dingyue_ID_NUM",
                100000000) + 1;
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_COLUMN, Context.MODE_PRIVATE).edit();
        editor.putInt("Dingyue_ID_NUM", classId);
        // The incremented value is committed before returning, so the next call continues from it
        // even after the process restarts.
        editor.commit();
        return classId;
    }

    public static String getGongShiGongGaoTypeId(Context mContext) {
        return BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getString("GongShiGongGaoTypeId", "");
    }

    public static String getHuodong(Context mContext) {
        return BaseApplication.INSTANCE.getSharedPreferences(HUODONG, Context.MODE_PRIVATE).getString("huodong", "");
    }

    public static String getHuodongDate(Context mContext) {
        return BaseApplication.INSTANCE.getSharedPreferences(HUODONG, Context.MODE_PRIVATE).getString("huodongDate", "");
    }

    public static String getIgnoreCity(Context mContext) {
        return BaseApplication.INSTANCE.getSharedPreferences(SP_CITY_COLUMN, Context.MODE_PRIVATE).getString("ignore", "");
    }

    public static boolean getIsAddPh() {
        return BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getBoolean("ph", false);
    }

    public static boolean getIsFirst() {
        // Defaults to true so a fresh install reads as a first launch; setIsFirst turns it false
        // and nothing in this class sets it back.
        return BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getBoolean("isFirst", true);
    }

    //收藏的跳转频道
    public static String getJumpNewsChannel() {
        return BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getString(XYX_JUMP_CHANNEL, "");
    }

    /**
     * Returns a boxed Boolean that is never null here, since getBoolean always yields a primitive
     * value.
     */
    public static Boolean getJumpServices() {
        return BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getBoolean(XYX_SERVICES_JUMP_CHANNEL, false);
    }




    /**
     * The key combines position and id, for example pos 3 and lastId "abc" give "3-abc". setLastTime
     * builds the key the same way; both must change together.
     */
    public static long getLastTime(Context mContext, String lastId, int pos) {
        return BaseApplication.INSTANCE.getSharedPreferences(SP_LAST_TIME, Context.MODE_PRIVATE).getLong(pos + "-" + lastId, 0l);
    }


    public static String getLastUserName(Context mContext) {
        String userName = "";
        // The read from the LAST_LOGIN file is wrapped so any exception is printed and the empty
        // string is returned instead. clearUserInfo does not touch this file, so the name survives
        // it.
        try {
            userName = BaseApplication.INSTANCE.getSharedPreferences("LAST_LOGIN", Context.MODE_PRIVATE).getString("username", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userName;
    }

    public static String getLocalCurSelectCity(Context mContext) {
        // Falls back to a fixed city name until setLocalCurSelectCity stores one; getCurSelectCity
        // reads a different key in the same file and defaults to empty instead.
        return BaseApplication.INSTANCE.getSharedPreferences(SP_CITY_COLUMN, Context.MODE_PRIVATE).getString("local_city", "长沙");
    }

    /**
     * Returns {latitude, longitude} as strings in that order, each "0" until setLocation stores
     * them.
     */
    public static String[] getLocation(Context mContext) {
        String[] address = new String[2];
        SharedPreferences sp = BaseApplication.INSTANCE.getSharedPreferences(SP_LOCATION, Context.MODE_PRIVATE);
        address[0] = sp.getString("LATITUDE", "0");
        address[1] = sp.getString("LONGITUDE", "0");
        return address;
    }

    /**
     * The array order is city, addr, province, rcity, district, country, which differs from
     * setLocation's parameter order; any missing entry is an empty string, so the array length is
     * always 6.
     */
    public static String[] getLocationAddress(Context mContext) {
        String[] address = new String[6];
        SharedPreferences sp = BaseApplication.INSTANCE.getSharedPreferences(SP_LOCATION, Context.MODE_PRIVATE);
        address[0] = sp.getString("CITY", "");
        address[1] = sp.getString("ADDR", "");
        address[2] = sp.getString("PROVINCE", "");
        address[3] = sp.getString("RCITY", "");
        address[4] = sp.getString("DISTRICT", "");
        address[5] = sp.getString("COUNTRY", "");
        return address;
    }

    public static String getLocationCityPlusDistrict(Context mContext) {
        SharedPreferences sp = BaseApplication.INSTANCE.getSharedPreferences(SP_LOCATION, Context.MODE_PRIVATE);
        // Concatenates RCITY and DISTRICT with no separator; if neither was stored the result is
        // the empty string.
        return sp.getString("RCITY", "") + sp.getString("DISTRICT", "");
    }

    public static String getMainTab(Context context) {
        return BaseApplication.INSTANCE.getSharedPreferences(THEME_MAIN_TAB, Context.MODE_PRIVATE).getString("main_tab", "");
    }

    public static int getMyMessageUnreadNum(Context context) {
        return BaseApplication.INSTANCE.getSharedPreferences(SP_MESSAGE, Context.MODE_PRIVATE).getInt("my_message_unread_num", 0);
    }

    public static String getNetworkApiDataString(String getId) {
        // An empty result means nothing is cached for this id; setNetworkApiDataString is the
        // matching writer.
        return BaseApplication.INSTANCE.getSharedPreferences(SP_NETWORK_API_DATA_CACHED, Context.MODE_PRIVATE).
                getString(getId, "");
    }

    /**
     * Returns {versionName, versionCode}. Before setNewVersion runs, both fall back to the
     * installed app's values from Tools, with the code converted to a string, so they then equal
     * the running version.
     */
    public static String[] getNewVersion(Context mContext) {
        SharedPreferences sp = BaseApplication.INSTANCE.getSharedPreferences(APP_UPDATE, Context.MODE_PRIVATE);
        String[] version = new String[2];
        version[0] = sp.getString(SP_NEW_VERSION, Tools.getVersion());
        version[1] = sp.getString(SP_NEW_VERSION_CODE, String.valueOf(Tools.getVersionCode()));
        return version;
    }

    public static String getNewsDetailCss(int commentType) {
        SharedPreferences sp = BaseApplication.INSTANCE.getSharedPreferences(SP_NEWS_DETAIL_CSS_JS, Context.MODE_PRIVATE);
        // The bundled asset is read on every call and serves as the default. With
        // BaseApplication.sIsXinhunan set, a stored css replaces it only when commentType is 1, so
        // commentType 2 gets the asset; otherwise any stored css replaces it whatever commentType
        // is.
        String currentStyle = FileUtils.getConfigFromAsserts(BaseApplication.INSTANCE, "newsDetail.css");
        if (BaseApplication.sIsXinhunan) {
            /**只有非投票非新闻的地址才替换的css样式，加载自己的 id = 1 是新闻详情*/
            if (commentType == 1) {
                currentStyle = sp.getString("css", currentStyle);
            }
        } else {
            currentStyle = sp.getString("css", currentStyle);
        }
        return currentStyle;
    }

    public static String getNewsDetailJs(int commentType) {
        SharedPreferences sp = BaseApplication.INSTANCE.getSharedPreferences(SP_NEWS_DETAIL_CSS_JS, Context.MODE_PRIVATE);
        // Same selection as getNewsDetailCss, with newsDetailPlus.js from assets as the default
        // and the js key holding the stored override.
        String currentJs = FileUtils.getConfigFromAsserts(BaseApplication.INSTANCE, "newsDetailPlus.js");
        if (BaseApplication.sIsXinhunan) {
            /**只有非投票非新闻的地址才替换的css样式，加载自己的 id = 1 是新闻详情*/
            if (commentType == 1)
                currentJs = sp.getString("js", currentJs);
        } else {
            currentJs = sp.getString("js", currentJs);
        }
        return currentJs;
    }

    public static boolean getNewsReadHistory(String newsId) {
        // Each read news id is its own boolean key, set true by setNewsReadHistory; an id never
        // stored reads false.
        return BaseApplication.INSTANCE.getSharedPreferences(SP_NEWS_READ_HISTORY, Context.MODE_PRIVATE).getBoolean(newsId, false);
    }


    public static long getNewsRefreshTime(Context mContext, String classid) {
        // The default is the current time, not 0, so a classid that was never refreshed reads as
        // refreshed just now: the current time minus the result is about 0.
        return BaseApplication.INSTANCE.getSharedPreferences(SP_NEWS_REFRESH_TIME, Context.MODE_PRIVATE)
                .getLong(classid, System.currentTimeMillis());
    }

    public static String getNewsTopbg(Context context) {
        return BaseApplication.INSTANCE.getSharedPreferences(THEME_NEWS_TOP, Context.MODE_PRIVATE).getString("news_top_bg", "");
    }

    /**
     * 获取最近一次弹出提醒用户打开通知权限的时间
     *
     * @return
     */
    public static long getNotificationDialogShowTime() {
        // Reads -1 when the dialog has never been shown; setNotificationDialogShowTime stores
        // System.currentTimeMillis.
        return BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getLong(NOTIFICATION_DIALOG_SHOW_TIME, -1);
    }

    /**
     * Copies every entry of the named file into a new HashMap. It returns null, not an empty map,
     * when the file has no entries. Each value is cast to String, so the named file must hold only
     * strings or a ClassCastException is thrown.
     */
    public static Map<String, String> getPreferences(Context mContext, String name) {
        Map<String, String> preferences = new HashMap<String, String>();

        Map map = BaseApplication.INSTANCE.getSharedPreferences(name, Context.MODE_PRIVATE).getAll();
        if (map != null && map.size() > 0) {
            Set keySet = map.keySet();
            Iterator it = keySet.iterator();

            while (it.hasNext()) {
                String key = (String) it.next();
                String value = (String) map.get(key);
                preferences.put(key, value);
            }
        } else {
            return null;
        }

        return preferences;
    }

    public static String getPublishData() {
        return BaseApplication.INSTANCE.getSharedPreferences(PUBLISH, Context.MODE_PRIVATE).getString("publish", "");
    }

    public static String getPushDeviceToken() {
        return BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getString(SP_PUSH_DEVICE_TOKEN, "");
    }

    public static Boolean getPushEnable() {
        // Push counts as enabled until setPushEnable stores false.
        return BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getBoolean(IS_PUSH_ENABLED_V2, true);
    }

    public static String getReadHistoryList() {
        // Returns the raw newsList string stored by setReadHistoryList, or the empty string when
        // none was stored.
        return BaseApplication.INSTANCE.getSharedPreferences(SP_NEWS_READ_HISTORY, Context.MODE_PRIVATE).getString("newsList", "");
    }

    public static String getReadNewsID(Context context, String id) {
        // Returns "-1" when the id was never recorded. setReadNewsID and setReadNewsDetail store
        // the id itself, so id "42" is kept under key newsId_42 with value "42" and a later read
        // returns "42".
        return BaseApplication.INSTANCE.getSharedPreferences(READ_SP_CONFIG, Context.MODE_PRIVATE).getString("newsId_" + id, "-1");
    }

    public static String getReadNewsLocation(Context context, String id) {
        // Only setReadNewsDetail writes this key; "-1" means no position was stored for the id.
        return BaseApplication.INSTANCE.getSharedPreferences(READ_SP_CONFIG, Context.MODE_PRIVATE).getString("newsLocation_" + id,
                "-1");
    }

    public static String getRealCtiy(Context context) {
        return BaseApplication.INSTANCE.getSharedPreferences(SP_LOCATION, Context.MODE_PRIVATE).getString("RCITY", "");
    }

    public static int getRecordMaxDuration(Context mContext) {
        // The value is in milliseconds: the default is 60 * 1000 = 60000, and setRecordMaxDuration
        // stores seconds multiplied by 1000.
        return BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getInt("record_max_duration",
                60 * 1000);
    }

    public static String getRefreshText(Context context) {
        return BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getString("refresh_text", "");
    }

    public static int getTextSize(Context mContext) {
        // Reads as 2 until setTextSize stores another value.
        return BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getInt("textSize", 2);
    }

    public static String getUUIDForDeviceID(Context mContext) {
        return BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getString("UUIDForDeviceID", "");
    }

    public static String getUpdateDate(Context mContext) {
        return BaseApplication.INSTANCE.getSharedPreferences(SP_UPDATE, Context.MODE_PRIVATE).getString("updateDateInMills", "");
    }

    public static String getUserInfo(Context mContext, String key) {
        return BaseApplication.INSTANCE.getSharedPreferences(SP_USER, Context.MODE_PRIVATE).getString(key, "");
    }

    public static String getUuidToken(Context context) {
        // Returns the value setUuidToken derived through SecretUtil from the device id and the
        // socket token, not the raw token; it is empty until setUuidToken runs.
        return BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getString("a1", "");
    }

    public static String[] getVVip(Context context) {
        // Splits the stored vvip-user text on commas and returns null when nothing is stored.
        // isVVip reads the same key through a JSON parse.
        String vvipUsers = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getString("vvip-user", "");
        if (!TextUtils.isEmpty(vvipUsers)) {
            return vvipUsers.split(",");
        }
        return null;
    }

    public static String getVideoUploadTypeNow(Context context) {
        return BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getString("video_upload_type_now", "");
    }

    public static boolean getXhnBigScreenModeEnable() {
        return BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE)
                .getBoolean(XHN_BIG_SCREEN_MODE_ENABLE, false);
    }

    public static String get_zmt_copy_url(Context context) {
        return BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getString("zmt_copy_url", "");
    }

    public static String get_zmt_tuijian_name(Context context) {
        return BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getString("zmt_tuijian_name", "");
    }

    public static boolean hasSystemMessage(Context context) {
        return BaseApplication.INSTANCE.getSharedPreferences(SP_MESSAGE, Context.MODE_PRIVATE).getBoolean("has_system_message", false);
    }

    public static boolean ifLanmuSeted(Context mContext) {
        return BaseApplication.INSTANCE.getSharedPreferences(SP_COLUMN, Context.MODE_PRIVATE).getBoolean("if_seted", false);
    }

    public static boolean ifTheLatestVersion(Context context) {
        return BaseApplication.INSTANCE.getSharedPreferences(SP_UPDATE, Context.MODE_PRIVATE).getBoolean(SP_IF_THE_LATEST_VERSION,
                false);
    }

    public static boolean isCommentZan(Context context, String id) {
        // A VVIP user gets false without storage being read, whatever setCommentZan stored. Anyone
        // else reads the comment- flag, e.g. id 7 reads key comment-7.
        if (isVVip(context)) {
            return false;
        }
        return BaseApplication.INSTANCE.getSharedPreferences(SP_ZAN, Context.MODE_PRIVATE).getBoolean("comment-" + id, false);
    }

    public static boolean isLazyLoadingEnabled() {
        return BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).
                getBoolean(IS_LAZY_LOADING_ENABLED, true);
    }

    public static boolean isLogin(Context context) {
        // Login state depends solely on a non-empty oauth_token in the user file, so clearUserInfo
        // is enough to make this false.
        String token = SharedPreferencesTools.getUserInfo(BaseApplication.INSTANCE, "oauth_token");
        return !TextUtils.isEmpty(token);
    }

    public static boolean isNewsZan(Context context, String id) {
        // Same VVIP short-circuit as isCommentZan, reading the news- prefixed flag that setNewsZan
        // writes.
        if (isVVip(context)) {
            return false;
        }
        return BaseApplication.INSTANCE.getSharedPreferences(SP_ZAN, Context.MODE_PRIVATE).getBoolean("news-" + id, false);
    }

    public static boolean isShowGuide(Context mContext, String guideKey) {
        // guideKey must be non-null since equals is called on it. Any other key shows until
        // cancelGuide writes false for it.
        if (guideKey.equals(GUIDE_NEWS_OPERATIONS)) {
            return false;
        }
        return BaseApplication.INSTANCE.getSharedPreferences(SP_GUIDE, Context.MODE_PRIVATE).getBoolean(guideKey, true);
    }

    public static boolean isShowHuodong(Context mContext) {
        // Reads false until setShowHuodong stores true.
        return BaseApplication.INSTANCE.getSharedPreferences(HUODONG, Context.MODE_PRIVATE).getBoolean("isShow", false);
    }

    public static boolean isShowPaperGuide(Context context, String guideKey) {
        return BaseApplication.INSTANCE.getSharedPreferences(PAPER_GUIDE, Context.MODE_PRIVATE).getBoolean(guideKey, true);
    }

    /**
     * Any non-empty logintype other than "0" and "1" counts as third-party: "2" gives true, while
     * "1" or an empty value gives false.
     */
    public static boolean isThirdLogin(Context mContext) {
        String login_type = getUserInfo(mContext, "logintype");
        if (!TextUtils.isEmpty(login_type) && !login_type.equals("0") && !login_type.equals("1")) {
            return true;
        }
        return false;
    }

    /**
     * Parses vvip-user as a JSON array of integers and compares each element with the stored uid
     * parsed as an int; e.g. stored [12,34] with uid "34" gives true. It returns false when
     * nothing is stored, when the parse yields null, when no uid is stored, or when no element
     * matches.
     */
    public static boolean isVVip(Context context) {
        String vvipUsers = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getString("vvip-user", "");
        if (!TextUtils.isEmpty(vvipUsers)) {

            List<Integer> list = GsonUtils.fromLocalJson(vvipUsers,
                    new TypeToken<List<Integer>>() {
                    }.getType());
            if (list != null) {
                String uid = SharedPreferencesTools.getUserInfo(context, "uid");
                if (!TextUtils.isEmpty(uid)) {
                    // The stored uid must be decimal digits within int range; Integer.parseInt
                    // throws NumberFormatException otherwise, and nothing in this method catches
                    // it.
                    int uidInt = Integer.parseInt(uid);
                    for (int i = 0; i < list.size(); i++) {
                        if (uidInt == list.get(i).intValue()) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    public static boolean isWitnessZan(Context context, String id) {
        // Same VVIP short-circuit as isCommentZan, reading the witness- prefixed flag written by
        // setWitnessZan.
        if (isVVip(context)) {
            return false;
        }
        return BaseApplication.INSTANCE.getSharedPreferences(SP_ZAN, Context.MODE_PRIVATE).getBoolean("witness-" + id, false);
    }

    /**
     * Stores the raw JSON text that getAllowScheme parses as a list of strings; an empty string
     * makes hasAllowScheme return false.
     */
    public static void setAllowScheme(Context context, String allScheme) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).edit();
        editor.putString(SP_ALLOW_SCHEME, allScheme);
        editor.commit();
    }

    /**
     * 获取允许的所有application url scheme
     *
     * @param context
     * @return
     */
    public static List<String> getAllowScheme(Context context) {
        // With nothing stored, the app_ua_key string resource wrapped in brackets is used as the
        // JSON text. The stored or built text is then parsed, and app_ua_key is appended when it
        // is missing, so the returned list contains it in either case.
        SharedPreferences sharedPreferences = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE);
        String allowedSchemeJson = sharedPreferences.getString(SP_ALLOW_SCHEME, "");
        String appUaKey = BaseApplication.INSTANCE.getString(R.string.app_ua_key);
        if (TextUtils.isEmpty(allowedSchemeJson)) {
            allowedSchemeJson = "[" + appUaKey + "]";
        }
        List<String> schemes = GsonUtils.fromLocalJson(allowedSchemeJson, new TypeToken<List<String>>() {
        }.getType());
        if (!schemes.contains(appUaKey)) {
            schemes.add(appUaKey);
        }
        return schemes;
    }

    /** Whether a list of allowed schemes is stored (getAllowScheme gives the app's own alone otherwise). */
    public static boolean hasAllowScheme(Context context) {
        return !TextUtils.isEmpty(BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE)
                .getString(SP_ALLOW_SCHEME, ""));
    }

    public static void setAreasRefreshLastTime(Context mContext, long lastTime) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_AREAS_REFRESH_TIME, Context.MODE_PRIVATE)
                .edit();
        // Overwrites the single area_refresh timestamp read by getAreasRefreshLastTime.
        editor.putLong("area_refresh", lastTime);
        editor.commit();
    }

    public static void setAutoUpdate(boolean flag) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(APP_UPDATE, Context.MODE_PRIVATE).edit();
        editor.putBoolean("auto_update", flag);
        editor.commit();
    }

    public static void setColumnBackup(Context mContext, String lanmu) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_COLUMN, Context.MODE_PRIVATE).edit();
        editor.putString("column", lanmu);
        editor.commit();
    }

    /**
     * Expects comma-separated names because getColumnType splits on commas; storing an empty
     * string makes getColumnType return null rather than the default list.
     */
    public static void setColumnType(Context mContext, String lanmu) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_COLUMN, Context.MODE_PRIVATE).edit();
        editor.putString("columnType", lanmu);
        editor.commit();
    }

    public static void setColumnVersion(Context mContext, int version) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_COLUMN, Context.MODE_PRIVATE).edit();
        editor.putInt("columnVersion", version);
        editor.commit();
    }


    /**
     * A comment like is only ever set to true here; isCommentZan reads the same comment- key
     * unless the user is VVIP.
     */
    public static void setCommentZan(Context context, String commentId) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_ZAN, Context.MODE_PRIVATE).edit();
        editor.putBoolean("comment-" + commentId, true);
        editor.commit();
    }

    /**
     * 通过id存储存储一条数据（必须存储到本地）
     *
     * @param readId   数据id:
     * @param readStr: 数据值
     * @return
     */
    public static void setCommonDataBoolean(String readId, boolean readStr) {
        // Pairs with getCommonDataBoolean; storing a boolean under an id previously used by
        // another type replaces that value.
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_COMMON_DATA, Context.MODE_PRIVATE).edit();
        editor.putBoolean(readId, readStr);
        editor.commit();
    }

    /**
     * 通过id存储存储一条数据（必须存储到本地）
     *
     * @param readId   数据id:
     * @param readStr: 数据值
     * @return
     */
    public static void setCommonDataInt(String readId, int readStr) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_COMMON_DATA, Context.MODE_PRIVATE).edit();
        editor.putInt(readId, readStr);
        editor.commit();
    }

    /**
     * 通过id存储存储一条数据（必须存储到本地）
     *
     * @param readId   数据id:
     * @param readStr: 数据值
     * @return
     */
    public static void setCommonDataString(String readId, String readStr) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_COMMON_DATA, Context.MODE_PRIVATE).edit();
        editor.putString(readId, readStr);
        editor.commit();
    }

    public static void setContact(Context mContext, String contact_json) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_CONTACT, Context.MODE_PRIVATE).edit();
        editor.putString("contact_json", contact_json);
        editor.commit();
    }

    public static void setCurSelectCity(Context mContext, String address) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_CITY_COLUMN, Context.MODE_PRIVATE).edit();
        editor.putString("city", address);
        editor.commit();
    }

    public static void setGongShiGongGaoTypeId(Context mContext, String GongShiGongGaoTypeId) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).edit();
        editor.putString("GongShiGongGaoTypeId", GongShiGongGaoTypeId);
        editor.commit();
    }

    public static void setHuodong(Context mContext, String huodong) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(HUODONG, Context.MODE_PRIVATE).edit();
        editor.putString("huodong", huodong);
        editor.commit();
    }

    public static void setHuodongDate(Context mContext, String huodongDate) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(HUODONG, Context.MODE_PRIVATE).edit();
        editor.putString("huodongDate", huodongDate);
        editor.commit();
    }

    public static void setIfTheLatestVersion(Context context, boolean isLatest) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_UPDATE, Context.MODE_PRIVATE).edit();
        editor.putBoolean(SP_IF_THE_LATEST_VERSION, isLatest);
        editor.commit();
    }

    public static void setIgnoreCity(Context mContext, String address) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_CITY_COLUMN, Context.MODE_PRIVATE).edit();
        editor.putString("ignore", address);
        editor.commit();
    }

    /**
     * Each call flips the stored flag and toasts its new state, so two calls restore the original
     * value; no method here takes an explicit value for it.
     */
    public static void setIsAddPh() {
        SharedPreferences mSp = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE);
        // This toggles the flag: the stored value is read, inverted and written back, with the same
        // default as getIsAddPh.
        boolean isAdd = !mSp.getBoolean("ph", false);
        MyToast.show(BaseApplication.INSTANCE, isAdd ? "新年皮肤 : 开" : "新年皮肤 : 关");
        SharedPreferences.Editor editor = mSp.edit();
        editor.putBoolean("ph", isAdd);
        editor.commit();
    }

    public static void setIsFirst() {
        // Writes false once; getIsFirst then returns false on every later launch.
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).edit();
        editor.putBoolean("isFirst", false);
        editor.commit();
    }

    /**
     * 设置收藏的跳转频道
     *
     * @param channelId
     * @return
     */
    public static void setJumpNewsChannel(String channelId) {
        // Stores the channel id returned by getJumpNewsChannel, which is empty until this runs.
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).edit();
        editor.putString(XYX_JUMP_CHANNEL, channelId);
        editor.commit();
    }

    //是否跳转便民
    public static void setJumpServices(boolean flag) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).edit();
        editor.putBoolean(XYX_SERVICES_JUMP_CHANNEL, flag);
        editor.commit();
    }

    public static void setLanmuSeted(Context mContext) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_COLUMN, Context.MODE_PRIVATE).edit();
        editor.putBoolean("if_seted", true);
        editor.commit();
    }

    /**
     * Writes the username key of the USERINFO file, not the LAST_LOGIN file used by
     * setLastUserName, so clearUserInfo removes it. Any exception is printed and not rethrown.
     */
    public static void setLastNickName(Context mContext, String lastNickName) {
        try {
            SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_USER, Context.MODE_PRIVATE).edit();
            editor.putString("username", lastNickName);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setLastTime(Context mContext, String lastId, long lastTime, int pos) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_LAST_TIME, Context.MODE_PRIVATE).edit();
        // The key is the position, a dash and the id, e.g. pos 0 and id "x" give "0-x", matching
        // what getLastTime reads.
        editor.putLong(pos + "-" + lastId, lastTime);
        editor.commit();

    }

    public static void setLastUserName(Context mContext, String userName) {
        try {
            // Writes to the LAST_LOGIN file so the name survives clearUserInfo; any exception is
            // printed and not rethrown.
            SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences("LAST_LOGIN", Context.MODE_PRIVATE).edit();
            editor.putString("username", userName);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setLocalCurSelectCity(Context mContext, String address) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_CITY_COLUMN, Context.MODE_PRIVATE).edit();
        editor.putString("local_city", address);
        editor.commit();
    }

    /**
     * All eight keys go into one editor and one commit, so readers see either the old or the new
     * location as a whole. The parameter order differs from the index order of getLocationAddress.
     */
    public static void setLocation(Context context, String country, String lat, String lon, String province,
                                   String RCity,
                                   String city, String district, String addr) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_LOCATION, Context.MODE_PRIVATE).edit();
        editor.putString("COUNTRY", country);
        editor.putString("LATITUDE", lat);
        editor.putString("LONGITUDE", lon);
        editor.putString("PROVINCE", province);
        editor.putString("CITY", city);
        editor.putString("RCITY", RCity);
        editor.putString("DISTRICT", district);
        editor.putString("ADDR", addr);
        editor.commit();
    }

    public static void setMainTab(Context context, String mainTab) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(THEME_MAIN_TAB, Context.MODE_PRIVATE).edit();
        editor.putString("main_tab", mainTab);
        editor.commit();
    }


    public static void setMyMessageUnreadNum(Context context, int unreadMyMessage) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_MESSAGE, Context.MODE_PRIVATE).edit();
        editor.putInt("my_message_unread_num", unreadMyMessage);
        editor.commit();
    }

    public static void setNetworkApiDataString(String putId, String putValue) {
        // Overwrites any earlier cached value for putId; getNetworkApiDataString returns it until
        // it is replaced.
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_NETWORK_API_DATA_CACHED, Context.MODE_PRIVATE).edit();
        editor.putString(putId, putValue);
        editor.commit();
    }

    /**
     * Both values are stored as strings, so getNewVersion returns the code as text and callers
     * must parse it themselves.
     */
    public static void setNewVersion(Context mContext, String version, String versionCode) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(APP_UPDATE, Context.MODE_PRIVATE).edit();
        editor.putString(SP_NEW_VERSION, version);
        editor.putString(SP_NEW_VERSION_CODE, versionCode);
        editor.commit();
    }

    /**
     * The stored css is used by getNewsDetailCss instead of the asset file under the sIsXinhunan
     * and commentType rules described there.
     */
    public static void setNewsDetailCss(String css) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_NEWS_DETAIL_CSS_JS, Context.MODE_PRIVATE).edit();
        editor.putString("css", css);
        editor.commit();
    }

    /**
     * The stored js is used by getNewsDetailJs under the same rules as the css override.
     */
    public static void setNewsDetailJs(String js) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_NEWS_DETAIL_CSS_JS, Context.MODE_PRIVATE).edit();
        editor.putString("js", js);
        editor.commit();
    }

    public static void setNewsReadHistory(String newsId) {
        // Only true is ever written, keyed by the raw news id, so getNewsReadHistory reports every
        // id stored here as read.
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_NEWS_READ_HISTORY, Context.MODE_PRIVATE).edit();
        editor.putBoolean(newsId, true);
        editor.commit();
    }

    public static void setNewsRefreshTime(Context mContext, String classid, long refreshTime) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_NEWS_REFRESH_TIME, Context.MODE_PRIVATE)
                .edit();
        // Stores the refresh time per classid; getNewsRefreshTime returns the current time for any
        // classid without an entry.
        editor.putLong(classid, refreshTime);
        editor.commit();
    }

    public static void setNewsTopbg(Context context, String bg) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(THEME_NEWS_TOP, Context.MODE_PRIVATE).edit();
        editor.putString("news_top_bg", bg);
        editor.commit();
    }

    public static void setNewsZan(Context context, String newsId) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_ZAN, Context.MODE_PRIVATE).edit();
        // Marks the news- prefixed like flag; isNewsZan reads it unless the user is VVIP.
        editor.putBoolean("news-" + newsId, true);
        editor.commit();
    }

    /**
     * 设置最近一次弹出提醒用户打开通知权限对话框的时间
     *
     */
    public static void setNotificationDialogShowTime() {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).edit();
        // The timestamp is taken at call time, so the method records when the dialog was shown and
        // needs no argument.
        editor.putLong(NOTIFICATION_DIALOG_SHOW_TIME, System.currentTimeMillis());
        editor.commit();
    }

    public static void setPublishData(String data) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(PUBLISH, Context.MODE_PRIVATE).edit();
        editor.putString("publish", data);
        editor.commit();
    }

    public static void setPushDeviceToken(String token) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).edit();
        editor.putString(SP_PUSH_DEVICE_TOKEN, token);
        editor.commit();
    }

    public static void setPushEnable(boolean flag) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).edit();
        editor.putBoolean(IS_PUSH_ENABLED_V2, flag);
        editor.commit();
    }

    public static void setReadHistoryList(String newsList) {
        // Replaces the whole newsList string in the read-history file; the per-id booleans in the
        // same file are kept.
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_NEWS_READ_HISTORY, Context.MODE_PRIVATE).edit();
        editor.putString("newsList", newsList);
        editor.commit();
    }

    public static void setReadNewsDetail(Context context, String id, String Location) {
        // Stores the id and its position under two prefixed keys in one commit, so getReadNewsID
        // and getReadNewsLocation are updated together.
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(READ_SP_CONFIG, Context.MODE_PRIVATE).edit();
        editor.putString("newsId_" + id, id);
        editor.putString("newsLocation_" + id, Location);
        editor.commit();
    }

    public static void setReadNewsID(Context context, String id) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(READ_SP_CONFIG, Context.MODE_PRIVATE).edit();
        // Records only the id; any position stored earlier by setReadNewsDetail for the same id is
        // kept.
        editor.putString("newsId_" + id, id);
        editor.commit();
    }

    public static void setRecordMaxDuration(Context mContext, int maxDuration) {
        // The argument is in seconds and the stored value in milliseconds, so 30 becomes 30000. A
        // value of 5 or less is ignored and the previous value, or the 60000 default, remains.
        // Above 2147483 the multiplication overflows int.
        if (maxDuration > 5) {
            SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).edit();
            editor.putInt("record_max_duration", maxDuration * 1000);
            editor.commit();
        }
    }

    public static void setRefreshText(Context context, String refresh_text) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).edit();
        editor.putString("refresh_text", refresh_text);
        editor.commit();
    }

    public static void setShowHuodong(Context mContext, boolean isShow) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(HUODONG, Context.MODE_PRIVATE).edit();
        editor.putBoolean("isShow", isShow);
        editor.commit();
    }

    public static void setSystemMessage(Context context, boolean hasMessage) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_MESSAGE, Context.MODE_PRIVATE).edit();
        editor.putBoolean("has_system_message", hasMessage);
        editor.commit();
    }

    public static void setTextSize(Context mContext, int textSize) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).edit();
        // Overwrites the value read by getTextSize, which defaults to 2.
        editor.putInt("textSize", textSize);
        editor.commit();
    }

    public static void setUUIDForDeviceID(Context mContext, String UUIDForDeviceID) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).edit();
        editor.putString("UUIDForDeviceID", UUIDForDeviceID);
        editor.commit();
    }

    public static void setUpdateDate(Context mContext, String date) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_UPDATE, Context.MODE_PRIVATE).edit();
        editor.putString("updateDateInMills", date);
        editor.commit();
    }

    public static void setUuidToken(final Context context, String socketToken) {

        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).edit();
        // The value stored under a1 is not the socket token itself but SecretUtil.startOneStep
        // applied to the device id and that token; getUuidToken returns this derived value.
        editor.putString("a1", SecretUtil.startOneStep(Tools.getDeviceId(), socketToken));
        editor.commit();

    }

    public static void setVVip(Context context, String vvipUsers) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).edit();
        // Stores the text unchanged: isVVip parses it as a JSON integer array, while getVVip
        // splits it on commas.
        editor.putString("vvip-user", vvipUsers);
        editor.commit();
    }

    //视频上传类型替换
    public static void setVideoUploadTypeNow(Context context, String video_upload_type_now) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).edit();
        editor.putString("video_upload_type_now", video_upload_type_now);
        editor.commit();
    }

    public static void setWitnessZan(Context context, String id) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_ZAN, Context.MODE_PRIVATE).edit();
        // Marks the witness- prefixed like flag; isWitnessZan reads it unless the user is VVIP.
        editor.putBoolean("witness-" + id, true);
        editor.commit();
    }

    public static void setXhnBigScreenModeEnable(boolean enable) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).edit();
        // Overwrites the big-screen flag that getXhnBigScreenModeEnable reads with a default of
        // false.
        editor.putBoolean(XHN_BIG_SCREEN_MODE_ENABLE, enable);
        editor.commit();
    }

    public static void set_zmt_copy_url(Context context, String zmt_copy_url) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).edit();
        editor.putString("zmt_copy_url", zmt_copy_url);
        editor.commit();
    }

    public static void set_zmt_tuijian_name(Context context, String zmt_tuijian_name) {
        SharedPreferences.Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).edit();
        editor.putString("zmt_tuijian_name", zmt_tuijian_name);
        editor.commit();
    }

}
