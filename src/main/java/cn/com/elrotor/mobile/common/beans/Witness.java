package cn.com.elrotor.mobile.common.beans;

import cn.com.elrotor.mobile.base.util.NotProguard;

import java.io.Serializable;

/**
 * Witness (目击者) item, the mjz object of a news item and an entry of the witness video list.
 * Serializable because News_list, which holds one, travels in Intents and Bundles. No member is
 * read yet, so none is declared.
 */
@NotProguard
public class Witness implements Serializable {

    private static final long serialVersionUID = 1L;
}
