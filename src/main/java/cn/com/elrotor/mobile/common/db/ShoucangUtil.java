/*
 * Adds, removes and checks saved entries in the Shoucang table through NewsDBHelper's cached DAO.
 * add_shoucang and del_shoucang match rows on newsID, classId and zt, act on the result, and
 * report it with sendMsgToAct. The Message they send carries arg1 = 1 for success or -1 for
 * failure, and a status text in obj. isStore returns 1 or 0 directly instead.
 */
package cn.com.elrotor.mobile.common.db;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.db.tables.Shoucang;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ShoucangUtil {

    private ShoucangUtil(){}

  /**
   * Works like an upsert. It inserts a new row when no match exists, overwrites the first match
   * when it differs by Shoucang.equals, and otherwise leaves the match unchanged.
   */
  public static void add_shoucang(Context context, String THREAD_TAG, Shoucang cang,
                                  Messenger messenger) {

    RuntimeExceptionDao<Shoucang, ?> dao = NewsDBHelper.getInstance(BaseApplication.INSTANCE)
        .getDBDao(Shoucang.class);
    Map<String, Object> conditions = new HashMap<>();
    conditions.put("newsID", cang.newsID);
    conditions.put("classId", cang.ClassID);
    conditions.put("zt", cang.zt);

    List<Shoucang> list = dao.queryForFieldValues(conditions);
    String name = "收藏失败!";
    int arg1 = -1;
    // A fresh copy keeps id unset for create. For update, the id is taken from the matched row.
    Shoucang c = new Shoucang();
    c.newsID = cang.newsID;
    c.ClassID = cang.ClassID;
    c.zt = cang.zt;
    c.ClassCn = cang.ClassCn;
    c.flag = cang.flag;
    c.IsAtlas = cang.IsAtlas;
    c.IsPic = cang.IsPic;
    c.pic = cang.pic;
    c.PublishTime = cang.PublishTime;
    c.title = cang.title;
    c.Url = cang.Url;
    c.ImageUrl1 = cang.ImageUrl1;
    c.ImageUrl2 = cang.ImageUrl2;
    c.ImageUrl3 = cang.ImageUrl3;
    c.IsBigPic = cang.IsBigPic;
    c.BigPic = cang.BigPic;
    c.itemType = cang.itemType;
    c.from = cang.from;

    if (list != null && list.size() > 0) {
      if (!list.get(0).equals(c)) {
        c.id = list.get(0).id;
        dao.update(c);
      }
      // A row that already exists counts as success, whether or not it was updated.
      name = "已收藏";
      arg1 = 1;
    } else {
      // create returns the number of rows inserted, so only 1 counts as success.
      if (dao.create(c) == 1) {
        name = "收藏成功";
        arg1 = 1;
      } else {
        arg1 = -1;
      }
    }

    // 发送消息，使活动更新
    sendMsgToAct(messenger, arg1, name, null);
  }

  public static void del_shoucang(Context context, String THREAD_TAG, String newsID,
                                  String classId, String zt, Messenger messenger) {
    NewsDBHelper dbHelper = NewsDBHelper.getInstance(BaseApplication.INSTANCE);
    RuntimeExceptionDao<Shoucang, ?> dao = dbHelper.getDBDao(Shoucang.class);
    Map<String, Object> conditions = new HashMap<>();
    conditions.put("newsID", newsID);
    conditions.put("classId", classId);
    conditions.put("zt", zt);

    List<Shoucang> list = dao.queryForFieldValues(conditions);
    String name = "";
    int arg1 = -1;
    if (list != null && list.size() > 0) {
      // This counts as success only when exactly one row is removed. With two matching rows,
      // delete returns 2 and the failure text is sent, even though both rows are gone.
      if (dao.delete(list) == 1) {
        name = "取消收藏";
        arg1 = 1;
      } else {
        name = "取消收藏失败！";
        arg1 = -1;
      }
    } else {
      // When nothing matches, there is nothing to remove, and this counts as success.
      name = "已取消";
      arg1 = 1;
    }

    sendMsgToAct(messenger, arg1, name, null);
  }

  public static int isStore(Context context, String newsID, String classId, String zt, String Url) {
    NewsDBHelper dbHelper = NewsDBHelper.getInstance(context);
    RuntimeExceptionDao<Shoucang, ?> dao = dbHelper.getDBDao(Shoucang.class);
    Map<String, Object> where = new HashMap<String, Object>();

    // Null or empty arguments are left out of the filter. For example, newsID "5" with the other
    // three empty matches on newsID alone.
    if (!TextUtils.isEmpty(newsID)) {
      where.put("newsID", newsID);
    }
    if (!TextUtils.isEmpty(classId)) {
      where.put("classId", classId);
    }
    if (!TextUtils.isEmpty(zt)) {
      where.put("zt", zt);
    }
    if (!TextUtils.isEmpty(Url)) {
      where.put("Url", Url);
    }

    List<Shoucang> list = dao.queryForFieldValues(where);
    if (list != null && list.size() > 0) {
      return 1;
    } else {
      return 0;
    }
  }

  /**
   * Message.obtain takes the message from the shared pool. A null messenger throws inside the try,
   * and the error is only logged.
   */
  public static void sendMsgToAct(Messenger messenger, int arg1, String name, List list) {
    Message msg = Message.obtain();
    msg.arg1 = arg1;
    msg.obj = name;
    if (list != null) {
      Bundle bundle = new Bundle();
      ArrayList a_list = new ArrayList();
      // The whole list is added as a single element, so the bundle's "list" holds a one-item
      // ArrayList.
      a_list.add(list);
      bundle.putParcelableArrayList("list", a_list);
      msg.setData(bundle);
    }
    try {
      messenger.send(msg);
    } catch (Exception e) {
      Log.w("ShoucangUtil", "Exception Message: " + e.toString());
    }
  }

}
