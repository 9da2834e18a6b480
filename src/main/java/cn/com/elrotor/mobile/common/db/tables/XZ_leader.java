/*
 * Holds one leader entry as an ORMLite row together with an in-memory list of related News_list
 * items and a related JSON element. Only the annotated fields are stored; newsList and related
 * live in memory. Custom writeObject and readObject let the object go through Java serialization
 * even though JsonElement does not implement Serializable.
 */
package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.base.util.NotProguard;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.j256.ormlite.field.DatabaseField;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@NotProguard
public class XZ_leader implements Serializable{

	private static final long serialVersionUID = -4058742999586227255L;
	/**
	 * Row key generated by the database; ID is the separate string id that callers set.
	 */
	@DatabaseField(generatedId = true)
	int did;
	@DatabaseField
	String ID;
	@DatabaseField
	String Title = "";
	@DatabaseField
	String absContent = "";
	@DatabaseField
	String PicUrl = "";
	@DatabaseField
	String KeyWords = "";
	@DatabaseField
	String ClassID = "";

	/**
	 * relatedString is the stored text, while related below is not a column; no code in this class
	 * keeps the two in step.
	 */
	@DatabaseField
	String relatedString = "";
	JsonElement related;// 特殊字段
	
	/**
	 * Not a column, so it is not persisted; setNewsList replaces the reference instead of copying
	 * the list.
	 */
	public List<News_list> newsList = new ArrayList<News_list>();
	
	public List<News_list> getNewsList() {
		return newsList;
	}

	public void setNewsList(List<News_list> newsList) {
		this.newsList = newsList;
	}

	/**
	 * Overload of equals, not an override. Compares the generated did, so two copies saved as
	 * separate rows never compare equal. related has no default and is not a column, so it is null
	 * on loaded rows; two nulls compare equal.
	 */
	public boolean equals(XZ_leader xz_leader) {
		// ID and relatedString are not compared.
		return this.did == xz_leader.did && this.Title.equals(xz_leader.Title) &&

				this.absContent.equals(xz_leader.absContent) && this.PicUrl.equals(xz_leader.PicUrl) && this.KeyWords.equals(xz_leader.KeyWords) && (this.related == null ? xz_leader.related == null : this.related.equals(xz_leader.related)) && this.ClassID.equals(xz_leader.ClassID) && true;
	}

	/**
	 * JsonElement is not Serializable: related is left out of the default fields and written
	 * after them as its JSON text.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		// related is cleared before defaultWriteObject so that default serialization does not
		// reach the JsonElement, and the finally block puts it back even if the write throws.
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
		// Reads must mirror writeObject: first the default fields, then the extra JSON string,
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

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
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
