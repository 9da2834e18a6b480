package cn.com.elrotor.mobile.common.basicdata.welcome.bean;

import cn.com.elrotor.mobile.base.util.NotProguard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Video of a start-page ad. It is also stored as JSON in Welcome_ad.videoJson and read back with
 * Gson, so the field names must stay as they are.
 */
@NotProguard
public class WelcomeVideo {

    /**
     * Gson writes video_url and also accepts videoUrl when reading, so JSON using either key fills
     * this field.
     */
    @SerializedName(value = "video_url", alternate = {"videoUrl"})
    @Expose
    private String videoUrl;

    /**
     * Video size as sent by the server; decides whether the video is downloaded in advance.
     */
    @SerializedName("videosize")
    @Expose
    private String videosize;

    /**
     * Null when neither key was present in the JSON.
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * A String, not a number, so it must be parsed before any size comparison.
     */
    public String getVideosize() {
        return videosize;
    }
}
