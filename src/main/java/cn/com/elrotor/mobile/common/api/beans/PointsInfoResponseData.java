/*
 * Holds the user points detail reply: the statecode, message and time envelope around a data
 * object with the user's valid points, rule count and user name.
 */
package cn.com.elrotor.mobile.common.api.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 积分明细：用户信息、积分数、积分兑换次数；
 */
public class PointsInfoResponseData {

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

    /**
     * All fields are boxed, so a missing key stays null rather than zero.
     */
    public class Data {
        @Expose
        @SerializedName("validPoints")
        public Integer validPoints;
        @Expose
        @SerializedName("ruleCount")
        public Integer ruleCount;
        @Expose
        @SerializedName("userName")
        public String userName;
    }


}
