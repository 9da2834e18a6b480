/*
 * Builds and toggles a bottom popup menu from a saved JSON array of publish entries, and swaps two
 * icons inside the publish button to show whether the menu is open. Each opening reads and parses
 * the saved string again and inflates one text row per entry. A row click closes the menu before
 * routing to that entry's title and url. Every dismissal goes through the popup's dismiss
 * listener, which restores the icons.
 */
package cn.com.elrotor.mobile.xhnnews.main.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.router.BaseRouter;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.Publish;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.xhnnews.R;

import com.google.gson.Gson;

/**
 * The publish menu of the home news tab: the entries the welcome data saved, over the tab, under the publish button
 * whose icon turns into a close icon while the menu is open.
 */
public class PublishManager {
    private final Context context;
    private final View publishButton;
    /**
     * Null until the first show that finds entries; after that it holds the last popup built,
     * whether or not it is still showing.
     */
    private PopupWindow menu;

    public PublishManager(Context context, View publishButton) {
        this.context = context;
        this.publishButton = publishButton;
    }

    /** Opens the menu over contentView, or closes it when it is open. */
    public void show(View contentView) {
        // A second call while open acts as a toggle: dismiss fires the listener set below, which
        // resets the icons.
        if (menu != null && menu.isShowing()) {
            menu.dismiss();
            return;
        }
        String saved = SharedPreferencesTools.getPublishData();
        // A missing or empty saved string skips parsing; the parse itself can still give null,
        // which the next check catches.
        Publish[] entries = TextUtils.isEmpty(saved) ? null : new Gson().fromJson(saved, Publish[].class);
        // With nothing to list, no popup is built and the icons keep their closed state.
        if (entries == null || entries.length == 0) {
            return;
        }
        LinearLayout items = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.news_publish_menu, null);
        for (Publish entry : entries) {
            TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.news_publish_menu_item, items, false);
            item.setText(entry.title);
            item.setOnClickListener(v -> {
                // The lambda reads the field menu at click time; it is assigned below before the
                // popup is shown, so it is set by any click.
                menu.dismiss();
                BaseRouter router = new BaseRouter();
                router.title = entry.title;
                router.url = entry.url;
                // The entry's type goes into isAtlas unchanged.
                router.isAtlas = entry.type;
                IntentUtil.navigate(context, router);
            });
            items.addView(item);
        }
        // Full width, as tall as its rows, and focusable (the last argument) so the popup takes
        // focus while open.
        menu = new PopupWindow(items, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Set before showing, so every later dismissal puts the icons back.
        menu.setOnDismissListener(() -> setOpen(false));
        menu.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        setOpen(true);
    }

    private void setOpen(boolean open) {
        // Open hides iv_publish and shows iv_publish_close, closed does the reverse, so one of the
        // two is visible at a time.
        publishButton.findViewById(R.id.iv_publish).setVisibility(open ? View.GONE : View.VISIBLE);
        publishButton.findViewById(R.id.iv_publish_close).setVisibility(open ? View.VISIBLE : View.GONE);
    }
}
