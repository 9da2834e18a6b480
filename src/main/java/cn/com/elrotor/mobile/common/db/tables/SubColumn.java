package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.base.util.NotProguard;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * A sub-column of a channel. The table is only created and dropped by NewsDBHelper.
 */
@NotProguard
public class SubColumn implements Serializable {

	private static final long serialVersionUID = -3385720145608238712L;
	@DatabaseField(generatedId = true)
	public int id;
	@DatabaseField
	public String classId = "";
	@DatabaseField
	public String title = "";

	/**
	 * ORMLite creates rows through this no-arg constructor, so it must stay.
	 */
	public SubColumn() {
	}
}
