package cn.com.elrotor.mobile.zhengwu.views;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * One row of the followed-questions (reply) list, shown by item_zhengwu_huifu_list: a picture, the
 * title, the content and the time of the last update. All values are shown as they are given.
 */
public class MyWenZhengFollowViewModel extends BaseViewModel {
    private String pics;
    private String title;
    private String content;
    private String update_time;

    /**
     * Empty row; every field stays null until its setter is called.
     */
    public MyWenZhengFollowViewModel() {
    }

    /**
     * The parameter order is title, content, pics, update_time, which is not the field order, so
     * callers passing values by position must follow this signature.
     */
    public MyWenZhengFollowViewModel(String title, String content, String pics, String update_time) {
        this.title = title;
        this.content = content;
        this.pics = pics;
        this.update_time = update_time;
    }

    /** URL of the row's picture; empty or null leaves the image blank. */
    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** The update time as text, already formatted by whoever fills the model. */
    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
