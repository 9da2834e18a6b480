package cn.com.elrotor.mobile.common.basicdata.welcome

import android.content.Context
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.util.MD5Tools
import java.io.File
import java.net.URL
import kotlin.concurrent.thread

/**
 * Keeps the launch-ad videos on the device: each is downloaded once, by URL, into the app's files.
 */
class DownloadManager {
    companion object {
        /** Videos larger than this (bytes) are streamed, not kept. */
        private const val MAX_VIDEO_SIZE = 20L * 1024 * 1024

        fun shouldDownload(videosize: String?): Boolean {
            val size = videosize?.toLongOrNull() ?: return false
            // Sizes that are missing, unparsable, 0, negative or over 20 MB never start a
            // download.
            return size in 1..MAX_VIDEO_SIZE
        }

        fun downloadVideos(context: Context, videos: List<cn.com.elrotor.mobile.common.basicdata.welcome.bean.WelcomeVideo>) {
            // Runs on one background thread, one video after another. A failed video is logged,
            // and the loop moves on to the next.
            thread(name = "welcome-video") {
                for (video in videos) {
                    val url = video.videoUrl ?: continue
                    val target = videoFile(context, url)
                    if (target.exists()) continue
                    try {
                        // Writing to a .part file and renaming it means target.exists() only sees
                        // complete files, so an interrupted download is tried again later.
                        val part = File(target.path + ".part")
                        URL(url).openStream().use { input -> part.outputStream().use { input.copyTo(it) } }
                        part.renameTo(target)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        fun deleteVideo(url: String?) {
            if (url != null) videoFile(BaseApplication.INSTANCE, url).delete()
        }

        /** Where the video of that URL is kept. */
        fun videoFile(context: Context, url: String): File =
            File(File(context.filesDir, "welcome_video").apply { mkdirs() }, MD5Tools.getMD5Str(url))
    }
}
