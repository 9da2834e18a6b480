package cn.com.elrotor.mobile.common.basicdata.welcome.bean;

import cn.com.elrotor.mobile.base.util.NotProguard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One start-page ad (welcome image, optionally with a video). type, direct, banner, width and
 * height arrive as numeric strings and are parsed with Integer.parseInt by the caller.
 */
@NotProguard
public class WelcomeImage {

    /**
     * Both image_url and imageUrl are accepted.
     */
    @SerializedName(value = "image_url", alternate = {"imageUrl"})
    @Expose
    public String imageUrl;

    @SerializedName("url")
    @Expose
    public String url;

    /**
     * Like direct, banner, width and height, this must hold a decimal integer for the caller's
     * parseInt. A missing key leaves it null.
     */
    @SerializedName("type")
    @Expose
    public String type;

    @SerializedName("video")
    @Expose
    public WelcomeVideo video;

    @SerializedName("direct")
    @Expose
    public String direct;

    @SerializedName("banner")
    @Expose
    public String banner;

    @SerializedName("width")
    @Expose
    public String width;

    @SerializedName("height")
    @Expose
    public String height;

    @SerializedName("tag")
    @Expose
    public String tag;
}
