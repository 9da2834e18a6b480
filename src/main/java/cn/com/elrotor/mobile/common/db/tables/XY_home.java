package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.base.util.NotProguard;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * A cached entry of the XiangYing home page. The table is only created and dropped by
 * NewsDBHelper.
 */
@NotProguard
public class XY_home implements Serializable {

	private static final long serialVersionUID = 6620987341095532417L;
	/**
	 * Generated on insert by ORMLite; new rows leave it 0.
	 */
	@DatabaseField(generatedId = true)
	public int id;
	@DatabaseField
	public String newsID = "";
	@DatabaseField
	public String title = "";

	/**
	 * ORMLite needs this no-arg constructor to create rows.
	 */
	public XY_home() {
	}
}
