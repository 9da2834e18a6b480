package cn.com.elrotor.mobile.common.basicdata.welcome.bean;

import cn.com.elrotor.mobile.base.util.NotProguard;

/**
 * Entry of the welcome answer's publish list. The list is only stored back as JSON; no member is
 * read, so Gson keeps nothing of an entry.
 */
@NotProguard
public class Publish {
}
