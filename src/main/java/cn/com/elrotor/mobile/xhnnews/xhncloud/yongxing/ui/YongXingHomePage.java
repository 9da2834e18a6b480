package cn.com.elrotor.mobile.xhnnews.xhncloud.yongxing.ui;

import com.elrotor.xhn.social_sdk_library.WebPageFragment;

/**
 * The special-topics home tab of the cloud build: the web page its "url" argument names.
 */
public class YongXingHomePage extends WebPageFragment {
}
