package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.base.util.NotProguard;

import java.io.Serializable;

/**
 * A banner of a special topic; element type of Zhuanti.bannerList. Not a table.
 */
@NotProguard
public class Zhuanti_banner implements Serializable {

	private static final long serialVersionUID = 1805734962257031846L;

	/**
	 * Serializable, so a list holding banners can be serialized along with it.
	 */
	public Zhuanti_banner() {
	}
}
