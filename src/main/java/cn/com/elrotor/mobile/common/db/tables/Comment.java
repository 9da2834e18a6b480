package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.base.util.NotProguard;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A comment shown under a news detail, stored per news under NewsID.
 */
@NotProguard
public class Comment implements Serializable {

	/**
	 * Changing this makes Comments serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = -7305546298640861377L;
	/** Row key; ID below is the server's comment id. */
	@DatabaseField(generatedId = true)
	public int dbID;
	@DatabaseField
	public String ID = "";
	@DatabaseField(columnName = "NewsID")
	public String NewsID = "";
	@DatabaseField
	public String UserName = "";
	@DatabaseField
	public String avatar = "";
	@DatabaseField
	public String Content = "";
	/** Post time from "dateline", 0 when missing. */
	@DatabaseField
	public long AddTime;
	@DatabaseField
	public int upvote;
	@DatabaseField
	public int reply_num;
	/** Replies as the raw JSON array string. */
	@DatabaseField
	public String replyStr = "";
	/** Not a column; filled from replyStr when read. */
	public List<Comment> reply = new ArrayList<Comment>();

	/**
	 * ORMLite builds rows through this no-arg constructor, so it has to stay.
	 */
	public Comment() {
	}

	/**
	 * Overrides Object.equals, since Kotlin's == calls only equals(Any?). Compares the stored
	 * content; dbID and the reply list are ignored.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Comment)) {
			return false;
		}
		Comment other = (Comment) o;
		return same(ID, other.ID) &&
		same(NewsID, other.NewsID) &&
		same(UserName, other.UserName) &&
		same(avatar, other.avatar) &&
		same(Content, other.Content) &&
		AddTime == other.AddTime &&
		upvote == other.upvote &&
		reply_num == other.reply_num &&
		same(replyStr, other.replyStr);
	}

	@Override
	public int hashCode() {
		// Hashes ID, NewsID and AddTime only, all of which equals compares, so equal comments
		// always hash alike.
		int h = ID == null ? 0 : ID.hashCode();
		h = 31 * h + (NewsID == null ? 0 : NewsID.hashCode());
		// Folds the long's high 32 bits into the low ones, as Long.hashCode does.
		return 31 * h + (int) (AddTime ^ (AddTime >>> 32));
	}

	private static boolean same(Object a, Object b) {
		// Two nulls count as equal; the "" defaults make null rare.
		return a == null ? b == null : a.equals(b);
	}
}
