/*
 * Holds one Zhuanti entry as an ORMLite row keyed by its id, with in-memory tag and banner lists
 * next to the stored tag and banner text columns, and an overloaded equality check over the stored
 * fields.
 */
package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.base.util.NotProguard;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@NotProguard
public class Zhuanti implements Serializable {

	private static final long serialVersionUID = -421452643192877466L;
	/**
	 * Primary key supplied by the code, not generated, so saving another entry with the same id
	 * targets the same row.
	 */
	@DatabaseField(id = true)
	public int id;
	@DatabaseField
	public String title = "";
	@DatabaseField
	public String picurl = "";
	@DatabaseField
	public String descriptions = "";
	@DatabaseField
	public String url = "";
	@DatabaseField
	public String tag = "";
	@DatabaseField
	public int from;
	@DatabaseField
	public String data = "";
	@DatabaseField
	public String banner = "";
	@DatabaseField
	public String video = "";
	@DatabaseField
	public int headType = 0;
	/**
	 * Neither list is a column, so rows loaded from the database start with empty lists; the tag
	 * and banner text columns are stored on their own.
	 */
	public List<Zhuanti_tag> tagList = new ArrayList<Zhuanti_tag>();
	public List<Zhuanti_banner> bannerList = new ArrayList<Zhuanti_banner>();

	/**
	 * Overload, not an override; from, video and both lists are not compared.
	 */
	public boolean equals(Zhuanti zhuanti) {
		return 
		this.id == zhuanti.id &&
		this.title.equals(zhuanti.title) &&
		this.picurl.equals(zhuanti.picurl) &&
		this.descriptions.equals(zhuanti.descriptions) &&
		this.url.equals(zhuanti.url) &&
		this.tag.equals(zhuanti.tag) &&
		this.data.equals(zhuanti.data) &&
		this.banner.equals(zhuanti.banner) &&
		this.headType == zhuanti.headType &&
		true;
	}
}
