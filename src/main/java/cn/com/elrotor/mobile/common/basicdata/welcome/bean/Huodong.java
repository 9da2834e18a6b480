/*
 * Gson model for the activity entry of the welcome response, holding its IDs, link, big and small
 * picture URLs and the IsAtlas flag, all as strings.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.bean;

import cn.com.elrotor.mobile.base.util.NotProguard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@NotProguard
public class Huodong {

    @SerializedName("ClassID")
    @Expose
    public String classID;
    @SerializedName("ID")
    @Expose
    public String iD;
    @SerializedName("Url")
    @Expose
    public String url;
    @SerializedName("pic_big")
    @Expose
    public String picBig;
    @SerializedName("pic_small")
    @Expose
    public String picSmall;
    /**
     * IsAtlas arrives as a string rather than a boolean, so callers compare its text.
     */
    @SerializedName("IsAtlas")
    @Expose
    public String isAtlas;


}
