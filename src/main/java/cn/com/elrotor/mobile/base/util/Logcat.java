/*
 * Wraps android.util.Log so output appears only in debug builds, with a default tag chosen by the
 * app variant. It also appends lines to a per-day log file in an "xhn" folder on external storage.
 * writeLog opens that file through openFile and getFilePath on every call and closes it
 * afterwards.
 */
package cn.com.elrotor.mobile.base.util;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import cn.com.elrotor.mobile.base.application.BaseApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Logcat {
	/**
	 * Evaluated once at class load, so sIsXinhunan must already be set when Logcat is first used.
	 */
	public static final String TAG = BaseApplication.sIsXinhunan ? "xhn" : "xhnCloud";
	/**
	 * Gives each calendar day its own file, named yyyy-MM-dd.log.
	 */
	@SuppressLint("SimpleDateFormat")
	public final static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Every print method checks isDebug() on each call; writeLog has no such check.
	 */
	public static void D(String content) {
		if (BaseApplication.INSTANCE.isDebug()) {
			Log.d(TAG, content);
		}
	}

	/**
	 * The TAG parameter shadows the class TAG in this overload and in the other two-argument ones.
	 */
	public static void D(String TAG, String content) {
		if (BaseApplication.INSTANCE.isDebug()) {
			Log.d(TAG, content);
		}
	}

	public static void W(String TAG, String content) {
		if (BaseApplication.INSTANCE.isDebug()) {
			Log.w(TAG, content);
		}
	}

	public static void E(String content, Throwable e) {
		if (BaseApplication.INSTANCE.isDebug()) {
			Log.e(TAG, content, e);
		}
	}

	public static void E(String content) {
		if (BaseApplication.INSTANCE.isDebug()) {
			Log.e(TAG, content);
		}
	}

	public static void I(String TAG, String content) {
		if (BaseApplication.INSTANCE.isDebug()) {
			Log.i(TAG, content);
		}
	}

	public static void W(String content) {
		if (BaseApplication.INSTANCE.isDebug()) {
			Log.w(TAG, content);
		}
	}

	public static void I(String content) {
		if (BaseApplication.INSTANCE.isDebug()) {
			Log.i(TAG, content);
		}
	}

	/**
	 * Logs at info level with the default tag, the same as I(content).
	 */
	public static void Log(String content) {
		if (BaseApplication.INSTANCE.isDebug()) {
			Log.i(TAG, content);
		}
	}

	private static File getFilePath() {
		Date curDate = new Date(System.currentTimeMillis());
		String date = format.format(curDate);
		File file = new File(getSdPath() + "/xhn");
		// mkdir creates only the last folder level and its result is ignored.
		if (!file.exists() && !file.isDirectory()) // 判断文件夹是否存在
			file.mkdir();

		return new File(file + "/" + date + ".log");
	}

	public static String getSdPath() {
		// This path is the fallback when external storage is not mounted.
		String sdDir = "/mnt/sdcard/";
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory().toString();
		}
		return sdDir;
	}

	public static FileOutputStream openFile() {
		File file = getFilePath();
		try {
			if (!file.exists())
				file.createNewFile();
			// Append mode makes repeated writes on the same day accumulate in one file.
			return new FileOutputStream(file, true);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Returns null after any failure, and writeLog checks for that.
		return null;
	}

	public static void writeLog(String message_) {
		if (TextUtils.isEmpty(message_))
			return;
		FileOutputStream fileout = openFile();
		if (fileout != null) {
			try {
				// getBytes uses the platform default charset, and each message ends with CRLF.
				fileout.write(message_.getBytes());
				fileout.write("\r\n".getBytes());
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					fileout.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
	}
}
