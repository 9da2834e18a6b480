/*
 * Service that sets up the text-to-speech engine, downloads voice data and lists voice names. The
 * first two report back through a TtsCommonListener.
 */
package cn.com.elrotor.mobile.common.router.speech;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ISpeechTtsToolsService extends IProvider {

    /**
     * 初始化引擎
     *
     * @param callback
     */
    void initEngine(Context context,TtsCommonListener callback);

    /**
     * 下载音频
     */
    void downloadVoice(Context context,TtsCommonListener callback);

    /**
     * 音频列表
     */
    String[] getVoiceNames(Context context);


}
