/*
 * Robolectric tests for the zhengwu module that drive its API calls, department screens, scheme
 * link and list item bindings against the backend that Backend.setUp prepares and Backend.tearDown
 * releases around each test. API answers go through observers from collect(), which write one line
 * per answer into the shared answers list, so one assertion can compare every answer in order.
 * Screen tests build activities from intents and drain the main looper so loaded data reaches the
 * adapters. They lay out a RecyclerView before clicking so its view holders exist.
 */
package cn.com.elrotor.mobile.zhengwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.x5webview.SchemeUtil;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApi;
import cn.com.elrotor.mobile.zhengwu.databinding.ItemZhengwuHuifuListBinding;
import cn.com.elrotor.mobile.zhengwu.databinding.WenzhengListItemBaseBinding;
import cn.com.elrotor.mobile.zhengwu.databinding.WenzhengTougaoItemBinding;
import cn.com.elrotor.mobile.zhengwu.databinding.WzListItemBaseBinding;
import cn.com.elrotor.mobile.zhengwu.views.MyWenZhengFollowViewModel;
import cn.com.elrotor.mobile.zhengwu.views.ZWItemViewModel;
import cn.com.elrotor.mobile.zhengwu.views.ZhengWu_itemViewModel;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.GovDeptActivity;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.GovDeptDescActivity;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptListPackage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class ZhengWuTest {
    /**
     * Filled by every observer that collect() returns, in the order callbacks arrive; JUnit makes
     * a new test object per method, so answers from one test never leak into another.
     */
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Backend.setUp();
        Backend.initRouter();
    }

    @After
    public void tearDown() {
        Backend.tearDown();
    }

    /**
     * Records "<statecode> <simple class name>" for data and "error <message>" for a business
     * error; for example a WZTypePackage with statecode 1 becomes "1 WZTypePackage". onData casts
     * the data to BaseBean, so it only suits answer types that extend BaseBean.
     */
    private <T> NetworkObserver<T> collect() {
        return new NetworkObserver<T>(null) {
            @Override
            public void onBizError(BaseBean baseBean) {
                answers.add("error " + baseBean.message);
            }

            @Override
            public void onData(T data) {
                answers.add(((BaseBean) data).statecode + " " + String.valueOf(data.getClass().getSimpleName()));
            }
        };
    }

    @Test
    public void eachCallReachesTheServerAndItsAnswerIsParsed() throws Exception {
        // The list is compared right after the last call, so every callback must already have run,
        // in call order; column "10" is expected to parse as a SubColumnPackage while "99" comes
        // back as the business error "栏目不存在".
        ZhengWuApi.getTypePackages(collect());
        ZhengWuApi.loadPackagePage(0, collect());
        ZhengWuApi.loadFilteredPage(2, null, 0, null, false, collect());
        ZhengWuApi.getWenZhengTypes("zhengwu", collect());
        ZhengWuApi.loadSubColumn(collect(), "10");
        ZhengWuApi.loadSubColumn(collect(), "99");
        ZhengWuApi.loadServices(collect(), "zhengwu");
        ZhengWuApi.loadServices(collect(), "minsheng");
        ZhengWuApi.loadAppEntrance("home", collect());
        ZhengWuApi.loadServicePackages(collect());
        assertEquals("[1 WZTypePackage, 1 WZPackage, 1 WZPackage, 1 WenZhengTypePackage, 1 SubColumnPackage, "
                + "error 栏目不存在, 1 ServicePackage, 1 ServicePackage, 1 AppentrancePackage, 1 WZServicePackage]",
                answers.toString());

        // commit() writes the token synchronously, so it is stored before the two calls that
        // follow.
        BaseApplication.INSTANCE.getSharedPreferences(SharedPreferencesTools.SP_USER, Context.MODE_PRIVATE).edit()
                .putString("oauth_token", "token-10001").commit();
        // The common params are copied into a new HashMap, so adding title and type_id leaves the
        // map returned by getParams unchanged.
        Map<String, String> question = new HashMap<>(cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi.getParams());
        question.put("title", "路灯不亮");
        question.put("type_id", "2");
        assertEquals(1, ZhengWuApi.getBaseResult(question).statecode);
        // Three bytes in a temp file are enough here; the test checks only the statecode of the
        // upload answer, not what the server does with the content.
        File picture = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        assertEquals(1, ZhengWuApi.uploadImage(new HashMap<>(), picture).statecode);
    }

    @Test
    public void departmentsShowInAGridAndOpenTheirPage() {
        // Type 1, parent 0 and level 1 are expected to give a grid of three departments.
        Intent intent = new Intent(BaseApplication.INSTANCE, GovDeptActivity.class)
                .putExtra("type", "1").putExtra("parentId", "0").putExtra("level", "1").putExtra("titile", "省直部门");
        GovDeptActivity activity = Robolectric.buildActivity(GovDeptActivity.class, intent).setup().get();
        // Lets the department answer be delivered and bound to the adapter before the count is
        // read.
        ShadowLooper.idleMainLooper();
        RecyclerView grid = activity.findViewById(R.id.mRecyclerView);
        // Without measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        assertEquals(3, grid.getAdapter().getItemCount());

        // Position 1 opens GovDeptDescActivity, whose centre title shows the department name.
        // Position 2 instead starts a page from the application with its url extra and isShowTitle
        // true, which is why that intent is read from the application's shadow.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(GovDeptDescActivity.class.getName(), page.getComponent().getClassName());
        GovDeptDescActivity desc = Robolectric.buildActivity(GovDeptDescActivity.class, page).setup().get();
        assertEquals("省教育厅", ((TextView) desc.findViewById(R.id.common_center)).getText().toString());

        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent web = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
        assertEquals("https://gov.news.example/jtt/", web.getStringExtra("url"));
        assertTrue(web.getBooleanExtra("isShowTitle", false));

        // The same intent with isBaoLiao set turns the grid into a picker. Two entries are
        // expected, and a tap sets RESULT_OK with the chosen DataListBean under "dept" rather than
        // opening a page.
        intent.putExtra("isBaoLiao", true);
        GovDeptActivity picker = Robolectric.buildActivity(GovDeptActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView choices = picker.findViewById(R.id.mRecyclerView);
        choices.measure(0, 0);
        choices.layout(0, 0, 1080, 1920);
        assertEquals(2, choices.getAdapter().getItemCount());
        choices.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("省政府办公厅", ((DeptListPackage.DataListBean) shadowOf(picker).getResultIntent()
                .getSerializableExtra("dept")).gov_name);
    }

    @Test
    public void theDepartmentLinkListsTheFirstLevelOfItsTypeOrOfEveryType() {
        // Type 1 is expected to give three first-level departments, and no query gives four across
        // every type.
        assertEquals(3, linkedDepartments("?type_id=1"));
        assertEquals(4, linkedDepartments(""));
    }

    /**
     * SchemeUtil must report the link as handled. The activity it started is then built from the
     * captured intent, and its list count is returned after the looper drains; no layout is needed
     * because only the adapter is read.
     */
    private int linkedDepartments(String query) {
        assertTrue(SchemeUtil.handleScheme(BaseApplication.INSTANCE, Uri.parse("xhncloud://zhengwu/showDepartmentPage" + query)));
        Intent intent = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
        GovDeptActivity activity = Robolectric.buildActivity(GovDeptActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return ((RecyclerView) activity.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void theListItemBindingsShowTheirItems() {
        // A bare activity supplies the inflation context. executePendingBindings applies each view
        // model immediately, so the text can be read on the next line instead of after a frame.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);

        WzListItemBaseBinding plain = DataBindingUtil.inflate(inflater, R.layout.wz_list_item_base, null, false);
        plain.setViewModel(new ZWItemViewModel("标题", "内容"));
        plain.executePendingBindings();
        assertEquals("标题", plain.listItemTitleView.getText().toString());
        assertEquals("内容", plain.listItemContentView.getText().toString());

        // One ZhengWu_itemViewModel feeds two layouts: title and nickname are checked in
        // wenzheng_list_item_base, and type_name in wenzheng_tougao_item. Area name and action are
        // set but never asserted.
        ZhengWu_itemViewModel item = new ZhengWu_itemViewModel();
        item.setTitle("社保卡如何补办？");
        item.setNickname("读者");
        item.setType_name("咨询");
        item.setArea_name("长沙");
        item.setAction("已回复");
        WenzhengListItemBaseBinding base = DataBindingUtil.inflate(inflater, R.layout.wenzheng_list_item_base, null, false);
        base.setViewModel(item);
        base.executePendingBindings();
        assertEquals("社保卡如何补办？", base.title.getText().toString());
        assertEquals("读者", base.nickname.getText().toString());
        WenzhengTougaoItemBinding tougao = DataBindingUtil.inflate(inflater, R.layout.wenzheng_tougao_item, null, false);
        tougao.setViewModel(item);
        tougao.executePendingBindings();
        assertEquals("咨询", tougao.wenzhengTypeName.getText().toString());

        MyWenZhengFollowViewModel follow = new MyWenZhengFollowViewModel();
        follow.setTitle("关注的问题");
        ItemZhengwuHuifuListBinding huifu = DataBindingUtil.inflate(inflater, R.layout.item_zhengwu_huifu_list, null, false);
        huifu.setViewModel(follow);
        huifu.executePendingBindings();
        assertEquals("关注的问题", huifu.wenzhengTitle.getText().toString());
    }
}
