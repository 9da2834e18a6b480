package cn.com.elrotor.mobile.zhengwu.views;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * One question (wenzheng) in a list, shown by wenzheng_list_item_base and wenzheng_tougao_item: who
 * asked it, its type, title, picture, the area it concerns and its handling state ("action").
 */
public class ZhengWu_itemViewModel extends BaseViewModel {
    /**
     * There is no constructor with arguments, so every field starts null and is filled only
     * through the setters.
     */
    private String pics;
    private String title;
    private String type_name;
    private String area_name;
    /**
     * Stored and returned as plain text; nothing in this class gives a meaning to particular
     * values of it.
     */
    private String action;
    private String nickname;

    /** URL of the question's picture; empty or null leaves the image blank. */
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

    /** Name of the question's type (e.g. 咨询, 投诉). */
    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    /** Name of the area (county, town) the question concerns. */
    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    /** Handling state of the question as text (e.g. 已回复). */
    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /** Nickname of the user who asked; only the base list row shows it. */
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
