/*
 * Declares the ARouter provider contract for a video SDK manager: set it up with a context, open
 * or close the SDK, and report its name and whether it is initialized.
 */
package cn.com.elrotor.mobile.common.router.video

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface IVideoManagerService : IProvider {
    /**
     * 初始化
     */
    override fun init(context: Context?)

    /**
     * 获取SDK名称
     */
    fun getServiceName(): String

    /**
     * 打开SDK
     */
    fun openManager(context: Context?)

    /**
     * 关闭SDK
     */
    fun closeManager(context: Context?)

    /**
     * 获取SDK状态
     */
    fun isInitialized(): Boolean
}
