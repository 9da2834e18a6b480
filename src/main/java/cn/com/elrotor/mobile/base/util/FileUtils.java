package cn.com.elrotor.mobile.base.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    /**
     * The text of a file shipped in assets, or "" when it cannot be read.
     */
    public static String getConfigFromAsserts(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read gives -1 at the end of the stream. With a non-empty buffer it never gives 0.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Decoded as UTF-8. A missing file also ends in the catch and gives "".
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * A byte count as people read it: bytes below 1 KB, then KB, MB and GB with one decimal (1536 gives "1.5KB").
     */
    public static String convertSize(int size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        // An int stays below 2 GB, so GB is the largest unit reached. 1048576 gives "1.0MB", and
        // negative sizes print as bytes.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps "." as the decimal point.
        return String.format(java.util.Locale.US, "%.1f%s", value, units[unit]);
    }
}
