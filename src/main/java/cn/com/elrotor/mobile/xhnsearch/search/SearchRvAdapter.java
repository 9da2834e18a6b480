/*
 * Adapter that fills each search-result row in a RecyclerView list from one of three bean types,
 * chosen once by the listType passed to the constructor. Every branch writes the same three views:
 * the title, with the search keyword highlighted, plus a category text and a date text. The
 * keyword is read at bind time, so a setKeyword call only affects rows bound afterwards. For list
 * types 0 and 3 the list must hold News_list items, for 1 XW_list, and for 2 Wenzheng_item.
 */
package cn.com.elrotor.mobile.xhnsearch.search;

import android.text.Html;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.util.DateUtil;
import cn.com.elrotor.mobile.common.beans.xiangwen.XW_list;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.api.beans.Wenzheng_item;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @ClassName: SearchRvAdapter
 * @PackageName: cn.com.elrotor.mobile.xhnsearch.search
 */
public class SearchRvAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    /**
     * Matched literally, case-sensitive, against each title in highlightKeyword.
     */
    private String keyword = "";
    /**
     * Fixed for the adapter's lifetime; it decides both the cast applied to every item and the
     * getters used.
     */
    private int listType;

    public SearchRvAdapter(int layoutResId, List data, int listType, String keyword) {
        super(layoutResId, data);
        this.listType = listType;
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Any listType outside 0–3 leaves the recycled row's views unchanged.
        switch (listType) {
            case 0://搜索头条
            case 3://搜索原创
                // An item of another type throws ClassCastException here, so the data list must
                // match listType.
                News_list data = (News_list) item;
                if(data != null){
                    String title = data.title;
                    String classCn = data.ClassCn;
                    // Only news results are converted to a relative time through DateUtil; the
                    // other branches show their date strings unchanged.
                    String timeago = DateUtil.getTimeAgo2Search(data.PublishTime);
                    TextView titleView = helper.getView(R.id.search_list_title);
                    highlightKeyword(titleView, title);
                    helper.setText(R.id.search_list_class_cn, classCn);
                    helper.setText(R.id.search_list_date, timeago);
                }
                break;
            case 1://搜索乡问
                XW_list xwData = (XW_list) item;
                if(xwData != null){
                    String title =xwData.getTitle();
                    String classCn =xwData.getClassCn();
                    String timeago =xwData.getDate();
                    TextView titleView = helper.getView(R.id.search_list_title);
                    highlightKeyword(titleView, title);
                    helper.setText(R.id.search_list_class_cn, classCn);
                    helper.setText(R.id.search_list_date, timeago);
                }
                break;
            case 2://搜索问政
                Wenzheng_item wzData = (Wenzheng_item) item;
                if(wzData != null){
                    String title =wzData.getTitle();
                    // The category slot shows the raw type id string.
                    String classCn =wzData.getType_id();
                    String timeago =wzData.getUpdate_time();
                    TextView titleView = helper.getView(R.id.search_list_title);
                    highlightKeyword(titleView, title);
                    helper.setText(R.id.search_list_class_cn, classCn);
                    helper.setText(R.id.search_list_date, timeago);
                }
                break;
        }
        return;
    }

    /**
     * Only stores the value; rows already on screen keep their old highlighting until they are
     * bound again.
     */
    public void setKeyword(final String keyword) {
        this.keyword = keyword;
    }

    /**
     * 高亮显示关键字
     */
    private void highlightKeyword(TextView textView, String content) {
        // An empty title or a missing view returns before any text is set, so a recycled row keeps
        // its previous title.
        if("".equals(content) || textView == null)
            return;

        // Only the first occurrence is highlighted. For content "ABCAB" and keyword "AB": index 0,
        // end 2, giving grey "", red "AB", grey "CAB". An empty keyword gives index 0 and end 0,
        // so the whole title is grey.
        int index = content.indexOf(this.keyword, 0);
        if (index >= 0) {
            int end = index + this.keyword.length();
            textView.setText(Html.fromHtml("<font color=\"#5a5a5a\">" + content.substring(0, index)
                    + "</font><font color=\"#e70012\">" + content.substring(index, end)
                    + "</font><font color=\"#5a5a5a\">" + content.substring(end, content.length()) + "</font>"));
        } else {
            textView.setText(content);
            // The colour comes from the font tags in the matched branch and from this resource
            // only when there is no match.
            textView.setTextColor(mContext.getResources().getColor(R.color.text_normal));
        }
    }

}
