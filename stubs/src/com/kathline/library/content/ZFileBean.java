// Stand-in for ZFileManager (com.kathline.library): one listed file or folder.
package com.kathline.library.content;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ZFileBean {

    private final String fileName;
    private final boolean isFile;
    private final String filePath;
    /** Last modified, "yyyy-MM-dd HH:mm:ss" (sorts as text). */
    private final String date;
    /** Last modified, milliseconds as text. */
    private final String originalDate;
    /** Length for display, e.g. "1.5 MB". */
    private final String size;
    /** Length in bytes. */
    private final long originalSize;

    public ZFileBean(File file) {
        fileName = file.getName();
        isFile = file.isFile();
        filePath = file.getPath();
        date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(file.lastModified()));
        originalDate = String.valueOf(file.lastModified());
        originalSize = file.length();
        size = formatSize(originalSize);
    }

    private static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    public String getFileName() {
        return fileName;
    }

    public boolean isFile() {
        return isFile;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getDate() {
        return date;
    }

    public String getOriginalDate() {
        return originalDate;
    }

    public String getSize() {
        return size;
    }

    public long getOriginalSize() {
        return originalSize;
    }
}
