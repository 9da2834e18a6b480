/*
 * Holds the reply to posting a points rule: the statecode, message and time envelope, whose data
 * is a single points rule record.
 */
package cn.com.elrotor.mobile.common.api.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 用户积分兑换
 */
public class PointsResponseData {

    @Expose
    @SerializedName("data")
    public PointsRule data;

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
     * Has the same fields and JSON keys as AppPointsInfoResponseData.PointsRule but is a separate
     * inner class, so objects of the two types cannot stand in for each other without copying.
     */
    public class PointsRule {
        @Expose
        @SerializedName("pointsRuleId")
        public Integer pointsRuleId;
        @Expose
        @SerializedName("ruleName")
        public String ruleName;
        @Expose
        @SerializedName("ruleDesc")
        public String ruleDesc;
        @Expose
        @SerializedName("points")
        public Integer points;
        @Expose
        @SerializedName("pointsTypeId")
        public Integer pointsTypeId;
        @Expose
        @SerializedName("buttonName")
        public String buttonName;
        @Expose
        @SerializedName("buttonUrl")
        public String buttonUrl;
        @Expose
        @SerializedName("appUrl")
        public String appUrl;
        @Expose
        @SerializedName("successNote")
        public String successNote;
    }
}
