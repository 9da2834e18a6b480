/*
 * Keeps the local table of news columns (Dingyue_list rows, read and written through an ORMLite
 * DAO) in step with the server list and with the user's own edits, and mirrors that table as JSON
 * in SharedPreferences. requestColumns returns the visible columns at once, then fetches the
 * remote list through fetchColumnList. Its observer restores the table from the JSON backup when
 * needed, merges each remote channel, deletes channels the server dropped, shifts the user's order
 * around new columns, refreshes the backup and reports to the callback. The static helpers read
 * the table for display or write user edits; saveColumnOrder and updateColumn also mark the
 * columns as user-set and refresh the backup.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue;

import android.content.Context;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.base.model.NoRefreshCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.api.CgiNewsListApiInterface;
import cn.com.elrotor.mobile.common.api.QxrmtApiInterface;
import cn.com.elrotor.mobile.common.beans.DingyueListBean;
import cn.com.elrotor.mobile.common.beans.DingyueListBean.Channel;
import cn.com.elrotor.mobile.common.beans.DingyueListBean.ChannelCategory;
import cn.com.elrotor.mobile.common.beans.Dingyue_parent;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.rxbusevent.ShowNewColumnEvent;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import io.reactivex.Observable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DingyueListModel extends BaseModel {

    // 拉取新闻栏目列表后 备份栏目信息
    static void refreshBackup(Context context) {
        // Only forwards to backupColumns; requestColumns calls it after a pass that changed the
        // table.
        backupColumns(context);
    }

    /**
     * Serialises every row with Gson into the column-backup preference, replacing the previous
     * snapshot that restoreColumnsFromBackup reads. A null query result leaves the old backup in
     * place.
     */
    private static void backupColumns(Context context) {
        RuntimeExceptionDao<Dingyue_list, Integer> dbDao = NewsDBHelper.getInstance(context).getDBDao(Dingyue_list.class);
        List<Dingyue_list> lists = dbDao.queryForAll();
        if (lists == null) {
            return;
        }
        SharedPreferencesTools.setColumnBackup(context, new Gson().toJson(lists));
    }

    /**
     * Resets isNew to 0 on every row where it is 1, one update per row, so getColumnParents and
     * hasNewColumns stop reporting them. The JSON backup is not refreshed here, so it keeps the
     * old isNew values until the next backup.
     */
    public static void clearNewFlags(Context context) {
        RuntimeExceptionDao<Dingyue_list, Integer> dbDao = NewsDBHelper.getInstance(context).getDBDao(Dingyue_list.class);
        List<Dingyue_list> dingyue_lists = dbDao.queryForEq("isNew", 1);
        if (dingyue_lists != null) {
            for (int i = 0; i < dingyue_lists.size(); i++) {
                Dingyue_list dingyue_list = dingyue_lists.get(i);
                dingyue_list.setIsNew(0);
                dbDao.update(dingyue_list);
            }
        }
    }

    // 获取用户可见的栏目列表 按dingyue_orders排序
    public static ArrayList<Dingyue_list> getVisibleColumns(Context context) {
        // Builds the list in two groups: every flag 1 row, then the flag 0 rows with noLogin 1,
        // each group sorted by dingyue_orders ascending. The groups are not interleaved, so a flag
        // 0 row with a low order still comes after all flag 1 rows. On SQLException the rows
        // gathered so far are returned, possibly none.
        ArrayList<Dingyue_list> dingyue_lists = new ArrayList<Dingyue_list>();
        RuntimeExceptionDao<Dingyue_list, Integer> dbDao = NewsDBHelper.getInstance(context).getDBDao(Dingyue_list.class);
        try {
            List<Dingyue_list> followed = dbDao.queryBuilder().orderBy("dingyue_orders", true).where().eq("flag", 1).query();
            dingyue_lists.addAll(followed);

            // flag为0 且 noLogin为1 的频道
            List<Dingyue_list> unfollowed = dbDao.queryBuilder().orderBy("dingyue_orders", true).where().eq("flag", 0).and().eq("noLogin", 1).query();
            dingyue_lists.addAll(unfollowed);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return dingyue_lists;
    }

    /**
     * Makes one group per type name from the preference list, in that list's order; each group
     * holds all rows of that type sorted by orders rather than dingyue_orders. A type with no rows
     * still gets a group. On SQLException the groups built so far are returned.
     */
    public static ArrayList<Dingyue_parent> getColumnParents(Context context) {
        ArrayList<Dingyue_parent> columnParents = new ArrayList<>();
        try {
            RuntimeExceptionDao<Dingyue_list, Integer> dbDao = NewsDBHelper.getInstance(context).getDBDao(Dingyue_list.class);
            String[] columnTypes = SharedPreferencesTools.getColumnType(context);
            for (int i = 0; i < columnTypes.length; i++) {
                Dingyue_parent dingyue_list_parent = new Dingyue_parent();
                dingyue_list_parent.setName(columnTypes[i]);
                List<Dingyue_list> data = dbDao.queryBuilder().orderBy("orders",true).where().eq("type", columnTypes[i]).query();

                if (data != null) {
                    // Same filter plus isNew 1; used only to mark the whole group as new when any
                    // of its rows is new.
                    List<Dingyue_list> new_data = dbDao.queryBuilder().orderBy("orders",true).where().eq("type", columnTypes[i]).and().eq("isNew", 1).query();
                    if (new_data != null && new_data.size() > 0) {
                        dingyue_list_parent.setIsNew(1);
                    }
                    dingyue_list_parent.setData(data);
                }
                columnParents.add(dingyue_list_parent);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return columnParents;
    }

    /**
     * True when any row whose type differs from the first entry of the preference type list has
     * isNew 1, so new rows of that first type never count. Example: types "a,b" with a new row of
     * type a gives false; a new row of type b gives true. An SQLException gives false.
     */
    public static boolean hasNewColumns(Context context) {
        RuntimeExceptionDao<Dingyue_list, Integer> dbDao = NewsDBHelper.getInstance(context).getDBDao(Dingyue_list.class);
        String[] columnTypes = SharedPreferencesTools.getColumnType(context);
        try {
            List<Dingyue_list> data = dbDao.queryBuilder().where().ne("type", columnTypes[0]).and().eq("isNew", 1).query();

            if (data != null && data.size() > 0) {
                return true;
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 还原栏目信息
     */
    private static void restoreColumnsFromBackup(Context context) {
        String columnBackup = SharedPreferencesTools.getColumnBackup(context);
        RuntimeExceptionDao<Dingyue_list, Integer> dbDao = NewsDBHelper.getInstance(context).getDBDao(Dingyue_list.class);
        // Rows are recreated only when all three hold: the table is empty, the user has set
        // columns before, and a backup exists. Each saved row is inserted with its stored id,
        // orders and flags, so the user's layout is back before requestColumns compares remote
        // channels against it.
        if (dbDao.countOf() == 0 && SharedPreferencesTools.ifLanmuSeted(context) && !TextUtils.isEmpty(columnBackup)) {
            ArrayList<Dingyue_list> followed = (ArrayList<Dingyue_list>) GsonUtils.fromLocalJson(columnBackup, new TypeToken<List<Dingyue_list>>() {
            }.getType());
            for (Dingyue_list dingyue_list : followed) {
                dbDao.create(dingyue_list);
            }
        }
    }

    /**
     * Returns the flag 0, noLogin 0 rows of one type, ordered by orders: within that type, the
     * flag 0 rows that getVisibleColumns leaves out. The result is an empty list, never null, when
     * nothing matches or the query fails.
     */
    public static ArrayList<Dingyue_list> getColumnsByType(Context context, String type) {
        ArrayList<Dingyue_list> dingyue_lists = null;
        try {
            dingyue_lists = (ArrayList<Dingyue_list>) NewsDBHelper.getInstance(context).getDBDao(Dingyue_list.class)
                    .queryBuilder().orderBy("orders", true).where().eq("noLogin", 0).and().eq("flag", 0).and().eq("type", type).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (dingyue_lists == null) {
            return new ArrayList<>();
        }
        return dingyue_lists;
    }

    /**
     * 拉取栏目信息
     */
    public ArrayList<Dingyue_list> requestColumns(Context context, NoRefreshCallbackInterface<BaseBean> callback) {
        // Read before the request starts, so the caller gets the current local columns at once;
        // the returned list does not reflect the data the observer merges later.
        ArrayList<Dingyue_list> list = getVisibleColumns(context);
        fetchColumnList(new NetworkObserver<DingyueListBean>(this) {
            @Override
            public void onData(DingyueListBean dingyueListBean) {
                // 本地数据库为空且设置过栏目时 从SP备份还原
                restoreColumnsFromBackup(context);

                boolean versionUpdated = false;
                int localVersion = SharedPreferencesTools.getColumnVersion(context);
                int remoteVersion = dingyueListBean.version;

                // 服务器版本号更高时 记录新版本并重置顺序
                if (localVersion != 1 && remoteVersion > localVersion) {
                    versionUpdated = true;
                    SharedPreferencesTools.setColumnVersion(context, remoteVersion);
                }

                // Collects the non-empty category names, comma-joined in server order; saved after
                // the loop as the type list used by getColumnParents and hasNewColumns.
                StringBuilder sb_types = new StringBuilder();
                boolean hasUpdate = false; // 是否有表数据被更新
                String type = "";
                boolean ifLanmuSeted = SharedPreferencesTools.ifLanmuSeted(context); // 本地是否设置过栏目
                RuntimeExceptionDao<Dingyue_list, Integer> dbDao = NewsDBHelper.getInstance(context).getDBDao(Dingyue_list.class);
                // Captured once before the loop: when the table is empty at this point, no
                // inserted channel is marked new and no ShowNewColumnEvent is posted.
                boolean no_item = dbDao.countOf() == 0; // 数据库无任何栏目数据
                // 遍历分类
                Dingyue_list remoteColumn = null;
                boolean hasNewItems = false;
                for (ChannelCategory category : dingyueListBean.data) {
                    type = category.name;
                    if (!TextUtils.isEmpty(type)) {
                        sb_types.append(type);
                        if (dingyueListBean.data.indexOf(category) != (dingyueListBean.data.size() - 1)) {
                            sb_types.append(",");
                        }
                    }

                    // 遍历item
                    for (Channel channel : category.data) {
                        remoteColumn = toColumn(channel, type);
                        // Rows are keyed by classid, so the channel decides whether this is an
                        // insert or a merge by that id alone.
                        Dingyue_list localColumn = dbDao.queryForId(remoteColumn.getClassid());

                        // 本地数据库没有此条频道信息
                        if (localColumn == null) {
                            // A newly seen default channel gets noLogin 1 so it becomes visible;
                            // other new channels keep whatever noLogin toColumn took from the
                            // server.
                            if (remoteColumn.getDefult() == 1) {
                                remoteColumn.setNoLogin(1);
                            }
                            if (!no_item) {
                                remoteColumn.setIsNew(1);
                                hasNewItems = true;
                            }
                            dbDao.create(remoteColumn);
                        }
                        // 本地数据库存在此条频道信息
                        else {
                            // Rows that compare equal with the local one are skipped entirely and
                            // do not set hasUpdate.
                            if (localColumn.equals(remoteColumn)) {
                                continue;
                            }
                            // 默认频道  本地取值
                            // 远程默认 本地未默认 本地在部分关注 则更新部分关注
                            if (remoteColumn.getDefult() == 1 && localColumn.getDefult() == 0 && localColumn.getNoLogin() == 0) {
                                remoteColumn.setNoLogin(1);
                            }
                            // 远程未默认 本地默认 本地在未登录关注 则更新未登录关注
                            else if (remoteColumn.getDefult() == 0 && localColumn.getDefult() == 1 && localColumn.getNoLogin() == 1) {
                                if (!ifLanmuSeted || versionUpdated) {
                                    remoteColumn.setNoLogin(0);
                                }
                                else {
                                    remoteColumn.setNoLogin(localColumn.getNoLogin());
                                }
                            } else {
                                remoteColumn.setNoLogin(localColumn.getNoLogin());
                            }

                            // 用户未设置过栏目 或 版本号有更新  使用默认顺序 否则使用用户设置过的顺序
                            if (!ifLanmuSeted || versionUpdated) {
                                remoteColumn.setDingyue_orders(remoteColumn.getOrders());
                            } else {
                                remoteColumn.setDingyue_orders(localColumn.getDingyue_orders());
                            }

                            // 不更新new字段
                            remoteColumn.setIsNew(localColumn.getIsNew());
                            dbDao.update(remoteColumn);
                        }
                        // Reached after every insert and every changed merge; rows skipped by
                        // continue never get here.
                        hasUpdate = true;
                    }

                    // 此分类下 删除服务器没有的频道
                    List<Dingyue_list> queryForEq = dbDao.queryForEq("type", type);
                    // Deletion only runs when, after the inserts above, the table holds more rows
                    // of this type than the server sent; then each row of the type whose classid
                    // is absent from the category is deleted. Example: server sends 3, table holds
                    // 4, the unmatched row goes.
                    if (queryForEq != null && queryForEq.size() > category.data.size()) {
                        for (int index_of_old_data = 0; index_of_old_data < queryForEq.size(); index_of_old_data++) {
                            Dingyue_list localColumn = queryForEq.get(index_of_old_data);
                            boolean needDelete = true;
                            for (Channel channel1 : category.data) {
                                if (Integer.valueOf(channel1.classid) == localColumn.getClassid()) {
                                    needDelete = false;
                                    break;
                                }
                            }
                            if (needDelete) {
                                dbDao.delete(localColumn);
                                hasUpdate = true;
                            }
                        }
                    }
                }

                // Overwritten after every successful response, even when no row changed.
                SharedPreferencesTools.setColumnType(context, sb_types.toString());

                ArrayList<Dingyue_list> followedColumn = new ArrayList<>();
                // Loaded after the merge so the shift below works on the updated rows in display
                // order.
                followedColumn.addAll(DingyueListModel.getVisibleColumns(context));

                // 如果有新栏目被添加进来
                if (hasNewItems) {
                    boolean hasColumnMoved = false;
                    // Each new visible column pushes aside the column that already holds its
                    // position. Example: a new column at 3 and old ones at 3, 4 and 5; every
                    // non-new column from that index onward moves down by one, to 4, 5 and 6.
                    // The new column keeps 3.
                    for (int order = 0; order < followedColumn.size(); order++) {
                        Dingyue_list new_column = followedColumn.get(order);
                        // 是新加的item
                        if (new_column.getIsNew() == 1) {
                            // The inner scan finds the first other row with the same
                            // dingyue_orders, then shifts every later non-new row in the list.
                            // Shifts change the objects held in followedColumn, so a later new
                            // column in the same pass compares against the already shifted orders.
                            int existPositon = new_column.getDingyue_orders();
                            // 遍历列表 查找相同位置的index
                            for (int index = 0; index < followedColumn.size(); index++) {
                                Dingyue_list old_column = followedColumn.get(index);
                                if (old_column.getDingyue_orders() == existPositon && old_column.getClassid() != new_column.getClassid()) {
                                    // 查找到之后 给后面的对象dingyue_orders+1
                                    for (; index < followedColumn.size(); index++) {
                                        Dingyue_list temp_column = followedColumn.get(index);
                                        if (temp_column.getClassid() != new_column.getClassid() && temp_column.getIsNew() == 0) {
                                            temp_column.setDingyue_orders(temp_column.getDingyue_orders() + 1);
                                            dbDao.update(temp_column);
                                            hasColumnMoved = true;
                                            hasUpdate = true;
                                        }
                                    }
                                    // Stops after the first clash, so each new column triggers at
                                    // most one shift.
                                    break;
                                }
                            }
                        }
                    }
                    // A shift counts as a user arrangement: with the flag set, later syncs keep
                    // these dingyue_orders instead of resetting them to the server orders.
                    if (hasColumnMoved) {
                        SharedPreferencesTools.setLanmuSeted(context);
                    }
                    // 重新取一次的 Column
                    followedColumn.clear();
                    followedColumn.addAll(DingyueListModel.getVisibleColumns(context));
                }
                if (hasUpdate) {
                    // Runs only after the table changed, by merge, delete or shift, so an
                    // unchanged response leaves the backup as it was.
                    DingyueListModel.refreshBackup(context);
                }
                // 通知显示新栏目
                if (hasNewItems) {
                    // Posted only when at least one channel was inserted while the table already
                    // had rows.
                    RxBus.getDefault().post(new ShowNewColumnEvent());
                }

                if (callback != null) {
                    // onSuccess receives the raw response when any row changed; onNoRefresh tells
                    // the caller the stored columns are the same as before.
                    if (hasUpdate) {
                        callback.onSuccess(dingyueListBean);
                    } else {
                        callback.onNoRefresh();
                    }
                }
            }

            @Override
            public void onBizError(BaseBean baseBean) {
                // Business errors go to onFailure with the server's response; onFinished below
                // forwards to onFinish.
                if (callback != null) {
                    callback.onFailure(baseBean);
                }
            }

            @Override
            public void onFinished() {
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
        return list;
    }


    /**
     * Gives the followed rows dingyue_orders 0, 1, 2 and so on in list order, then saves each
     * unfollowed row with whatever fields the caller set on it. When the followed list is null or
     * empty nothing is written, not even the unfollowed rows, and the flag and backup stay as they
     * were.
     */
    public static void saveColumnOrder(Context context, List<Dingyue_list> columns_followed, List<Dingyue_list> columns_unfollowed) {
        if (columns_followed != null && columns_followed.size() > 0) {
            RuntimeExceptionDao<Dingyue_list, Integer> dbDao = NewsDBHelper.getInstance(context).getDBDao(Dingyue_list.class);

            int order = 0;
            for (int index = 0; index < columns_followed.size(); index++) {
                columns_followed.get(index).setDingyue_orders(order);
                dbDao.update(columns_followed.get(index));
                order++;
            }
            if (columns_unfollowed != null) {
                for (int index = 0; index < columns_unfollowed.size(); index++) {
                    dbDao.update(columns_unfollowed.get(index));
                }
            }
            SharedPreferencesTools.setLanmuSeted(context);
            backupColumns(context);
        }
    }

    /**
     * Builds four rows in memory only, none written to the table: all default with noLogin 1 and
     * orders 1 to 4, the first three with flag 1 and the last with flag 0; dingyue_orders is left
     * unset.
     */
    public static ArrayList<Dingyue_list> getDefaultColumns() {

        ArrayList<Dingyue_list> dingyue_lists = new ArrayList<>();

        Dingyue_list dingyue_list;
        dingyue_list = new Dingyue_list();
        dingyue_list.setClassid(1);
        dingyue_list.setDefult(1);
        dingyue_list.setFlag(1);
        dingyue_list.setLbo("2328");
        dingyue_list.setNoLogin(1);
        dingyue_list.setOrders(1);
        dingyue_list.setTitle("头条");
        dingyue_lists.add(dingyue_list);

        dingyue_list = new Dingyue_list();
        dingyue_list.setClassid(2643);
        dingyue_list.setDefult(1);
        dingyue_list.setFlag(1);
        dingyue_list.setLbo("");
        dingyue_list.setNoLogin(1);
        dingyue_list.setOrders(2);
        dingyue_list.setTitle("精选");
        dingyue_lists.add(dingyue_list);

        dingyue_list = new Dingyue_list();
        dingyue_list.setClassid(2388);
        dingyue_list.setDefult(1);
        dingyue_list.setFlag(1);
        dingyue_list.setLbo("2718");
        dingyue_list.setNoLogin(1);
        dingyue_list.setOrders(3);
        dingyue_list.setTitle("长沙");
        dingyue_lists.add(dingyue_list);

        dingyue_list = new Dingyue_list();
        dingyue_list.setClassid(2692);
        dingyue_list.setDefult(1);
        dingyue_list.setFlag(0);
        dingyue_list.setLbo("");
        dingyue_list.setNoLogin(1);
        dingyue_list.setOrders(4);
        dingyue_list.setTitle("湘江");
        dingyue_lists.add(dingyue_list);


        return dingyue_lists;
    }

    /**
     * Returns -1 without writing when the row being saved has noLogin 0 and exactly five columns
     * are visible; otherwise returns the DAO update count.
     */
    public static int updateColumn(Context context, Dingyue_list column) {
        if (column.getNoLogin() == 0) {
            if (getVisibleColumns(context).size() == 5) {
                return -1;
            }
        }

        RuntimeExceptionDao<Dingyue_list, Integer> dbDao = NewsDBHelper.getInstance(context).getDBDao(Dingyue_list.class);
        if (column.getNoLogin() == 1) {
            try {
                // Finds the highest dingyue_orders among flag 0 rows with noLogin 1 so the column
                // is placed after them; example: highest 8 gives 9. With no such row the column
                // keeps its current order.
                List<Dingyue_list> temp = dbDao.queryBuilder().limit(1L).orderBy("dingyue_orders", false).where().eq("noLogin", 1).and().eq("flag", 0).query();
                if (temp != null && temp.size() > 0) {
                    column.setDingyue_orders(temp.get(0).getDingyue_orders() + 1);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // Marking the columns as user-set makes later syncs keep the user's orders and noLogin
        // values.
        SharedPreferencesTools.setLanmuSeted(context);
        int updated = dbDao.update(column);
        backupColumns(context);
        return updated;
    }

    public static Dingyue_list getColumnByTitle(Context context, String title) {
        // Matches the title exactly; returns the first match or null when none exists.
        List<Dingyue_list> columns = NewsDBHelper.getInstance(context).getDBDao(Dingyue_list.class).queryForEq("title", title);
        if (columns != null && columns.size() > 0) {
            return columns.get(0);
        }
        return null;
    }


    /***=================================================================
     * 接口部分
     ==================================================================*/
    /**
     * 获取频道列表
     */
    public static void fetchColumnList(NetworkObserver<DingyueListBean> networkObserver) {

        // The flag picks the backend: the CGI service with action get_dingyue_all, or the cloud
        // service with type news. Both hand the observable to BaseNetworkApi.applySchedulers
        // together with the observer; when the service returns null, nothing is called on the
        // observer here.
        if (BaseApplication.sIsXinhunan) {
            Map<String, String> params = CgiApi.getCommonParams();
            params.put("action", "get_dingyue_all");
            Observable<DingyueListBean> baseBeanObservable = CgiApi.createCgiService(CgiNewsListApiInterface.class).getColumnList(params);
            if (baseBeanObservable != null) {
                baseBeanObservable.compose(BaseNetworkApi.applySchedulers(networkObserver));
            }
        } else {
            Map<String, String> params = ApixhncloudApi.getParams();
            params.put("type", "news");
            Observable<DingyueListBean> baseBeanObservable = ApixhncloudApi.createCloudService(QxrmtApiInterface.class).getColumnList(params);
            if (baseBeanObservable != null) {
                baseBeanObservable.compose(BaseNetworkApi.applySchedulers(networkObserver));
            }
        }

    }

    /**
     * Maps one server channel to a new row of the given type. image, isArea and noLogin are copied
     * only when present, otherwise the row keeps its own defaults. dingyue_orders falls back to
     * orders: a channel with orders 5 and no dingyue_orders gets 5 for both.
     */
    private static Dingyue_list toColumn(Channel channel, String type) {
        Dingyue_list column = new Dingyue_list();
        column.setClassid(Integer.valueOf(channel.classid));
        column.setTitle(channel.title);
        column.setLbo(channel.lbo);
        if (!TextUtils.isEmpty(channel.image)) {
            column.setImage(channel.image);
        }
        column.setOrders(channel.orders);
        // 服务器返回dingyue_orders时使用该值
        if (channel.dingyue_orders != null) {
            column.setDingyue_orders(channel.dingyue_orders);
        }
        // 否则使用orders
        else {
            column.setDingyue_orders(channel.orders);
        }
        column.setFlag(channel.flag);
        column.setDefult(channel.defult);
        column.setType(type);
        if (channel.isArea != null) {
            column.setIsArea(channel.isArea);
        }
        if (channel.noLogin != null) {
            column.setNoLogin(channel.noLogin);
        }
        column.setFrom(channel.from);
        column.class_type = channel.class_type;
        column.url = channel.url;
        return column;
    }


}
