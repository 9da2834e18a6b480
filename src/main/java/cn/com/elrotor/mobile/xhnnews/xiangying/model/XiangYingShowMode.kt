package cn.com.elrotor.mobile.xhnnews.xiangying.model

import android.content.Context
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools

/**
 * The local-voices show feed. Its items open as news, so a like is the news like that is stored for the item's id.
 */
object XiangYingShowMode {
    fun isZan(context: Context, id: Int): Boolean {
        // The int id is looked up as its decimal string, so 42 is checked as "42".
        return SharedPreferencesTools.isNewsZan(context, id.toString())
    }
}
