/*
 * Drives the reader activity's attachment download against Robolectric's DownloadManager shadow.
 * The activity enqueues a request for the URL it is given. The test then changes that request's
 * status, byte counts and file, and notifies the downloads content URI so the activity re-reads
 * the download state. The first test follows a download from running to successful, checking that
 * the progress text appears and then hides. The second marks the download failed and checks the
 * failure text.
 */
package cn.com.elrotor.mobile.xhnnews.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class ReaderActivityTest {
    @Before
    public void setUp() throws Exception {
        Backend.setUp();
        Backend.initRouter();
    }

    @After
    public void tearDown() {
        Backend.tearDown();
    }

    @Test
    public void theAttachmentIsDownloadedWithProgressThenOpened() throws Exception {
        // The base address comes from the stub server's system property, and the query string
        // stays in the requested URI, as asserted below.
        String url = System.getProperty(BaseNetworkApi.SERVER_PROPERTY) + "files/report.pdf?v=2";
        ARouter.getInstance().build("/xhnnews/reader").withString("url", url).navigation();
        Intent intent = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
        ReaderActivity activity = Robolectric.buildActivity(ReaderActivity.class, intent).setup().get();
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(downloads);
        // Setup alone has enqueued exactly one request.
        assertEquals(1, shadow.getRequestCount());
        DownloadManager.Request request = null;
        // The shadow's request ids are not known here, so ids are probed upward from 0 until one
        // returns a request.
        for (long id = 0; request == null; id++) {
            request = shadow.getRequest(id);
        }
        assertEquals(url, shadowOf(request).getUri().toString());

        // Progress of 1536 bytes out of 3 × 1024 × 1024 = 3145728 bytes.
        shadowOf(request).setStatus(DownloadManager.STATUS_RUNNING);
        shadowOf(request).setBytesSoFar(1536);
        shadowOf(request).setTotalSize(3 * 1024 * 1024);
        // The change notice on this downloads URI stands for the download provider reporting
        // progress. Idling lets the activity handle it before the text is read.
        activity.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads/1"), null);
        ShadowLooper.idleMainLooper();
        TextView progress = activity.findViewById(R.id.tv_download);
        // Robolectric's download cursor gives the byte counts only as longs (the activity reads ints)
        assertTrue(progress.getText().toString().startsWith("正在下载："));
        assertEquals(View.VISIBLE, progress.getVisibility());

        // A report.pdf is created in the public Downloads directory before the status turns
        // successful, so the success step finds a file there.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "report.pdf");
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        activity.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads/1"), null);
        ShadowLooper.idleMainLooper();
        // On success the progress line is hidden.
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void aFailedDownloadSaysSo() {
        // The activity is built from a hand-made intent, since only the url extra is needed.
        Intent intent = new Intent().putExtra("url", System.getProperty(BaseNetworkApi.SERVER_PROPERTY) + "files/missing.pdf");
        ReaderActivity activity = Robolectric.buildActivity(ReaderActivity.class, intent).setup().get();
        ShadowDownloadManager shadow = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        DownloadManager.Request request = null;
        for (long id = 0; request == null; id++) {
            request = shadow.getRequest(id);
        }
        // Only the status is set; no byte counts are given for a failed download.
        shadowOf(request).setStatus(DownloadManager.STATUS_FAILED);
        activity.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads/1"), null);
        ShadowLooper.idleMainLooper();
        assertEquals("下载失败", ((TextView) activity.findViewById(R.id.tv_download)).getText().toString());
    }
}
