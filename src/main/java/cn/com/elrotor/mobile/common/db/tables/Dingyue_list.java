package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.base.util.NotProguard;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * A news channel (column). classid is the primary key. The whole table is backed up to
 * preferences as Gson JSON, so the field names are part of the stored format.
 */
@NotProguard
public class Dingyue_list implements Serializable {

	/**
	 * Changing this breaks deserializing channels that were serialized earlier.
	 */
	private static final long serialVersionUID = 3162585263471028416L;

	/**
	 * Not generated, so classid has to be set before a row is written; no two rows share one.
	 */
	@DatabaseField(id = true)
	private int classid;
	@DatabaseField
	private String title = "";
	/** Id of the news list behind the channel; queried by column name "lbo". */
	@DatabaseField
	private String lbo = "";
	@DatabaseField
	private String image = "";
	/** Category name the channel belongs to. */
	@DatabaseField
	private String type = "";
	/** Server order. */
	@DatabaseField
	private int orders;
	/** Order shown to the user; may be rearranged locally. */
	@DatabaseField
	private int dingyue_orders;
	/** 1 = followed. */
	@DatabaseField
	private int flag;
	/** 1 = default channel (spelling as sent by the server). */
	@DatabaseField
	private int defult;
	/** 1 = shown without login. */
	@DatabaseField
	private int noLogin;
	/** 1 = newly added, not yet seen by the user. */
	@DatabaseField
	private int isNew;
	/**
	 * Boxed so that a missing value stays null, distinct from 0; equals compares it null-safely.
	 */
	@DatabaseField
	private Integer isArea;
	@DatabaseField
	private int from;
	/** 1 = the channel is a web page at url. */
	@DatabaseField
	public int class_type;
	@DatabaseField
	public String url = "";

	/**
	 * ORMLite and Gson create channels through this no-arg constructor, so it must remain.
	 */
	public Dingyue_list() {
	}

	/**
	 * Overload, not an override. Compares the server-supplied content only; the local state
	 * (dingyue_orders, noLogin, isNew) is left out, so a user's arrangement does not count as a
	 * change.
	 */
	public boolean equals(Dingyue_list other) {
		// Only callers whose argument is typed Dingyue_list reach this. Collections and Kotlin's
		// == call equals(Object), which stays identity, and hashCode is not overridden, so lookups
		// in sets and maps also go by identity.
		return other != null &&
		this.classid == other.classid &&
		same(this.title, other.title) &&
		same(this.lbo, other.lbo) &&
		same(this.image, other.image) &&
		same(this.type, other.type) &&
		this.orders == other.orders &&
		this.flag == other.flag &&
		this.defult == other.defult &&
		same(this.isArea, other.isArea) &&
		this.from == other.from &&
		this.class_type == other.class_type &&
		same(this.url, other.url);
	}

	/**
	 * Null-safe: a field that is null on both sides counts as equal.
	 */
	private static boolean same(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	public int getClassid() {
		return classid;
	}

	/**
	 * This is the primary key; changing it on a stored channel points the object at a different
	 * row.
	 */
	public void setClassid(int classid) {
		this.classid = classid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLbo() {
		return lbo;
	}

	public void setLbo(String lbo) {
		this.lbo = lbo;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getOrders() {
		return orders;
	}

	public void setOrders(int orders) {
		this.orders = orders;
	}

	/**
	 * Local only; equals leaves it out, so rearranging channels never looks like a server change.
	 */
	public int getDingyue_orders() {
		return dingyue_orders;
	}

	public void setDingyue_orders(int dingyue_orders) {
		this.dingyue_orders = dingyue_orders;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public int getDefult() {
		return defult;
	}

	public void setDefult(int defult) {
		this.defult = defult;
	}

	public int getNoLogin() {
		return noLogin;
	}

	public void setNoLogin(int noLogin) {
		this.noLogin = noLogin;
	}

	public int getIsNew() {
		return isNew;
	}

	public void setIsNew(int isNew) {
		this.isNew = isNew;
	}

	public Integer getIsArea() {
		return isArea;
	}

	public void setIsArea(Integer isArea) {
		this.isArea = isArea;
	}

	public int getFrom() {
		return from;
	}

	public void setFrom(int from) {
		this.from = from;
	}
}
