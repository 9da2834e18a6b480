package cn.com.elrotor.mobile.zhengwu.views;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * One row of a government-affairs list, shown by wz_list_item_base: a title and a line of content.
 */
public class ZWItemViewModel extends BaseViewModel {
    private String title;
    private String content;

    /**
     * Empty row; title and content stay null until set.
     */
    public ZWItemViewModel() {
    }

    /**
     * Both values are stored as given, null included.
     */
    public ZWItemViewModel(String title, String content) {
        this.title = title;
        this.content = content;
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
}
