package cn.com.elrotor.mobile.common.beans;

import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;

import java.util.List;

/**
 * A category of columns, with whether it holds a column new to this device.
 */
public class Dingyue_parent {
    private String name;
    /**
     * Only written through setIsNew. This class has no getter for it.
     */
    private int isNew;
    /**
     * Column table rows of this category. Null until setData is called.
     */
    private List<Dingyue_list> data;

    public String getName() {
        return name;
    }

    public List<Dingyue_list> getData() {
        return data;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setData(List<Dingyue_list> data) {
        this.data = data;
    }
}
