package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.base.util.NotProguard;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * A XiangYing item the user liked. The table is only created and dropped by NewsDBHelper.
 */
@NotProguard
public class XY_zan implements Serializable {

	private static final long serialVersionUID = 7039215846617390021L;
	@DatabaseField(generatedId = true)
	public int id;
	@DatabaseField
	public String newsID = "";

	/**
	 * ORMLite creates rows through this no-arg constructor.
	 */
	public XY_zan() {
	}
}
