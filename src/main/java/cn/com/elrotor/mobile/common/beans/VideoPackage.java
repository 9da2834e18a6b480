/*
 * Serializable holder for a video package parsed by hand with org.json. It holds a title, a cover,
 * a list of Video entries and one chosen Video. parser builds a fresh package, fills it from a
 * JSON object string, and then sets video to the last entry of videoList. Empty or "[]" input, or
 * a JSON error, still returns an object rather than null. An empty data array, however, leaves
 * video null.
 */
package cn.com.elrotor.mobile.common.beans;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.util.NotProguard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NotProguard
public class VideoPackage implements Serializable {

    /**
     * parser never sets id, head or content, so after parsing they keep their "" defaults.
     */
    public String id = "";

    public String head = "";

    public String title = "";

    public String content = "";

    public String cover = "";

    public Video video = new Video();

    public List<Video> videoList = new ArrayList<>();

    /**
     * Returns the last element of videoList, or null when the package or its list is null or
     * empty. With three parsed entries it returns the one at index 2.
     */
    private static Video findOneVideoFromPackage(VideoPackage videoPackage) {
        Video video = null;
        if (videoPackage != null) {
            if (videoPackage.videoList != null && videoPackage.videoList.size() > 0) {
                video = videoPackage.videoList.get(videoPackage.videoList.size() - 1);
            }
        }
        return video;
    }


    public static VideoPackage parser(String value) {
        VideoPackage videoPackage = new VideoPackage();
        // Null, empty or the literal "[]" skip parsing and return the defaults: empty strings, an
        // empty list and a blank Video.
        if (!TextUtils.isEmpty(value) && !value.equals("[]")) {
            try {
                JSONObject jsonObject = new JSONObject(value);
                // getString and getJSONArray throw when title, cover or data is missing, which
                // aborts the rest of the parse; title may already be set by then.
                videoPackage.title = jsonObject.getString("title");
                videoPackage.cover = jsonObject.getString("cover");
                // Replaces the default list, so videoList holds only entries parsed from data.
                videoPackage.videoList = new ArrayList<>();
                JSONArray jData = jsonObject.getJSONArray("data");
                for (int i = 0; i < jData.length(); i++) {
                    JSONObject jVideo = jData.getJSONObject(i);
                    Video video = new Video();
                    // Each key is optional: an absent number stays 0 and an absent url stays "".
                    // getInt still throws on a value it cannot read as a number.
                    if (jVideo.has("definition")) {
                        video.definition = jVideo.getInt("definition");
                    }
                    if (jVideo.has("duration")) {
                        video.duration = jVideo.getInt("duration");
                    }
                    if (jVideo.has("height")) {
                        video.height = jVideo.getInt("height");
                    }
                    if (jVideo.has("width")) {
                        video.width = jVideo.getInt("width");
                    }
                    if (jVideo.has("url")) {
                        video.url = jVideo.getString("url");
                    }
                    videoPackage.videoList.add(video);
                }
                // Runs only after every entry has parsed; an empty data array makes this null, so
                // video can end up null even though it starts non-null.
                videoPackage.video = findOneVideoFromPackage(videoPackage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return videoPackage;
    }

    @NotProguard
    public static class Video implements Serializable {

        public int definition;

        public int duration;

        public int height;

        public int width;

        public String url = "";

    }
}
