/*
 * ARouter path constants for the speech module, each built on the /speech/ root.
 */
package cn.com.elrotor.mobile.common.router.speech;

public class SpeechRouter {
    private static final String rootPath = "/speech/";
    public static final String speechServicePath = rootPath+"speechservice";
    public static final String audioFragmentPath = rootPath+"/audio_fragment";
    public static final String speechPlayerServicePath = rootPath+"speechplayerservice";

    private SpeechRouter(){}
}
