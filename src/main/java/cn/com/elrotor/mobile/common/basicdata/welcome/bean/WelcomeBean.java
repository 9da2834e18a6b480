/*
 * Gson model of the welcome payload, extending BaseBean so it also carries the status code, error
 * ID and message its two constructors set. It groups startup images, refresh backgrounds, the
 * activity entry, comment and scheme lists, publish and news bar settings, and several numeric
 * flags. Every list field starts null, so a key missing from the JSON leaves it null rather than
 * empty.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.bean;

import cn.com.elrotor.mobile.base.util.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@NotProguard
public class WelcomeBean extends BaseBean {

    /**
     * Builds the bean from an existing BaseBean through BaseBean's own constructor. The welcome
     * fields keep their defaults.
     */
    public WelcomeBean(BaseBean baseBean) {
        super(baseBean);
    }

    public WelcomeBean(int statecode, int ErrorID, String message) {
        super(statecode, ErrorID, message);
    }

    /**
     * uuid
     */
    @SerializedName("uuid_token")
    @Expose
    public String uuidToken;
    /**
     * 活动id
     */
    @SerializedName("ID")
    @Expose
    public String ID;
    /**
     * 活动url
     */
    @SerializedName("HdUrl")
    @Expose
    public String hdUrl;
    /**
     * 是否是活动
     */
    @SerializedName("Ishuodong")
    @Expose
    public Integer ishuodong;
    /**
     * 1检查有稿件，0检查没稿件
     */
    @SerializedName("check")
    @Expose
    public Integer check;
    /**
     * 底部导航xml修改时间
     */
    @SerializedName("update")
    @Expose
    public Integer update;

    @SerializedName("record_max_duration")
    @Expose
    public Integer record_max_duration; //视频录制时长

    @SerializedName("PublishTime")
    @Expose
    public Integer publishTime;
    /**
     * 首页启动页图片数据
     */

    @SerializedName("pics")
    @Expose
    public List<WelcomeImage> pics = null;

    /**
     * Holds the same WelcomeImage type as pics, read from a different JSON key.
     */
    @SerializedName("data")
    @Expose
    public List<WelcomeImage> data = null;

    @SerializedName("refresh_bg")
    @Expose
    public List<RefreshBg> refreshBg = null;

    /**
     * 活动页图片数据
     */

    @SerializedName("huodong")
    @Expose
    public Huodong huodong;

    /**
     * Gson matches the key uid_comemt literally, so this list fills only when the server sends
     * that exact spelling.
     */
    @SerializedName("uid_comemt")
    @Expose
    public List<Integer> uidComemt = null;

    /**
     * 授权二维码的domain
     */

    @SerializedName("allow_scheme")
    @Expose
    public List<String> allowScheme = null;

    @SerializedName("publish")
    @Expose
    public List<Publish> publish;

    @SerializedName("news_bottom")
    @Expose
    public NewsBottom newsBottom;

    @SerializedName("news_top_bg")
    @Expose
    public NewsTopBg newsTopBg;

    /**
     * Like the other Integer flags here, share stays null when the key is missing, so check it
     * before unboxing.
     */
    @SerializedName("share")
    @Expose
    public Integer share;

    @SerializedName("robot")
    @Expose
    public String robot;
}
