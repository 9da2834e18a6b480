package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.base.util.NotProguard;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * A news menu entry. The table is only created and dropped by NewsDBHelper.
 */
@NotProguard
public class NewsMenu implements Serializable {

	private static final long serialVersionUID = 4471938250317724161L;
	/**
	 * ORMLite fills this on insert, so new rows leave it 0.
	 */
	@DatabaseField(generatedId = true)
	public int id;
	@DatabaseField
	public String classid = "";
	@DatabaseField
	public String title = "";

	public NewsMenu() {
	}
}
