/*
 * Shows a news list of the push-list type under a simple title bar. onCreate inflates the layout
 * and applies status-bar handling. initContent then sets the title from the "title" extra, or a
 * fixed default, wires the back image and adds the list fragment obtained through the router
 * service. Monitor events record opening the screen, back taps and a timed page event that begins
 * in onResume and ends in onPause.
 */
package cn.com.elrotor.mobile.xhnnews.push;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.common.router.newslist.NewsListType;
import cn.com.elrotor.mobile.xhnnews.R;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/xhnnews/pushlist")
public class PushListActivity extends BaseSlideBackActivity implements View.OnClickListener {

    /**
     * These title-bar views stay null until initTitleBar runs, so initContent calls it on both
     * branches before touching leftImage.
     */
    public ImageView leftImage;
    public ImageButton rightButton;
    public FontTextView titleText;
    private void initContent() {
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            initTitleBar(title);
        } else {
            initTitleBar("要闻推送");
        }
        // leftImage is assigned inside initTitleBar, so this line depends on one of the two calls
        // above having run first.
        leftImage.setOnClickListener(this);
        NewsListParams params = new NewsListParams();
        // The list gets the raw extra, which may be null or empty even when the bar shows the
        // default text.
        params.title = title;
        params.type = NewsListType.PushList.getCode();
        // A recreated activity has its list back from the saved state.
        if (getSupportFragmentManager().findFragmentById(R.id.news_list_fragment_id) == null) {
            INewsListFragmentService newsListFragmentService = RouteServiceManager.getService(INewsListFragmentService.class, "/newslist/news_list_fragment_service");
            Fragment f = newsListFragmentService.createFragment(params);
            getSupportFragmentManager().beginTransaction().add(R.id.news_list_fragment_id, f).commit();
        }
    }

    @Override
    public void finish() {
        // Overriding finish gives every close path, including the back image, the same exit
        // animation.
        super.finish();
        overridePendingTransition(R.anim.slide_old_in_left,R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's left view is handled here.
        if(v.getId() == R.id.common_left){
            Monitor.instance().onEvent("personal_center_24news_back");
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_list_activity);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.push_list_main_layout));
        initContent();
        Monitor.instance().onEvent("personal_push_list");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        Monitor.instance().endEvent("personal_center_24news_page");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Begun on each resume and ended on each pause, so the event measures visible time across
        // repeated visits.
        Monitor.instance().beginEvent("personal_center_24news_page",null);
    }

    /**
     * Looks the title-bar views up in the inflated layout, so it must run after setContentView;
     * rightButton is found but not configured here.
     */
    public void initTitleBar(String title){
        leftImage = (ImageView)findViewById(R.id.common_left);
        rightButton = (ImageButton)findViewById(R.id.common_right);
        titleText = (FontTextView)findViewById(R.id.common_center);
        titleText.setText(title);
    }
}
