package cn.com.elrotor.mobile.common.basicdata.welcome.bean;

import cn.com.elrotor.mobile.base.util.NotProguard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One pull-to-refresh tip; only its title is shown.
 */
@NotProguard
public class RefreshBg {

    /**
     * Any other keys of a tip are dropped when it is parsed.
     */
    @SerializedName("title")
    @Expose
    public String title;
}
