package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.base.util.NotProguard;

import java.io.Serializable;

/**
 * A tag of a special topic; element type of Zhuanti.tagList. Not a table.
 */
@NotProguard
public class Zhuanti_tag implements Serializable {

	private static final long serialVersionUID = -2287315095471530384L;

	/**
	 * Serializable, so the tag list can be serialized.
	 */
	public Zhuanti_tag() {
	}
}
