/*
 * Previews the file at the "url" intent extra inside a TbsReaderView. onCreate builds the reader
 * and title bar, derives a local file name from the URL and calls checkDownloadOrOpen. If a file
 * of that name is already in the public Downloads directory it is opened; otherwise the system
 * DownloadManager fetches it there. A ContentObserver calls updateDownloadProgress on each change,
 * which updates the progress text and, once the download succeeds, runs checkDownloadOrOpen again
 * to open the file. The share button shares the original URL under the derived name.
 */
package cn.com.elrotor.mobile.xhnnews.web;

import android.app.DownloadManager;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.FileUtils;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.xhnnews.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.smtt.sdk.TbsReaderView;
import com.umeng.socialize.UMShareAPI;
import com.elrotor.xhn.social_sdk_library.CustomShare;

import java.io.File;

/**
 * 附件预览
 */
@Route(path = "/xhnnews/reader")
public class ReaderActivity extends BaseSlideBackActivity implements TbsReaderView.ReaderCallback {

    private TbsReaderView readerView;
    private FrameLayout contentLayout;
    private TextView downloadText;

    /**
     * Id returned by enqueue; updateDownloadProgress queries only this download.
     */
    private long downloadId;
    private DownloadManager downloadManager;
    /**
     * Created only in startDownload, so onDestroy unregisters it only when a download was started.
     */
    private DownloadObserver downloadObserver;
    private String fileUrl, fileName;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so a share started from the title bar can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_reader);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.content_ll));
        readerView = new TbsReaderView(this, this);
        downloadText = (TextView) findViewById(R.id.tv_download);
        contentLayout = (FrameLayout) findViewById(R.id.fl_reader_content);
        // The reader view is created in code and fills the content frame.
        contentLayout.addView(readerView, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        initCommonTitleBar("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.common_left) {
                    finish();
                } else if (v.getId() == R.id.common_right) {
                    CustomShare.showShare(ReaderActivity.this, fileName, "", fileUrl, "");
                }
            }
        });
        // The share icon goes on the base class's right title-bar view, whose taps reach the
        // listener above.
        common_right.setImageResource(R.mipmap.icon_share);
        common_right.setVisibility(View.VISIBLE);

        fileUrl = getIntent().getStringExtra("url");
        // fileName is derived after fileUrl is read, because getFileName parses fileUrl.
        fileName = getFileName();

        checkDownloadOrOpen();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != readerView) {
            readerView.onStop();
        }
        if (null != downloadObserver) {
            getContentResolver().unregisterContentObserver(downloadObserver);
        }
    }

    @Override
    public void onCallBackAction(Integer actionType, Object args1, Object args2) {

    }

    private void openFile() {
        Bundle bundle = new Bundle();
        // The reader gets the local Downloads path plus the external storage root as its temp
        // path; preOpen is given the extension, and the file is opened only when it returns true.
        bundle.putString("filePath", getLocalFile().getPath());
        bundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());
        if (readerView.preOpen(getFileExtension(fileName), false)) {
            readerView.openFile(bundle);
        }
    }

    private void startDownload() {
        downloadManager = (DownloadManager)getSystemService(DOWNLOAD_SERVICE);

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileUrl));
        // Same directory and name that getLocalFile builds, so isFileDownloaded finds the finished
        // file by name. The system notification is hidden; progress is shown in downloadText
        // instead.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        downloadId = downloadManager.enqueue(request);

        downloadObserver = new DownloadObserver(new Handler());
        // Watches the whole downloads URI and its descendants, so changes to any download trigger
        // an update; the query by downloadId then selects this one.
        getContentResolver().registerContentObserver(Uri.parse("content://downloads"), true, downloadObserver);
    }

    private class DownloadObserver extends ContentObserver
    {
        private DownloadObserver(Handler handler)
        {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri)
        {
            // Runs on the Handler made in startDownload, which is called from onCreate on the main
            // thread, so updating views here is allowed.
            updateDownloadProgress();
        }
    }

    /**
     * Takes the text after the last "/" and drops any query, e.g. ".../files/report.pdf?v=2" gives
     * "report.pdf". A result of ".", ".." or empty becomes the current time in milliseconds, so a
     * URL ending in "/" yields a numeric name with no extension. If fileUrl is null, the finally
     * block still runs but the exception propagates.
     */
    private String getFileName() {
        String fileName = null;
        try {
            fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
            if (fileName.contains("?")) {
                fileName = fileName.substring(0, fileName.indexOf("?"));
            }
            if (".".equals(fileName) || "..".equals(fileName)) {
                fileName = null;
            }
        } finally {
            fileName = TextUtils.isEmpty(fileName) ? String.valueOf(System.currentTimeMillis()) : fileName;
        }
        return fileName;
    }

    private File getLocalFile() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
    }

    /**
     * Only existence by name is checked.
     */
    private boolean isFileDownloaded() {
        return getLocalFile().exists();
    }

    private void checkDownloadOrOpen() {
        // Runs once from onCreate and again after a successful download, when the file now exists
        // and is opened.
        if (isFileDownloaded()) {
            downloadText.setVisibility(View.GONE);
            openFile();
        } else {
            startDownload();
        }
    }
    private void updateDownloadProgress()
    {
        int bytesDownloaded = 0;
        int bytesTotal = 0;
        int status = 0;
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            // If the query returns no row, neither the text nor the state changes.
            if(cursor != null && cursor.moveToFirst()) {
                bytesDownloaded = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesTotal = cursor.getInt(cursor
                        .getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                Logcat.D("downloadUpdate: ", bytesDownloaded + " " + bytesTotal + " " + status);
                // DownloadManager reports the total as -1 until the size is known, so that value
                // is what gets formatted at first.
                downloadText.setText("正在下载：" + FileUtils.convertSize(bytesDownloaded) + "/" + FileUtils.convertSize(bytesTotal));
                // The visibility test makes this branch run once: the text is hidden before
                // opening, so later change notifications for the same finished download do not
                // reopen the file.
                if (DownloadManager.STATUS_SUCCESSFUL == status && downloadText.getVisibility() == View.VISIBLE) {
                    downloadText.setVisibility(View.GONE);
                    checkDownloadOrOpen();
                } else if (DownloadManager.STATUS_FAILED == status) {
                    // On failure only the text changes; the observer stays registered until
                    // onDestroy.
                    downloadText.setText("下载失败");
                }
            }
        }
        finally {
            if (cursor != null){
                cursor.close();
            }
        }
    }

    private String getFileExtension(String fileName) {
        // Returns the text after the last dot; with no dot, lastIndexOf gives -1 and the whole
        // name comes back, e.g. "1700" yields "1700".
        return fileName.substring(fileName.lastIndexOf(".") + 1);
    }
}
