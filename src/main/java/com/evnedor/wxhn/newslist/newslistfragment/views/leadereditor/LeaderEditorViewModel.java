package com.evnedor.wxhn.newslist.newslistfragment.views.leadereditor;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * A leader or editor entry (item_leader_editor): the round avatar, the name and the introduction (position; hidden
 * when empty).
 */
public class LeaderEditorViewModel extends BaseViewModel {
    public String name;
    public String introduction;
    public String avatarUrl;
}
