/*
 * Gson data holder for a point-of-interest detail response: the outer object carries a status
 * code, message and time around one Data record, and Data holds the place's details, location and
 * a list of Pic entries. Every field is a boxed type or a reference, so a key missing from the
 * JSON leaves its field null rather than zero.
 */
package com.evnedor.wxhn.gaodemap.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocalPoiDetailBean {

    @Expose
    @SerializedName("statecode")
    public Integer statecode;
    @Expose
    @SerializedName("data")
    public Data data;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("time")
    public Integer time;

    public static class Data {

        @Expose
        @SerializedName("id")
        public Integer id;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("keys")
        public String keys;
        @Expose
        @SerializedName("service_id")
        public Integer serviceId;
        @Expose
        @SerializedName("score")
        public Float score;
        /**
         * The JSON keys are read exactly as spelled in these annotations, "moblie" here and
         * "adress" below; the Java field names do not affect which key fills them.
         */
        @Expose
        @SerializedName("moblie")
        public String mobile;
        @Expose
        @SerializedName("adress")
        public String address;
        @Expose
        @SerializedName("add_time")
        public String addTime;
        @Expose
        @SerializedName("org_id")
        public Integer orgId;
        @Expose
        @SerializedName("status")
        public Integer status;
        @Expose
        @SerializedName("longitude")
        public Float longitude;
        @Expose
        @SerializedName("latitude")
        public Float latitude;
        /**
         * Both lists start as null and stay null when the response omits the key, so readers of
         * coordinate or pics must check for null before iterating.
         */
        @Expose
        @SerializedName("coordinate")
        public List<Float> coordinate = null;
        @Expose
        @SerializedName("pic")
        public List<Pic> pics = null;

    }

    public static class Pic {

        @Expose
        @SerializedName("uid")
        public Integer uid;
        @Expose
        @SerializedName("url")
        public String url;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("status")
        public String status;

    }
}
