package cn.com.elrotor.mobile.common.beans.xiangwen;

import java.io.Serializable;

/**
 * A local question found by the search: its title, its column and its date.
 */
public class XW_list implements Serializable {
    /**
     * Nothing in this class assigns the fields. They stay null unless filled from outside.
     */
    private String title;
    private String ClassCn;
    private String date;

    public String getTitle() {
        return title;
    }

    public String getClassCn() {
        return ClassCn;
    }

    public String getDate() {
        return date;
    }
}
