/*
 * Robolectric tests that sync the subscription column list from the stub backend into the
 * Dingyue_list table through DingyueListModel.requestColumns. They then read the list back as
 * visible columns, by type and by title, reorder it, and check how columns newly added on the
 * server are merged in. Callback outcomes and bus events go into one answers list, so their order
 * can be checked as a single string. setUp empties the table and snapshots the stub's column
 * state, and tearDown restores that state.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.NoRefreshCallbackInterface;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.rxbusevent.ShowNewColumnEvent;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class DingyueListModelTest {
    /**
     * Holds "updated", "no refresh" or "failed" from the sync callback, and "new column" from the
     * bus handler, in the order they happen.
     */
    private final List<String> answers = new ArrayList<>();
    private StubServer server;
    private JsonObject seeded;

    @Before
    public void setUp() throws Exception {
        server = Backend.setUp();
        seeded = server.state.columns.deepCopy();
        // the database helper outlives a test
        RuntimeExceptionDao<Dingyue_list, Integer> table = NewsDBHelper.getInstance(BaseApplication.INSTANCE).getDBDao(Dingyue_list.class);
        table.delete(table.queryForAll());
    }

    @After
    public void tearDown() {
        server.state.columns = seeded;
        Backend.tearDown();
    }

    @Subscribe
    public void onNewColumn(ShowNewColumnEvent event) {
        answers.add("new column");
    }

    private void sync() {
        // The assertions follow immediately, so the request must finish before sync returns.
        new DingyueListModel().requestColumns(BaseApplication.INSTANCE, new NoRefreshCallbackInterface<BaseBean>() {
            @Override
            public void onNoRefresh() {
                answers.add("no refresh");
            }

            @Override
            public void onSuccess(BaseBean data) {
                answers.add("updated");
            }

            @Override
            public void onFailure(BaseBean data) {
                answers.add("failed");
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private static List<String> titles(List<Dingyue_list> columns) {
        List<String> titles = new ArrayList<>();
        // Maps columns to their titles in list order, so List.toString can compare the whole order
        // at once.
        columns.forEach(column -> titles.add(column.getTitle()));
        return titles;
    }

    @Test
    public void columnsAreSyncedOrderedShownAndRestoredFromTheBackup() {
        RxBus.getDefault().register(this);
        sync();
        assertEquals("updated", answers.get(0));
        assertEquals("[要闻, 本地, 科技]", titles(DingyueListModel.getVisibleColumns(BaseApplication.INSTANCE)).toString());
        // 政务 has type "服务" and is not among the visible columns yet.
        assertEquals("[政务]", titles(DingyueListModel.getColumnsByType(BaseApplication.INSTANCE, "服务")).toString());
        assertEquals("https://news.example/channel/301",
                DingyueListModel.getColumnByTitle(BaseApplication.INSTANCE, "政务").url);

        List<Dingyue_list> followed = DingyueListModel.getVisibleColumns(BaseApplication.INSTANCE).subList(0, 2);
        List<Dingyue_list> reordered = new ArrayList<>();
        reordered.add(followed.get(1));
        reordered.add(followed.get(0));
        // Saves the first two visible columns in swapped order.
        DingyueListModel.saveColumnOrder(BaseApplication.INSTANCE, reordered, null);
        Dingyue_list service = DingyueListModel.getColumnByTitle(BaseApplication.INSTANCE, "政务");
        service.setNoLogin(1);
        // Once noLogin is set to 1 and saved, 政务 is visible and is placed after the seeded visible
        // columns.
        DingyueListModel.updateColumn(BaseApplication.INSTANCE, service);
        assertEquals("[本地, 要闻, 科技, 政务]", titles(DingyueListModel.getVisibleColumns(BaseApplication.INSTANCE)).toString());

        RuntimeExceptionDao<Dingyue_list, Integer> table = NewsDBHelper.getInstance(BaseApplication.INSTANCE).getDBDao(Dingyue_list.class);
        // The table is emptied here, yet the next sync still shows the swapped order and 政务. Those
        // choices therefore come from the backup that the test name refers to, not from this
        // table.
        table.delete(table.queryForAll());
        JsonObject added = new JsonObject();
        added.addProperty("classid", "202");
        added.addProperty("title", "体育");
        // 体育 gets orders 4 and defult 1, and the sync places it right after 科技.
        added.addProperty("orders", 4);
        added.addProperty("defult", 1);
        // Appends to the data array of the first column group in the stub response.
        server.state.columns.getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonArray("data").add(added);
        sync();
        assertEquals("[本地, 要闻, 科技, 体育, 政务]", titles(DingyueListModel.getVisibleColumns(BaseApplication.INSTANCE)).toString());
        // The first sync only reports "updated". The second sync also posts the new-column event,
        // and it arrives before that sync's callback.
        assertEquals("[updated, new column, updated]", answers.toString());
        RxBus.getDefault().unRegister(this);
    }

    /**
     * Appends a column with defult 1 and the given orders to the first group on the stub server.
     */
    private void addDefault(String classId, String title, int orders) {
        JsonObject added = new JsonObject();
        added.addProperty("classid", classId);
        added.addProperty("title", title);
        added.addProperty("orders", orders);
        added.addProperty("defult", 1);
        server.state.columns.getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonArray("data").add(added);
    }

    @Test
    public void aNewColumnMovesTheColumnsFromItsPlaceOnByOne() {
        addDefault("202", "体育", 4);
        addDefault("203", "财经", 5);
        sync();
        // 军事 asks for place 3 after 体育 and 财经 already hold 4 and 5. The columns from place 3 on
        // move up one, so 3, 4 and 5 become 4, 5 and 6, and the result is 1 to 6 with no gaps or
        // duplicates.
        addDefault("204", "军事", 3);
        sync();
        List<Integer> orders = new ArrayList<>();
        DingyueListModel.getVisibleColumns(BaseApplication.INSTANCE).forEach(column -> orders.add(column.getDingyue_orders()));
        assertEquals("[1, 2, 3, 4, 5, 6]", orders.toString());
    }
}
