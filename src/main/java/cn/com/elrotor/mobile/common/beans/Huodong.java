package cn.com.elrotor.mobile.common.beans;

import cn.com.elrotor.mobile.base.util.NotProguard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Activity (活动) entry shown on the news page, read back from the JSON saved in preferences. An
 * empty instance (all null, isAtlas 0) stands for "no activity".
 */
@NotProguard
public class Huodong {

    @SerializedName("pic_small")
    @Expose
    public String picSmall;

    @SerializedName("pic_big")
    @Expose
    public String picBig;

    /**
     * -1 when the saved JSON has no IsAtlas key.
     */
    @SerializedName("IsAtlas")
    @Expose
    public int isAtlas;

    @SerializedName("ID")
    @Expose
    public String id;

    @SerializedName("ClassID")
    @Expose
    public String classId;

    @SerializedName("Url")
    @Expose
    public String url;

    /**
     * Leaves strings null and isAtlas 0. This is the same state as the "no activity" instance.
     */
    public Huodong() {
    }
}
