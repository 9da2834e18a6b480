package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.base.util.NotProguard;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * A news item of a special topic (Zhuanti), stored under the topic's id.
 */
@NotProguard
public class Zhuanti_data implements Serializable {

	private static final long serialVersionUID = -6742518390027764417L;
	/**
	 * Generated by ORMLite on insert; new rows leave it 0.
	 */
	@DatabaseField(generatedId = true)
	public int id;
	@DatabaseField
	public int zid;
	@DatabaseField
	public String title = "";

	public Zhuanti_data() {
	}
}
