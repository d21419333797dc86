/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize adds
 * up file lengths recursively and formats the sum in 1024-based units. clearAllCache deletes the
 * contents of each directory but keeps the directories themselves.
 */
package com.example.smallfatcat.lt.helper;

import android.content.Context;

import java.io.File;

/**
 * 缓存大小的计算与清理
 */
public class CacheDataManager {

    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can return null; getFolderSize counts null as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    //删除目录中的内容，目录本身保留
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        for (File file : dir.listFiles()) {
            // Emptying a subdirectory first is needed because File.delete does not remove a
            // non-empty directory.
            deleteDir(file);
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.isDirectory()) {
            // A plain file contributes its length, and null contributes 0.
            return file == null ? 0 : file.length();
        }
        long size = 0;
        for (File child : file.listFiles()) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static String getFormatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // Example: 1536 bytes gives 1536 / 1024 = 1.5, printed "1.50KB"; division stops at GB, so
        // 2048 GB prints as "2048.00GB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal separator a dot whatever the device locale is.
        return String.format(java.util.Locale.US, "%.2f%s", value, units[unit]);
    }
}
