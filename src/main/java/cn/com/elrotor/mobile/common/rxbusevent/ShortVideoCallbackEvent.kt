/*
 * Carries the result of a short-video operation and turns it into a JSON string. The four-argument
 * constructor leaves duration and size empty, and toJson omits both fields in that case.
 */
package cn.com.elrotor.mobile.common.rxbusevent

import android.text.TextUtils

import org.json.JSONObject

class ShortVideoCallbackEvent {
    /**
     * -1 until a constructor sets it; the string fields start as empty strings.
     */
    var status = -1
    var video_id = ""
    var video_url = ""
    var video_duration = ""
    var video_size = ""
    var cover_url = ""

    constructor(status: Int, video_id: String, video_url: String, cover_url: String) {
        this.status = status
        this.video_id = video_id
        this.video_url = video_url
        this.cover_url = cover_url
    }

    constructor(status: Int, video_id: String, video_url: String, cover_url: String, video_duration: String, video_size: String) {
        this.status = status
        this.video_id = video_id
        this.video_url = video_url
        this.cover_url = cover_url
        this.video_duration = video_duration
        this.video_size = video_size
    }

    /**
     * Example: status 0, id "a", empty duration and size gives
     * {"status":0,"video_id":"a","video_url":"…","cover_url":"…"}. The duration and size fields
     * are written under the keys "duration" and "size". If put throws, the fields already added
     * are still returned.
     */
    fun toJson() : String{
        val jsonObject = JSONObject()
        try {
            jsonObject.put("status", status)
            jsonObject.put("video_id", video_id)
            jsonObject.put("video_url", video_url)
            jsonObject.put("cover_url", cover_url)
            if (!TextUtils.isEmpty(video_duration)) {
                jsonObject.put("duration", video_duration)
            }
            if (!TextUtils.isEmpty(video_size)) {
                jsonObject.put("size", video_size)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jsonObject.toString()
    }

}
