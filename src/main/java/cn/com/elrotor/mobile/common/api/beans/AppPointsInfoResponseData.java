/*
 * Holds the points configuration reply: the statecode, message and time envelope wraps a data
 * object with the points name and description and the list of points rules.
 */
package cn.com.elrotor.mobile.common.api.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 积分配置
 */
public class AppPointsInfoResponseData {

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
        @Expose
        @SerializedName("appPointsConfig")
        public AppPointsConfig appPointsConfig;
        /**
         * Starts as null and stays null when the reply omits the key, so callers must check it
         * before iterating.
         */
        @Expose
        @SerializedName("pointsRuleBeanList")
        public List<PointsRule> pointsRuleBeanList = null;


    }

    public class AppPointsConfig {
        @Expose
        @SerializedName("pointsName")
        public String pointsName;
        @Expose
        @SerializedName("pointsAbout")
        public String pointsAbout;
    }

    /**
     * One rule: its id, the points it is worth, its type id, display text, and button and link
     * targets.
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
