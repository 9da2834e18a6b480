package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.base.util.NotProguard;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * A splash-screen ad. hasShow records whether it was shown in the current rotation.
 */
@NotProguard
public class Welcome_ad implements Serializable {

	private static final long serialVersionUID = 8416027541935064527L;
	@DatabaseField(generatedId = true)
	public int ID;
	/**
	 * Unlike tag, this has no "" default and stays null until set; equals copes with that.
	 */
	@DatabaseField
	public String ImageUrl;
	@DatabaseField
	public String url;
	/** The ad's video as JSON, null when it has none. */
	@DatabaseField
	public String videoJson;
	@DatabaseField
	public String tag = "";
	@DatabaseField
	public int type;
	@DatabaseField
	public int direct;
	@DatabaseField
	public int banner;
	@DatabaseField
	public int width;
	@DatabaseField
	public int height;
	/**
	 * Read and written by this column name. Left out of equals, so toggling it never makes an ad
	 * differ.
	 */
	@DatabaseField(columnName = "hasShow")
	public boolean hasShow;

	public Welcome_ad() {
	}

	/**
	 * Overload, not an override. Compares the ad's content only: ID and hasShow are left out, so
	 * an unchanged ad keeps its row and its shown state. Null-safe.
	 */
	public boolean equals(Welcome_ad other) {
		// Object.equals stays identity and hashCode is not overridden, so collections still
		// compare ads by identity.
		return other != null &&
		same(this.ImageUrl, other.ImageUrl) &&
		same(this.url, other.url) &&
		same(this.videoJson, other.videoJson) &&
		same(this.tag, other.tag) &&
		this.type == other.type &&
		this.direct == other.direct &&
		this.banner == other.banner &&
		this.width == other.width &&
		this.height == other.height;
	}

	private static boolean same(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}
}
