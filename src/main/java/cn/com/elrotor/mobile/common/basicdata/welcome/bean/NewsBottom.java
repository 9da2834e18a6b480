package cn.com.elrotor.mobile.common.basicdata.welcome.bean;

import cn.com.elrotor.mobile.base.util.NotProguard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Bottom bar theme from the welcome answer.
 */
@NotProguard
public class NewsBottom {

    /**
     * Selected tab text color, used as the app theme text color.
     */
    @SerializedName("icon_text_color_selected")
    @Expose
    public String icon_text_color_selected;
}
