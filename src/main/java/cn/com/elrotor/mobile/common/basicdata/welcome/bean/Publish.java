package cn.com.elrotor.mobile.common.basicdata.welcome.bean;

import cn.com.elrotor.mobile.base.util.NotProguard;

/**
 * Entry of the welcome answer's publish list, stored back as JSON for the home tab's publish menu: its title, and
 * the page it opens (type as a news item's isAtlas, with its url).
 */
@NotProguard
public class Publish {
    public String title;
    public int type;
    public String url;
}
