package cn.com.elrotor.mobile.xhnsearch.api.beans;

import java.io.Serializable;

/**
 * A government-affairs question found by the search: its title, its type and when it was last updated.
 */
public class Wenzheng_item implements Serializable {
    private String title;
    private String type_id;
    /**
     * update_time is kept as the raw string. No parsing or time zone is applied here.
     */
    private String update_time;

    public String getTitle() {
        return title;
    }

    public String getType_id() {
        return type_id;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
