/*
 * Holds one ad row stored through ORMLite, with an equality check over its display fields and a
 * conversion into a BaseRouter that carries the ad's id, type, class, title, image, link, source
 * and publish time for navigation.
 */
package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.base.router.BaseRouter;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class News_ad implements Serializable {

	private static final long serialVersionUID = 7735611721542697314L;
	/**
	 * Assigned by the database when the row is created, so callers leave it at 0.
	 */
	@DatabaseField(generatedId = true)
	public int id;
	@DatabaseField
	public String classid = "";
	@DatabaseField
	public int adID;
	@DatabaseField
	public String ADName = "";
	@DatabaseField
	public String ImgUrl = "";
	@DatabaseField
	public String LinkUrl = "";
	/**
	 * Kept as text with a default of "0", unlike the int reply columns in the other tables.
	 */
	@DatabaseField
	public String reply = "0";
	@DatabaseField
	public String absContent = "";
	@DatabaseField
	public String tag = "";
	@DatabaseField
	public String live = "";

	@DatabaseField
	public String ADType;

	@DatabaseField
	public String classCn;
	@DatabaseField
	public int from;

	@DatabaseField
	public long publishTime;
	@DatabaseField
	public int theID;
	@DatabaseField
	public int tid;


	/**
	 * Overload, not an override of Object.equals, so collections and hashing ignore it; id,
	 * classCn, from, publishTime, absContent, theID and tid are not compared.
	 */
	public boolean equals(News_ad ad) {
		return 
		this.adID == ad.adID &&
		this.classid.equals(ad.classid) &&
		this.ADName.equals(ad.ADName) &&
		this.ImgUrl.equals(ad.ImgUrl) &&
		this.LinkUrl.equals(ad.LinkUrl) &&
		this.reply.equals(ad.reply) &&
		this.ADType.equals(ad.ADType) &&
		this.tag.equals(ad.tag) &&
		this.live.equals(ad.live) &&
		true;
	}


	public BaseRouter getRouter(){
		BaseRouter router = new BaseRouter();
		router.newsId = String.valueOf(adID);
		// ADType must hold a decimal integer, for example "2" gives 2; Integer.valueOf throws
		// NumberFormatException on anything else.
		router.isAtlas = Integer.valueOf(ADType);
		router.classId = classid;
		router.title = ADName;
		router.smallPicUrl = ImgUrl;
        router.url = LinkUrl;
        router.from = from;
        router.publishTime = publishTime;
        router.classCn = classCn;
		return router;
	}
}
