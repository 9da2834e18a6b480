/*
 * Declares the ARouter provider contract for an embeddable video player. Callers hand it an
 * Activity or container ViewGroup, prepare it with a VideoPackage and optional click listeners,
 * then start playback with a video id and its vod auth, sign and pts values. Playback state is
 * read through isPlaying, and the player is controlled with pause, reset and releasePlayer.
 */
package cn.com.elrotor.mobile.common.router.video

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup

import cn.com.elrotor.mobile.common.beans.VideoPackage

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * view 统一使用 View类
 */
interface IVideoPlayerService : IProvider {

    /**
     * 启动视频SDK
     */
    fun start()

    /**
     * 播放模式
     */
    fun setPlayMode(mode: Int)

    /**
     * 绑定Activity上下文
     * @param activity Activity上下文
     */
    fun bindActivity(activity: Activity)

    /**
     * 设置容器ViewGroup
     */
    fun attachToContainer(activity: Context?, container: ViewGroup)

    /**
     * 设置容器ViewGroup
     */
    fun attachToContainerWithAutoPlay(activity: Context?, container: ViewGroup, bAutoPlay: Boolean)

    /**
     * 设置容器ViewGroup
     */
    fun setContainer(container: ViewGroup)

    /**
     * 准备播放器（初始化）
     */
    fun setupPlayer(
        dataBean: VideoPackage,
        onShareListener: OnClickVideoShareListener?,
        onSwitchListener: OnClickVideoSwitchListener?,
        onBackListener: OnClickVideoBackListener?,
        onShoucangListener: OnClickShoucangListener?,
        onCloseUpListener: OnClickVideoCloseUpListener?,
    )

    /**
     * 开始播放视频
     */
    fun playVideo(
        data: VideoPackage,
        videoId: String,
        vodAuth: String?,
        vodSign: String,
        vodPts: String,
        isDetailAutoPlay: Boolean
    )

    /**
     * Registers click callbacks for the user, comment, like, favourite and share controls; each
     * may be null.
     */
    fun setOnClickListeners(
        userListener: OnClickVideoUserListener?,
        gifListener: OnClickVideoCommentListener?,
        zanListener: OnClickVideoZanListener?,
        shoucangListener: OnClickVideoContentListener?,
        shareListener: OnClickVideoShareListener?
    )

    /**
     * Takes a non-null listener, unlike the nullable click listeners above.
     */
    fun setPlayListener(playListener: VideoPlayListener)

    fun setLooping(isLooping: Boolean)

    /**
     * Turns audio on or off without changing the playback state that isPlaying reports.
     */
    fun setMuted(isMuted: Boolean)

    fun releasePlayer()

    /**
     * Returns a non-null View, in line with the interface rule that views are passed as plain
     * View.
     */
    fun getPlayerView(): View

    fun isPlaying(): Boolean

    /**
     * Reset and release are separate calls; only releasePlayer is named as freeing the player.
     */
    fun reset()

    fun pause()

}
