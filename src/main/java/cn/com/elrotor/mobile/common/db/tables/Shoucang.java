/*
 * Row of the favourites table, mapped by ORMLite from the annotated public fields, with a
 * generated id as key. The typed equals compares every stored field except that id, using a
 * null-tolerant helper for the strings. Two copies of one favourite therefore match whatever ids
 * they were given.
 */
package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.base.util.NotProguard;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * A saved favourite. Rows are looked up by newsID, classId and zt.
 */
@NotProguard
public class Shoucang implements Serializable {

	/**
	 * Fixed value, so copies serialized with Java serialization stay readable while the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = -5873520360929271385L;
	/**
	 * Assigned by the database on insert, so it differs between copies of one favourite and is
	 * kept out of equals.
	 */
	@DatabaseField(generatedId = true)
	public int id;
	@DatabaseField
	public String newsID = "";
	/** Queried as "classId"; "" when the favourite has no channel (e.g. a web page). */
	@DatabaseField(columnName = "classId")
	public String ClassID = "";
	@DatabaseField
	public int zt;
	@DatabaseField
	public String ClassCn = "";
	@DatabaseField
	public int flag;
	@DatabaseField
	public int IsAtlas;
	@DatabaseField
	public int IsPic;
	@DatabaseField
	public String pic = "";
	@DatabaseField
	public long PublishTime;
	@DatabaseField
	public String title = "";
	@DatabaseField
	public String Url = "";
	@DatabaseField
	public String ImageUrl1 = "";
	@DatabaseField
	public String ImageUrl2 = "";
	@DatabaseField
	public String ImageUrl3 = "";
	@DatabaseField
	public int IsBigPic;
	@DatabaseField
	public String BigPic = "";
	@DatabaseField
	public int itemType;
	@DatabaseField
	public int from;

	public Shoucang() {
	}

	/**
	 * Overload, not an override. Compares the content; the generated id is ignored. Null-safe.
	 */
	public boolean equals(Shoucang other) {
		// A null argument gives false before any field is read. Code that calls equals(Object), as
		// collections do, still gets Object's identity check, not this method.
		return other != null &&
		same(this.newsID, other.newsID) &&
		same(this.ClassID, other.ClassID) &&
		this.zt == other.zt &&
		same(this.ClassCn, other.ClassCn) &&
		this.flag == other.flag &&
		this.IsAtlas == other.IsAtlas &&
		this.IsPic == other.IsPic &&
		same(this.pic, other.pic) &&
		this.PublishTime == other.PublishTime &&
		same(this.title, other.title) &&
		same(this.Url, other.Url) &&
		same(this.ImageUrl1, other.ImageUrl1) &&
		same(this.ImageUrl2, other.ImageUrl2) &&
		same(this.ImageUrl3, other.ImageUrl3) &&
		this.IsBigPic == other.IsBigPic &&
		same(this.BigPic, other.BigPic) &&
		this.itemType == other.itemType &&
		this.from == other.from;
	}

	private static boolean same(Object a, Object b) {
		// Two nulls are equal, but a null and an empty string are not: same(null, "") is false.
		return a == null ? b == null : a.equals(b);
	}
}
