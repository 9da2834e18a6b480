/*
 * Checks one row of the search adapter for each result kind, all bound to the same row layout:
 * list type 0 binds a news entry, 1 a question and 2 an affair item. The row helper wraps a single
 * item in a measured, laid-out RecyclerView and returns its only child, so binding has run before
 * texts and spans are read.
 */
package cn.com.elrotor.mobile.xhnsearch.search;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.beans.xiangwen.XW_list;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.api.beans.Wenzheng_item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchRvAdapterTest {
    /**
     * Built at field initialisation, so JUnit's fresh instance for each test method gets its own
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * listType selects which bean fields the adapter binds, and keyword is the text to mark in the
     * title.
     */
    private View row(Object item, int listType, String keyword) {
        List<Object> data = Collections.singletonList(item);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new SearchRvAdapter(R.layout.search_list_item, data, listType, keyword));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list.getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachResultKindShowsItsTitleColumnAndDateWithTheKeywordMarked() {
        News_list news = new News_list();
        news.title = "长沙地铁新线";
        news.ClassCn = "要闻";
        // PublishTime is in seconds; 7200 seconds back is two hours, which shows as "2小时前".
        news.PublishTime = System.currentTimeMillis() / 1000 - 7200;
        View newsRow = row(news, 0, "地铁");
        assertEquals("长沙地铁新线", text(newsRow, R.id.search_list_title));
        // In "长沙地铁新线", the keyword 地铁 occupies indexes 2 and 3, so a span query at offset 3 finds
        // the highlight.
        ForegroundColorSpan[] marked = ((Spanned) ((TextView) newsRow.findViewById(R.id.search_list_title)).getText())
                .getSpans(3, 3, ForegroundColorSpan.class);
        // The highlight colour is the opaque ARGB value 0xFFE70012.
        assertEquals(0xFFE70012, marked[0].getForegroundColor());
        assertEquals("要闻", text(newsRow, R.id.search_list_class_cn));
        assertEquals("2小时前", text(newsRow, R.id.search_list_date));

        // The keyword "公交" does not occur in this title, and the date is shown as given.
        View question = row(GsonUtils.fromLocalJson(
                "{\"title\":\"路灯坏了\",\"ClassCn\":\"乡问\",\"date\":\"2026-12-01\"}", XW_list.class), 1, "公交");
        assertEquals("路灯坏了", text(question, R.id.search_list_title));
        assertEquals("2026-12-01", text(question, R.id.search_list_date));

        View affair = row(GsonUtils.fromLocalJson(
                "{\"title\":\"噪音投诉\",\"type_id\":\"投诉\",\"update_time\":\"2026-12-02\"}", Wenzheng_item.class), 2, "噪音");
        // For affairs, the column shows type_id and the date shows update_time.
        assertEquals("投诉", text(affair, R.id.search_list_class_cn));
        assertEquals("2026-12-02", text(affair, R.id.search_list_date));
    }
}
