/*
 * Holds one leader entry for the cloud variant as an ORMLite row, with Gson key mapping for its
 * server fields and an in-memory list of News_list items. Only the annotated fields are stored;
 * related and newsList live in memory, and custom writeObject and readObject carry related through
 * Java serialization as JSON text.
 */
package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.base.util.NotProguard;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@NotProguard
public class XhnCloud_XZ_leader implements Serializable {

	/**
	 * Same value as XZ_leader's; Java serialization checks it per class, so the match has no
	 * effect.
	 */
	private static final long serialVersionUID = -4058742999586227255L;
	@DatabaseField(generatedId = true)
	int did;
	@DatabaseField
	@SerializedName("id")
	String ID;
	/**
	 * Gson maps "duties" into absContent, "portrait" into PicUrl and "title" into KeyWords; this
	 * class has no separate Title field.
	 */
	@SerializedName("duties")
	@DatabaseField
	String absContent = "";
	@SerializedName("portrait")
	@DatabaseField
	String PicUrl = "";
	@SerializedName("title")
	@DatabaseField
	String KeyWords = "";
	@DatabaseField
	String ClassID = "";

	/**
	 * relatedString is the stored text, while related below is not a column and is not filled from
	 * it here.
	 */
	@DatabaseField
	String relatedString = "";
	JsonElement related;// 特殊字段

	/**
	 * Not a column, so it is not persisted; setNewsList replaces the reference.
	 */
	public List<News_list> newsList = new ArrayList<>();

	public List<News_list> getNewsList() {
		return newsList;
	}

	public void setNewsList(List<News_list> newsList) {
		this.newsList = newsList;
	}

	/**
	 * Overload, not an override of Object.equals. Includes did and related; two null related
	 * compare equal.
	 */
	public boolean equals(XhnCloud_XZ_leader xz_leader) {
		// ID and relatedString are not compared.
		return this.did == xz_leader.did &&
				this.absContent.equals(xz_leader.absContent) &&
				this.PicUrl.equals(xz_leader.PicUrl) &&
				this.KeyWords.equals(xz_leader.KeyWords) &&
				(this.related == null ? xz_leader.related == null : this.related.equals(xz_leader.related)) &&
				this.ClassID.equals(xz_leader.ClassID);
	}

	/**
	 * JsonElement is not Serializable: related is left out of the default fields and written
	 * after them as its JSON text.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		// related is cleared before defaultWriteObject so that default serialization does not
		// reach the JsonElement, and the finally block puts it back even when the write fails.
		JsonElement element = related;
		related = null;
		try {
			out.defaultWriteObject();
		} finally {
			related = element;
		}
		out.writeObject(element == null ? null : element.toString());
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// The read order must match writeObject: first the default fields, then the JSON string,
		// which is null when related was null.
		in.defaultReadObject();
		String json = (String) in.readObject();
		related = json == null ? null : JsonParser.parseString(json);
	}

	public String getId() {
		return ID;
	}

	public void setId(String id) {
		ID = id;
	}

	public String getRelatedString() {
		return relatedString;
	}

	public void setRelatedString(String relatedString) {
		this.relatedString = relatedString;
	}

	public int getDid() {
		return did;
	}

	public void setDid(int did) {
		this.did = did;
	}

	public String getAbsContent() {
		return absContent;
	}

	public void setAbsContent(String absContent) {
		this.absContent = absContent;
	}

	public String getPicUrl() {
		return PicUrl;
	}

	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}

	public String getKeyWords() {
		return KeyWords;
	}

	public void setKeyWords(String keyWords) {
		KeyWords = keyWords;
	}

	public JsonElement getRelated() {
		return related;
	}

	public void setRelated(JsonElement related) {
		this.related = related;
	}

	public String getClassID() {
		return ClassID;
	}

	public void setClassID(String classID) {
		ClassID = classID;
	}
}
