/*
 * Turns server news items into list rows for a multi-type list adapter, caches those rows per
 * column in an ORMLite table and converts a row into a BaseRouter for opening the article. The
 * parsers fill a News_list field by field, then call setNewsItemType so that IsAtlas, IsBigPic and
 * IsPic decide the adapter view type. saveData replaces every cached row of one column with a new
 * list. The three parse methods are static synchronized and so share the class lock.
 */
package cn.com.elrotor.mobile.common.db.tables;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.router.BaseRouter;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.base.util.NotProguard;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.beans.VideoPackage;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NotProguard
public class News_list implements Serializable, MultiItemEntity {

	private static final long serialVersionUID = -262062079452387606L;
	/**
	 * Gson fills this from the "ID" key; it is an ordinary column, while id below is the generated
	 * row key, so one newsID can be stored in several rows, for example under different ColId
	 * values.
	 */
	@SerializedName("ID")
	@DatabaseField
	public String newsID = "";
	@DatabaseField(generatedId = true)
	public int id;
	@DatabaseField
	public String title = "";
	@DatabaseField
	public String ColId = "";
	@DatabaseField
	public int zt = 0;
	@DatabaseField
	public String ClassID = "";
    @SerializedName("ClassCn")
	@DatabaseField
	public String ClassCn = "";
	@DatabaseField
	public String absContent = "";
	@DatabaseField
	public int reply = 0;
	@DatabaseField
	public String replynumber = "";
	@DatabaseField
	public String pic = "";
	@DatabaseField
	public String Url = "";

	@DatabaseField
	public String biaoqian = "";
	@DatabaseField
	public int itemType = 0;
	@DatabaseField
	public int IsPic;
	@DatabaseField
	public int IsAtlas;
	@DatabaseField
	public int IsBigPic = 0;
	@DatabaseField
	public String BigPic = "";
	@DatabaseField
	public int flag;
	@DatabaseField
	public int tnum = 0;
	@DatabaseField
	public String ImageUrl1 = "";
	@DatabaseField
	public String ImageUrl2 = "";
	@DatabaseField
	public String ImageUrl3 = "";
	@DatabaseField
	public String show= "";
	@DatabaseField
	public long PublishTime;
	@DatabaseField
	public String video = "";
	@DatabaseField
	public String channel = "";
	/**
	 * Neither videoPackage nor witness is a column, so rows loaded from the database get a fresh
	 * empty VideoPackage and a null witness; the video column keeps the JSON text instead.
	 */
	public VideoPackage videoPackage = new VideoPackage();

	@DatabaseField
	public int from;

	@DatabaseField
	public String location;

	@DatabaseField
	public long pushtime;
	@DatabaseField
	public String checker;

	public Witness witness;
	@DatabaseField
	public String didForAiRefresh;
	@DatabaseField
	public String titleTag;
	@DatabaseField
	public String titleTagColor;
	@DatabaseField
	public String titleTagBackgroundColor;

	/**
	 * View type constants returned by getItemType to the adapter; the values are not contiguous
	 * (14 and 99).
	 */
	public static final int TYPE_TEXT = 0;
	public static final int TYPE_THUMB = 1;
	public static final int TYPE_ATLAS = 2;
	public static final int TYPE_AD = 3;
	public static final int TYPE_SUB = 4;
	public static final int TYPE_BIGIMG = 5;
	public static final int TYPE_VIDEO = 6;
	public static final int TYPE_TOPIC = 7;
	public static final int TYPE_DETAIL_VIDEO = 14;
	public static final int TYPE_JINGXUAN = 99;



