/*
 * Keeps one app-wide LiveData holding the user's chosen prefecture-level city and district, and
 * maps that pair to a subscription column id. getInstance() creates the instance lazily and sets
 * an empty pair at once, so getValue() is never null after the first call. setCityAndDistrict()
 * sets the value synchronously, while postCityAndDistrict() queues it for the main thread.
 * findCityColumnId() reads the current pair and loads all subscription rows from the database. It
 * tries a district match first, then a city match, and returns the matching classid as a string or
 * "" when nothing matches.
 */
package cn.com.elrotor.mobile.common.livedata;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.lifecycle.LiveData;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;

import java.util.List;

/**
 * description: 记录当前用户选择的地级市和区县，通过findCityColumnId()获取对应的订阅项Id，没有则为空字符串
 */

public class ChangeCityColumnLiveData extends LiveData<ChangeCityColumnLiveData.CityAndDistrict> {

    public static final String DISTRICT_SUFFIX = "区";
    public static final String COUNTY_SUFFIX = "县";
    public static final String CITY_SUFFIX = "市";

    /**
     * Name:id pairs for city-level columns, separated by semicolons. The code only searches this
     * text for a class id as a substring.
     */
    public static final String CITY_COLUMN_IDS = "长沙:2388;株洲:2389;湘潭:2390;衡阳:2391;邵阳:2392;岳阳:2393;常德:2394;益阳:2395;娄底:2396;郴州:2397;永州:2398;怀化:2399;湘西:2400;张家界:2401;";
    private static ChangeCityColumnLiveData instance;

    public static ChangeCityColumnLiveData getInstance() {
        if (instance == null) {
            instance = new ChangeCityColumnLiveData();
            // The first value is set, not posted, so a read right after creation sees it.
            instance.setCityAndDistrict("", "");
        }
        return instance;
    }

    /**
     * Delivers the new pair to observers at once; it must run on the main thread.
     */
    public void setCityAndDistrict(String city, String district) {
        super.setValue(new CityAndDistrict(city, district));
    }

    @MainThread
    public void postCityAndDistrict(String city, String district) {
        Log.d("XHN", "cityAndDistrict:" + city + district);
        // The value arrives later on the main thread, so getValue() right after this call can
        // still return the previous pair.
        super.postValue(new CityAndDistrict(city, district));
    }

    /**
     * description: 根据当前区县和地级市，在订阅列表中查找对应的classid，没有则返回空字符串。
     */
    public static String findCityColumnId() {

        // Both names must be non-empty; getInstance() always sets an initial value, so getValue()
        // is non-null.
        if (TextUtils.isEmpty(ChangeCityColumnLiveData.getInstance().getValue().getDistrict()) || TextUtils.isEmpty(ChangeCityColumnLiveData.getInstance().getValue().getCity())) {
            return "";
        }
        // Reads every subscription row on each call; nothing is cached between lookups.
        List<Dingyue_list> dingyueLists = NewsDBHelper.getInstance(BaseApplication.INSTANCE).getDBDao(Dingyue_list.class).queryForAll();
        if (dingyueLists == null || dingyueLists.size() <= 0) {
            return "";
        }
        //先按区县匹配
        for (Dingyue_list item : dingyueLists) {
            String title = item.getTitle();
            if (TextUtils.isEmpty(title)) {
                continue;
            }

            // The id test is a plain substring search, so 2388 is found in the text. The extra
            // check for ids above 1000 stops a short id such as 23, which also occurs in 2388,
            // from being skipped.
            if (CITY_COLUMN_IDS.contains(String.valueOf(item.getClassid())) && item.getClassid() > 1000) {
//               跳过地级市订阅项
                continue;
            }

//              名称带区县市后缀时直接匹配
            if ((title.contains(DISTRICT_SUFFIX) || title.contains(COUNTY_SUFFIX) || title.contains(CITY_SUFFIX)) && ChangeCityColumnLiveData.getInstance().getValue().getDistrict().contains(title)) {
                return String.valueOf(item.getClassid());
            }

            // All suffix characters are removed, so a bare title "X" or "X区" becomes "X" and
            // matches a district such as "X县" or "X区".
            title = title.replace(CITY_SUFFIX, "").replace(COUNTY_SUFFIX, "").replace(DISTRICT_SUFFIX, "");
            if (ChangeCityColumnLiveData.getInstance().getValue().getDistrict().contains(title + CITY_SUFFIX) || ChangeCityColumnLiveData.getInstance().getValue().getDistrict().contains(title + COUNTY_SUFFIX) || ChangeCityColumnLiveData.getInstance().getValue().getDistrict().contains(title + DISTRICT_SUFFIX)) {
                return String.valueOf(item.getClassid());
            }
        }
//        没有区县匹配成功再匹配地级市
        for (Dingyue_list item : dingyueLists) {
            // Runs only when no district matched; the first row whose title plus 市 occurs in the
            // city name wins, for example title "Y" or "Y市" against city "Y市".
            String title = item.getTitle();
            if (TextUtils.isEmpty(title)) {
                continue;
            }
            //去市
            title = title.replace(CITY_SUFFIX, "");
            //地级市含有市
            if (ChangeCityColumnLiveData.getInstance().getValue().getCity().contains(title + CITY_SUFFIX)) {
                return String.valueOf(item.getClassid());
            }
        }
        // Reached when neither pass matched any row.
        return "";
    }

    /**
     * Inner, mutable holder; calling the setters changes fields in place without setting a new
     * value, so observers are not notified.
     */
    public class CityAndDistrict {
        String city = "";
        String district = "";

        CityAndDistrict(String city, String district) {
            this.city = city;
            this.district = district;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDistrict(String district) {
            this.district = district;
        }
    }
}
