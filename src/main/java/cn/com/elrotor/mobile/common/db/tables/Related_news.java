package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.base.util.NotProguard;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * A related-news entry of a news detail, stored per news under forID.
 */
@NotProguard
public class Related_news implements Serializable {

	/**
	 * Changing this breaks deserializing entries that were serialized earlier.
	 */
	private static final long serialVersionUID = 5902743162718040395L;
	/**
	 * ORMLite fills it on insert; two copies of one entry differ here, hence it is left out of
	 * equals and hashCode.
	 */
	@DatabaseField(generatedId = true)
	public int ID;
	/** Id of the related news itself. */
	@DatabaseField
	public String newsID = "";
	@DatabaseField
	public int IsAtlas;
	@DatabaseField
	public String title = "";
	@DatabaseField
	public String Url = "";
	@DatabaseField
	public String pic = "";
	@DatabaseField
	public String ClassID = "";
	@DatabaseField
	public String ClassCn = "";
	@DatabaseField
	public String absContent = "";
	/** Id of the news whose detail lists this entry. */
	@DatabaseField(columnName = "forID")
	public String forID = "";

	public Related_news() {
	}

	/**
	 * Overrides Object.equals, since Kotlin's == calls only equals(Any?). Compares the content;
	 * the generated ID is ignored.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Related_news)) {
			return false;
		}
		Related_news other = (Related_news) o;
		return same(newsID, other.newsID) &&
		IsAtlas == other.IsAtlas &&
		same(title, other.title) &&
		same(Url, other.Url) &&
		same(pic, other.pic) &&
		same(ClassID, other.ClassID) &&
		same(ClassCn, other.ClassCn) &&
		same(absContent, other.absContent) &&
		same(forID, other.forID);
	}

	@Override
	public int hashCode() {
		// Uses newsID and forID only. Both are in equals, so equal entries always hash alike,
		// while entries differing only in title share a hash.
		int h = newsID == null ? 0 : newsID.hashCode();
		return 31 * h + (forID == null ? 0 : forID.hashCode());
	}

	private static boolean same(Object a, Object b) {
		// Null-safe: two nulls count as equal.
		return a == null ? b == null : a.equals(b);
	}
}
