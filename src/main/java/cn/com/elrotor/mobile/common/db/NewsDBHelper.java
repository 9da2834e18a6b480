/*
 * An OrmLite open helper for the SQLite database news.db. On first open it creates one table per
 * entity class. On upgrade it drops every one of those tables and creates them again, so all
 * stored rows are lost. getInstance shares one process-wide helper. getDBDao caches one
 * RuntimeExceptionDao per entity class, so static finders and other callers reuse the same DAO.
 * The finders read the Dingyue_list table either by primary key or by its lbo column.
 */
package cn.com.elrotor.mobile.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.db.tables.Comment;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.db.tables.IMG;
import cn.com.elrotor.mobile.common.db.tables.NewsMenu;
import cn.com.elrotor.mobile.common.db.tables.News_ad;
import cn.com.elrotor.mobile.common.db.tables.News_detail;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.Related_news;
import cn.com.elrotor.mobile.common.db.tables.Shoucang;
import cn.com.elrotor.mobile.common.db.tables.SubColumn;
import cn.com.elrotor.mobile.common.db.tables.Tuji;
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad;
import cn.com.elrotor.mobile.common.db.tables.XY_home;
import cn.com.elrotor.mobile.common.db.tables.XY_list;
import cn.com.elrotor.mobile.common.db.tables.XY_zan;
import cn.com.elrotor.mobile.common.db.tables.XZ_leader;
import cn.com.elrotor.mobile.common.db.tables.XhnCloud_XZ_leader;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_data;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsDBHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Set once by getInstance and never cleared.
     */
    private static NewsDBHelper dbHelper;

    private static final String DATABASE_NAME = "news.db";

    /**
     * Raising this number makes onUpgrade run on existing installs, which empties every table.
     */
    public static final int DATABASE_VERSION = 66;

    /**
     * Keyed by the class's simple name, so the key ignores the package. Access goes through the
     * synchronized getDBDao.
     */
    private Map<String, RuntimeExceptionDao<?, ?>> daos;

    public NewsDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        daos = new HashMap<String, RuntimeExceptionDao<?, ?>>();
    }

    /**
     * Lazy singleton; synchronized, so two threads calling this for the first time share one
     * helper.
     */
    public static synchronized NewsDBHelper getInstance(Context context) {
        // Only the context of the first call is used; contexts passed in later calls are ignored.
        if (dbHelper == null) {
            dbHelper = new NewsDBHelper(context);
        }
        return dbHelper;
    }

    public static Dingyue_list findByClassID(int ClassID) {
        // Uses the application instance as context. queryForId returns null when no row has that
        // key, and SQL errors surface as RuntimeException from the RuntimeExceptionDao.
        return getInstance(BaseApplication.INSTANCE).<RuntimeExceptionDao<Dingyue_list, Integer>, Dingyue_list>getDBDao(Dingyue_list.class).queryForId(ClassID);
    }

    public static Dingyue_list findByClassID(Context context, int ClassID) {
        return getInstance(context).<RuntimeExceptionDao<Dingyue_list, Integer>, Dingyue_list>getDBDao(Dingyue_list.class).queryForId(ClassID);
    }

    public static Dingyue_list getColumnById(Context context, int id) {
        // Runs the same primary-key lookup as findByClassID(Context, int).
        return getInstance(context).<RuntimeExceptionDao<Dingyue_list, Integer>, Dingyue_list>getDBDao(Dingyue_list.class).queryForId(id);
    }

    /**
     * 通过频道lbo，也就是classId从Dingyue_list表获取频道数据
     */
    public static String getFromByLboClassId(Context context, String classId) {
        // Matches the string against the lbo column. If several rows match, only the first one
        // returned is used.
        List<Dingyue_list> list = getInstance(context).getDBDao(Dingyue_list.class).queryForEq("lbo", classId);
        if (list != null && list.size() > 0) {
            // For example, a row whose from is 3 yields "3". When no row matches, the method falls
            // through to "0".
            return String.valueOf(list.get(0).getFrom());
        }
        return "0";
    }

    @Override
    public void close() {
        super.close();

        for (String key : daos.keySet()) {
            RuntimeExceptionDao<?, ?> dao = daos.get(key);
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <D extends RuntimeExceptionDao<T, ?>, T> D getDBDao(Class<T> clazz) {
        String className = clazz.getSimpleName();
        RuntimeExceptionDao<T, ?> dao = null;
        if (daos.containsKey(className)) {
            dao = (RuntimeExceptionDao<T, ?>) daos.get(className);
        }
        // Covers both a missing key and a key stored with a null value.
        if (dao == null) {
            dao = getRuntimeExceptionDao(clazz);
            daos.put(className, dao);
        }
        return (D) dao;
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        // Tables are created one at a time. If one fails, the tables already created stay, and the
        // error is rethrown so the open fails.
        try {
            TableUtils.createTable(connectionSource, Welcome_ad.class);
            TableUtils.createTable(connectionSource, NewsMenu.class);
            TableUtils.createTable(connectionSource, Dingyue_list.class);
            TableUtils.createTable(connectionSource, News_ad.class);
            TableUtils.createTable(connectionSource, Shoucang.class);
            TableUtils.createTable(connectionSource, News_list.class);
            TableUtils.createTable(connectionSource, News_detail.class);
            TableUtils.createTable(connectionSource, Tuji.class);
            TableUtils.createTable(connectionSource, Comment.class);
            TableUtils.createTable(connectionSource, Related_news.class);
            TableUtils.createTable(connectionSource, IMG.class);
            TableUtils.createTable(connectionSource, Zhuanti.class);
            TableUtils.createTable(connectionSource, Zhuanti_data.class);
            TableUtils.createTable(connectionSource, XY_list.class);
            TableUtils.createTable(connectionSource, XY_zan.class);
            TableUtils.createTable(connectionSource, XY_home.class);
            TableUtils.createTable(connectionSource, XZ_leader.class);
            TableUtils.createTable(connectionSource, XhnCloud_XZ_leader.class);
            TableUtils.createTable(connectionSource, SubColumn.class);

        } catch (SQLException e) {
            Log.e(NewsDBHelper.class.getName(), "创建数据库失败", e);
            // The SQLException is wrapped so the open fails with an unchecked exception, and
            // callers need no checked handling.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag ignores errors, so a table missing from an older schema does not stop
            // the upgrade.
            TableUtils.dropTable(connectionSource, Welcome_ad.class, true);
            TableUtils.dropTable(connectionSource, NewsMenu.class, true);
            TableUtils.dropTable(connectionSource, Dingyue_list.class, true);
            TableUtils.dropTable(connectionSource, News_ad.class, true);
            TableUtils.dropTable(connectionSource, Shoucang.class, true);
            TableUtils.dropTable(connectionSource, News_list.class, true);
            TableUtils.dropTable(connectionSource, News_detail.class, true);
            TableUtils.dropTable(connectionSource, Tuji.class, true);
            TableUtils.dropTable(connectionSource, Comment.class, true);
            TableUtils.dropTable(connectionSource, Related_news.class, true);
            TableUtils.dropTable(connectionSource, IMG.class, true);
            TableUtils.dropTable(connectionSource, Zhuanti.class, true);
            TableUtils.dropTable(connectionSource, Zhuanti_data.class, true);
            TableUtils.dropTable(connectionSource, XY_list.class, true);
            TableUtils.dropTable(connectionSource, XY_zan.class, true);
            TableUtils.dropTable(connectionSource, XY_home.class, true);
            TableUtils.dropTable(connectionSource, XZ_leader.class, true);
            TableUtils.dropTable(connectionSource, XhnCloud_XZ_leader.class, true);
            TableUtils.dropTable(connectionSource, SubColumn.class, true);

            // Recreates the same set of tables. This list must stay in step with onCreate, because
            // a class created there but not dropped here would still exist, and createTable would
            // then fail on it.
            onCreate(db, connectionSource);
        } catch (SQLException e) {
            Log.e(NewsDBHelper.class.getName(), "更新数据库失败", e);
            throw new RuntimeException(e);
        }
    }


}
