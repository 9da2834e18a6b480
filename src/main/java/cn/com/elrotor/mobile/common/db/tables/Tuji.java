package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.base.util.NotProguard;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * One picture of a news gallery, stored per news under forID.
 */
@NotProguard
public class Tuji implements Serializable {

	private static final long serialVersionUID = 2716473918253517840L;
	/**
	 * ORMLite fills this on insert; equals and hashCode leave it out.
	 */
	@DatabaseField(generatedId = true)
	public int ID;
	/** The server's picture id. */
	@DatabaseField
	public String TujiID = "";
	@DatabaseField
	public String Title = "";
	@DatabaseField
	public String ImageUrl = "";
	@DatabaseField
	public String Content = "";
	/**
	 * Id of the news the picture belongs to. NewsDetailModel.getTujiList queries it as "ForID";
	 * ORMLite matches column names case-insensitively there, so that finds this column.
	 */
	@DatabaseField(columnName = "forID")
	public String forID = "";

	/**
	 * ORMLite creates rows through this no-arg constructor.
	 */
	public Tuji() {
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
		if (!(o instanceof Tuji)) {
			return false;
		}
		Tuji other = (Tuji) o;
		return same(TujiID, other.TujiID) &&
		same(Title, other.Title) &&
		same(ImageUrl, other.ImageUrl) &&
		same(Content, other.Content) &&
		same(forID, other.forID);
	}

	@Override
	public int hashCode() {
		// TujiID, ImageUrl and forID are all in equals, so equal pictures always hash alike. Title
		// and Content are left out of the hash only.
		int h = TujiID == null ? 0 : TujiID.hashCode();
		h = 31 * h + (ImageUrl == null ? 0 : ImageUrl.hashCode());
		return 31 * h + (forID == null ? 0 : forID.hashCode());
	}

	private static boolean same(Object a, Object b) {
		// Null-safe: two nulls count as equal.
		return a == null ? b == null : a.equals(b);
	}
}
