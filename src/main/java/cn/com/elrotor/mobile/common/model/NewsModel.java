/*
 * Reads the saved activity and news header background from shared preferences and turns them into
 * bean objects, using the context that the base model receives through create() in the
 * constructor.
 */
package cn.com.elrotor.mobile.common.model;

import android.content.Context;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsTopBg;
import cn.com.elrotor.mobile.common.beans.Huodong;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsModel extends BaseModel {

    public NewsModel(Context context) {
        create(context);
    }

	/**
	 * 读取本地保存的活动信息
	 */
	public Huodong getHuodong() throws JSONException {
		Huodong huodong = new Huodong();
		String huodongString = SharedPreferencesTools.getHuodong(context);
		if (TextUtils.isEmpty(huodongString)) {
			return huodong;
		}
		// getString throws JSONException if any of these keys is missing, so one absent field
		// aborts the whole read. IsAtlas alone falls back to -1.
		JSONObject jsonObjectActivitys = new JSONObject(huodongString);
		huodong.picSmall = jsonObjectActivitys.getString("pic_small");
		huodong.picBig = jsonObjectActivitys.getString("pic_big");
		huodong.isAtlas = jsonObjectActivitys.optInt("IsAtlas", -1);
		huodong.id = jsonObjectActivitys.getString("ID");
		huodong.classId = jsonObjectActivitys.getString("ClassID");
		huodong.url = jsonObjectActivitys.getString("Url");
		return huodong;
	}

	/**
	 * 获取新闻背景头图
	 */
	public NewsTopBg getNewsTopBg() {
		NewsTopBg newsTopBg = new NewsTopBg();
		newsTopBg.isUsed = true;

		String newsTopbgString = SharedPreferencesTools.getNewsTopbg(context);
		// With nothing saved, the default object with isUsed true is returned. Otherwise the
		// parsed object is returned as stored, including its own isUsed.
		if (TextUtils.isEmpty(newsTopbgString)) {
			return newsTopBg;
		}

		return GsonUtils.fromLocalJson(newsTopbgString, NewsTopBg.class);
	}
}
