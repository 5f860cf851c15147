package com.loopeer.android.apps.idting4android.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the app writes its temporary picture files: the external cache when the card is mounted,
 * otherwise the internal cache.
 */
public class StorageUtils {

    private StorageUtils() {
    }

    public static File getCacheDirectory(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
