package cn.com.elrotor.mobile.common.beans;

import cn.com.elrotor.mobile.base.util.NotProguard;

import java.io.Serializable;

/**
 * Witness (目击者) item, the mjz object of a news item and an entry of the witness video list.
 * Serializable because News_list, which holds one, travels in Intents and Bundles.
 */
@NotProguard
public class Witness implements Serializable {

    /**
     * Keep at 1L. Changing it makes Witness objects serialized with the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    public String id;
    public String uid;
    public String username;
    public String avatar;
    public String title;
    public String content;
    /** the cover picture */
    public String pic;
    /** the video's address; empty for a picture item */
    public String video;
    public String location;
    /** "1" once checked and shown to everyone, "0" while waiting */
    public String status;
    public int zan;
    public int comments;
    /** seconds */
    public long addtime;
}
