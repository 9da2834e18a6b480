/*
 * Holds the reply to the sign-in check: the statecode, message and time envelope around whether
 * the user signed in today and a day count.
 */
package cn.com.elrotor.mobile.common.api.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 当日是否签到
 */
public class TodaySignResponseData {

    @Expose
    @SerializedName("data")
    public Data data;

    @Expose
    @SerializedName("statecode")
    public Integer statecode;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("time")
    public Integer time;

    public class Data {
        /**
         * Boxed Boolean: a missing key leaves it null, and unboxing null throws.
         */
        @Expose
        @SerializedName("isTodaySigned")
        public Boolean isTodaySigned;
        @Expose
        @SerializedName("dayNumber")
        public Integer dayNumber;

    }
}