	/**
	 * A null or empty json gives an empty list. On success one blank News_list is appended after
	 * the parsed items, so three items give a list of size 4. A missing key makes getString or
	 * getInt throw; the loop then stops, the items parsed so far are kept and no blank item is
	 * added.
	 */
	public static synchronized ArrayList<News_list> parseChannelRecommend(String json) {
		ArrayList<News_list> newslist = new ArrayList<News_list>();
		if (null != json && !TextUtils.isEmpty(json)) {
			try {
				JSONArray japcr = new JSONArray(json);
				for (int i = 0; i < japcr.length(); i++) {
					News_list news = new News_list();
					JSONObject item = japcr.getJSONObject(i);
					news.newsID = item.getString("NewsID");
					news.title = item.getString("title");
					news.ClassID = item.getString("ClassID");
					news.ClassCn = item.getString("ClassCn");
					news.IsPic = item.getInt("IsPic");
					news.pic = item.getString("Pic");
					news.IsAtlas = item.getInt("IsAtlas");
					news.Url = item.getString("Url");
					newslist.add(news);
				}
				newslist.add(new News_list());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return newslist;
	}

	/**
	 * Fills t in place and returns the same t. Under sIsXinhunan the id is dID for a channel
	 * recommendation with a non-empty dID, and iD otherwise; in all other cases it is tId.
	 */
	public static synchronized <T extends News_list> T parseNewsItem(T t, NewsListBean.NewsItem newsItem, String columnId, boolean isChannelRecommend){
		t.ColId = columnId;
		if (BaseApplication.sIsXinhunan) {
			if (isChannelRecommend && !TextUtils.isEmpty(newsItem.dID)){
				t.newsID = newsItem.dID;
			}else{
				t.newsID = newsItem.iD;
			}
		} else
			t.newsID = newsItem.tId;

		if (t.newsID == null) {
			t.newsID = "";
		}
		t.title = newsItem.title;
		t.ClassID = newsItem.classID;
		t.ClassCn = newsItem.classCn;
		t.absContent = newsItem.absContent;
		// publishTime must be non-null; intValue narrows it to an int before it widens back into
		// the long field.
		t.PublishTime = newsItem.publishTime.intValue();
		if (newsItem.pushtime != null) {
			t.pushtime = newsItem.pushtime.intValue();
		}

		if (newsItem.zt != null) {
			t.zt = newsItem.zt;
		}

		// Each optional numeric field is converted inside its own try, so a null or non-numeric
		// value leaves that field's default; for example isAtlas "abc" leaves IsAtlas at 0.
		try {
			if (BaseApplication.sIsXinhunan) {
				t.IsPic = Integer.valueOf(newsItem.isPic);
			} else {
				// Outside sIsXinhunan the flag is derived from the pic URL: empty gives 0 and
				// anything else gives 1.
				t.IsPic = TextUtils.isEmpty(newsItem.pic)?0:1;
			}
		} catch (Exception e) {
		}

		try {
			t.IsAtlas = Integer.valueOf(newsItem.isAtlas);
		} catch (Exception e) {
		}


		t.Url = newsItem.url;

		t.show = newsItem.show;

		// BigPic is assigned after the conversion, so a null isBigPic skips both lines and BigPic
		// stays "".
		try {
			t.IsBigPic = Integer.valueOf(newsItem.isBigPic.intValue());
			t.BigPic = newsItem.bigPic;
		} catch (Exception e) {
		}

		try {
			t.flag = Integer.valueOf(newsItem.flag.intValue());
		} catch (Exception e) {
		}

		// The type depends on IsAtlas, IsBigPic and IsPic, so this call has to come after those
		// fields are parsed; the fields set later do not affect it.
		setNewsItemType(t);


		// pic is set only when IsPic is 1. IsAtlas 7, 12, 20, 21 and 98 take ypic and every other
		// value takes pic; for example IsPic 1 with IsAtlas 12 stores ypic.
		if (t.IsPic == 1) {
			if (t.IsAtlas == 7) {
				t.pic = newsItem.ypic;
			} else if (t.IsAtlas == 12) {
				t.pic = newsItem.ypic;
			} else if (t.IsAtlas == 20) {
				t.pic = newsItem.ypic;
			} else if (t.IsAtlas == 21) {
				t.pic = newsItem.ypic;
			} else if (t.IsAtlas == 98) {
				t.pic = newsItem.ypic;
			} else {
				t.pic = newsItem.pic;
			}
		}

		try {
			t.reply = Integer.valueOf(newsItem.reply.intValue());
		} catch (Exception e1) {
		}

		t.replynumber = newsItem.replynumber;
		t.biaoqian = newsItem.biaoqian;

		try {
			t.tnum = Integer.valueOf(newsItem.tnum.intValue());

		} catch (Exception e) {
		}

		// Atlas rows with tnum above 0 copy the first three tuji image URLs. If tuji has only two
		// entries, the index error is caught after ImageUrl1 and ImageUrl2 are set, and ImageUrl3
		// stays "".
		if(t.IsAtlas == 1) {
			if (t.tnum > 0) {
				try {
					t.ImageUrl1 = newsItem.tuji.get(0).imageUrl;
					t.ImageUrl2 = newsItem.tuji.get(1).imageUrl;
					t.ImageUrl3 = newsItem.tuji.get(2).imageUrl;
				} catch (Exception e){
					e.printStackTrace();
				}
			}
		}


		// The video is serialized to a JSON string so it can be stored, then parsed back into
		// videoPackage, which also takes the item's title.
		if (newsItem.video != null && !newsItem.video.isJsonNull()) {
			t.video = GsonUtils.toJson(newsItem.video);
			t.videoPackage = VideoPackage.parser(t.video);
			t.videoPackage.title = t.title;
		}
		t.channel = GsonUtils.toJson(newsItem.channel);

		t.from = newsItem.from;
		t.location = newsItem.location;
		t.checker = newsItem.checker;
		t.witness = newsItem.mjz;
		// dID is kept for AI refresh even when newsID came from iD or tId.
		t.didForAiRefresh = newsItem.dID;


		t.titleTag = newsItem.title_tag;
		t.titleTagColor = newsItem.title_tag_color;
		t.titleTagBackgroundColor = newsItem.title_tag_bgcolor;
        return t;
	}


	/**
	 * A null list gives an empty result; each item is parsed into a new News_list.
	 */
	public static synchronized List<News_list> parseNewsList(List<NewsListBean.NewsItem> list, String columnId, boolean isChannelRecommend) {
		List<News_list> result = new ArrayList<News_list>();
		if (null != list){
			for (NewsListBean.NewsItem newsItem : list){
				News_list news = parseNewsItem(new News_list(), newsItem, columnId, isChannelRecommend);
				result.add(news);
			}
		}
		return result;
	}
	

	/**
	 * Does nothing for a null or empty ColId. Otherwise it deletes every cached row of that column
	 * and then inserts the list, so a null or empty list only clears the column. The inserted rows
	 * get generated ids.
	 */
	public static void saveData(List<News_list> list, String ColId){

		if (!TextUtils.isEmpty(ColId)) {
			NewsDBHelper dbHelper = NewsDBHelper.getInstance(BaseApplication.INSTANCE);
			RuntimeExceptionDao<News_list, Integer> dao = dbHelper.getDBDao(News_list.class);
			List<News_list> news_list = dao.queryForEq("ColId", ColId);
			if (news_list != null && news_list.size() > 0) {
				dao.delete(news_list);
			}
			if (list != null && list.size() > 0) {
				dao.create(list);
			}
		}

	}

	/**
	 * The order of the checks decides ties: IsAtlas 1, 4 and 99 win over IsBigPic, so IsAtlas 1
	 * with IsBigPic 1 gives TYPE_ATLAS. In the last branch an IsPic other than 0 or 1 leaves
	 * itemType unchanged.
	 */
	public static void setNewsItemType(News_list news){
		int atlas = news.IsAtlas;
		if (atlas == 1) {// 图集
			news.setListItemType(News_list.TYPE_ATLAS);
		} else if (atlas == 4) {// 视频
			news.setListItemType(News_list.TYPE_VIDEO);
		} else if(atlas == 99) { //精选
			news.setListItemType(News_list.TYPE_JINGXUAN);
		} else if (news.IsBigPic == 1) {// 大图
			news.setListItemType(News_list.TYPE_BIGIMG);
		} else if (atlas == 2){
			news.setListItemType(News_list.TYPE_SUB);
		}else if (atlas == 7){
			news.setListItemType(News_list.TYPE_AD);
		} else {
			if (news.IsPic == 0) {
				news.setListItemType(News_list.TYPE_TEXT);
			} else if (news.IsPic == 1) {
				news.setListItemType(News_list.TYPE_THUMB);
			}
		}
	}

	/**
	 * Uses a different order from setNewsItemType: isBigPic is checked first. Combinations not
	 * listed return -1; for example isAtlas 4 gives -1, and isAtlas 0 with isPic 2 gives -1.
	 */
	public static int getFavItemType(int isAtlas, int isBigPic, int isPic) {
		int res = -1;
		if(isBigPic == 1) {
			res = News_list.TYPE_BIGIMG;
		} else if (isAtlas == 2){
			res = News_list.TYPE_SUB;
		} else if(isAtlas == 0 || isAtlas == 6 || isAtlas == 9 || isAtlas == 10 || isAtlas == 13 || isAtlas == 14 || isAtlas == 99) {
			if(isPic == 0)
				res = News_list.TYPE_TEXT;
			else if (isPic == 1) {
				res = News_list.TYPE_THUMB;
			}
		} else if (isAtlas == 1){
			res = News_list.TYPE_ATLAS;
		} else if (isAtlas == 20){
			res = News_list.TYPE_TOPIC;
		}
		return res;
	}
	
	/**
	 * Overload, not an override. The title tag fields default to null; two nulls compare equal.
	 */
	public boolean equals(News_list news) {
		// The title tag fields are compared ignoring case; id, zt, channel, location, pushtime,
		// checker and didForAiRefresh are not compared.
		return this.newsID.equals(news.newsID) && this.title.equals(news.title) && this.ColId.equals(news.ColId) && this.ClassID.equals(news.ClassID) && this.ClassCn.equals(news.ClassCn) && this.absContent.equals(news.absContent) && this.reply == news.reply && this.replynumber.equals(news.replynumber) && this.PublishTime == news.PublishTime && this.pic.equals(news.pic) && this.IsPic == news.IsPic && this.IsAtlas == news.IsAtlas && this.Url.equals(news.Url) && this.biaoqian.equals(news.biaoqian) && this.itemType == news.itemType && this.IsBigPic == news.IsBigPic && this.BigPic.equals(news.BigPic) && this.tnum == news.tnum && this.ImageUrl1.equals(news.ImageUrl1) && this.ImageUrl2.equals(news.ImageUrl2) && this.ImageUrl3.equals(news.ImageUrl3) && this.flag == news.flag && this.show.equals(news.show) && this.video.equals(news.video) && this.from == news.from && (this.titleTag == null ? news.titleTag == null : this.titleTag.equalsIgnoreCase(news.titleTag)) && (this.titleTagColor == null ? news.titleTagColor == null : this.titleTagColor.equalsIgnoreCase(news.titleTagColor)) && (this.titleTagBackgroundColor == null ? news.titleTagBackgroundColor == null : this.titleTagBackgroundColor.equalsIgnoreCase(news.titleTagBackgroundColor))&& true;
	}
	
	public void setListItemType(int type) {
		this.itemType = type;
	}

	@Override
	public int getItemType() {
		return this.itemType;
	}

	public BaseRouter getRouter(){
		BaseRouter router = new BaseRouter();
		router.isAtlas = this.IsAtlas;
		router.title = this.title;
		router.newsId = this.newsID;
		router.classId = this.ClassID;
		// A non-empty ColId must be a decimal integer or parseInt throws; an empty one leaves
		// columnId at the router's default.
		if (!TextUtils.isEmpty(ColId)) {
			router.columnId = Integer.parseInt(ColId);
		}
		router.url = this.Url;
		router.smallPicUrl = this.pic;
		router.absContent = this.absContent;
		router.flag = this.flag;
		router.IsBigPic = IsBigPic;
		router.BigPic = BigPic;
		router.zt = this.zt;
		router.from = this.from;
		router.publishTime = this.PublishTime;
		router.classCn = this.ClassCn;
		router.didForAiRefresh = this.didForAiRefresh;
		return router;
	}
}
