package cn.com.elrotor.mobile.xhnnews.detail.bean;

/**
 * An ad picture shown with an article.
 */
public class Adimg {
    public String id;
    public String pic;
    public String url;
}
