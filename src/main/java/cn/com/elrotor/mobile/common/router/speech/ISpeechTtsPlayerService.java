package cn.com.elrotor.mobile.common.router.speech;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 播放器
 */
public interface ISpeechTtsPlayerService extends IProvider {
    /**
     * getState() returns one of these three values. Callers compare the raw int, so renumbering
     * them breaks every caller.
     */
    int STATE_IDLE = 0;
    int STATE_PLAYING = 1;
    int STATE_PAUSED = 2;
    /**
     * 添加播放器监听
     */
    void setPlayListener(TtsPlayListener ttsPlayerListener);

    /**
     * 播放朗读
     *
     * @param title 朗读内容
     */
    void playText(String title);

    /**
     * 播放朗读
     *
     * @param title 朗读内容
     * @param o     播放对象
     */
    void playWithExtra(String title, Object o);

    /**
     * 切换到指定URL的音频
     *
     * @param url 音频文件的URL
     */
    void playUrl(String url);

    /**
     * 暂停
     */
    void pause();

    /**
     * 播放
     */
    void resume();

    /**
     * 停止播放
     */
    void stop();

    /**
     * 释放资源
     */
    void destroy();

    /**
     * 播放下一首
     */
    void skipNext();

    /**
     * 获得播放状态
     *
     * @return 播放状态
     */
    int getState();

}
