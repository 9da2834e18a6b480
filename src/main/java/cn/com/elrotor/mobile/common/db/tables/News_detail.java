/*
 * Holds one article's full detail as an ORMLite row keyed by the article ID, with an overloaded
 * equality check used to tell whether a stored detail differs from a fresh one. Most string
 * columns start as "" and most flag and count columns start as 0, so a new instance can be
 * compared field by field before any value is filled in.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class News_detail implements Serializable {

	/**
	 * Same value as News_list's; Java serialization checks it per class, so the match has no
	 * effect.
	 */
	private static final long serialVersionUID = -262062079452387606L;
	/**
	 * id = true makes ID the primary key supplied by the code rather than generated, so saving two
	 * details with the same ID targets the same row.
	 */
	@DatabaseField(id = true)
	public int ID;
	@DatabaseField
	public int ClassID;
	@DatabaseField
	public int ParentID;
	@DatabaseField
	public int isStore;
	@DatabaseField
	public int IsPic;
	@DatabaseField
	public String title = "";
	@DatabaseField
	public String ParentName = "";
	@DatabaseField
	public String Content = "";
	@DatabaseField
	public String Editor = "";
	@DatabaseField
	public String Author = "";
	@DatabaseField
	public String Source = "";
	/**
	 * Stored as a long with no conversion here; the unit comes from whoever sets it.
	 */
	@DatabaseField
	public long PublishTime;
	@DatabaseField
	public String ClassCn = "";
	@DatabaseField
	public int ClassStore;
	@DatabaseField
	public String absContent = "";
	@DatabaseField
	public int css_type = 0;
	/**
	 * reply is numeric while replynumber is separate text; both are stored and compared on their
	 * own.
	 */
	@DatabaseField
	public int reply = 0;
	@DatabaseField
	public String replynumber = "";
	@DatabaseField
	public int zt;
	@DatabaseField
	public String pic = "";
	@DatabaseField
	public String Url = "";
	@DatabaseField
	public int tnum;
	@DatabaseField
	public String video = "";
	@DatabaseField
	public int flag;
	@DatabaseField
	public String desc = "";
	@DatabaseField
	public int Hits;
	@DatabaseField
	public int zan = 0;
	@DatabaseField
	public int isreply = 0;
	@DatabaseField
	public int issupport = 0;
	@DatabaseField
	public int isindex = 0;
	@DatabaseField
	public String adimg = "";
	@DatabaseField
	public String audio = "";
	@DatabaseField
	public String share_desc = "";

	/**
	 * Overload of equals, not an override, so it is only used when called with a News_detail
	 * argument. Every field is compared, including Hits, so a change in view count
	 * makes two otherwise identical details unequal. String fields default to "" so they are not
	 * null unless set to null later.
	 */
	public boolean equals(News_detail detail) {
		// The trailing true only closes the chain of conditions and does not change the result.
		return 
		this.ID == detail.ID &&
		this.ClassID == detail.ClassID &&
		this.ParentID == detail.ParentID &&
		this.title.equals(detail.title) &&
		this.ParentName.equals(detail.ParentName) &&
		this.Content.equals(detail.Content) &&
		this.Editor.equals(detail.Editor) &&
		this.Author.equals(detail.Author) &&
		this.Source.equals(detail.Source) &&
		this.PublishTime == detail.PublishTime &&
		this.ClassCn.equals(detail.ClassCn) &&
		this.ClassStore == detail.ClassStore &&
		this.absContent.equals(detail.absContent) &&
		this.css_type == detail.css_type &&
		this.reply == detail.reply &&
		this.replynumber.equals(detail.replynumber) &&
		this.isStore == detail.isStore &&
		this.IsPic == detail.IsPic &&
		this.zt == detail.zt &&
		this.pic.equals(detail.pic) &&
		this.video.equals(detail.video) &&
		this.Url.equals(detail.Url) &&
		this.tnum == detail.tnum &&
		this.flag == detail.flag &&
		this.desc.equals(detail.desc) &&
		this.zan == detail.zan &&
		this.isreply == detail.isreply &&
		this.issupport == detail.issupport &&
		this.isindex == detail.isindex &&
		this.Hits == detail.Hits &&
		this.adimg.equals(detail.adimg) &&
		this.audio.equals(detail.audio) &&
		this.share_desc.equals(detail.share_desc) &&
		true;
	}
}
