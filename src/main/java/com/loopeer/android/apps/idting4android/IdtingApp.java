/*
 * Keeps the running Application in a static field when it is created, sets up Fresco's memory and
 * disk image caches, and starts PrefUtils. The static helpers all go through that field, so they
 * work only after onCreate has run in the process.
 */
package com.loopeer.android.apps.idting4android;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.loopeer.android.apps.idting4android.configs.ConfigConstants;
import com.loopeer.android.apps.idting4android.model.Location;
import com.loopeer.android.apps.idting4android.utils.PrefUtils;

/**
 * The application: sets up the image pipeline and holds the app-wide location fix (null until the
 * first fix arrives).
 */
public class IdtingApp extends Application {

    /**
     * Set in onCreate; the static helpers read it without a null check.
     */
    private static IdtingApp sInstance;

    private Location mLocation;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // Fresco must be initialised before any drawee view is inflated, so this runs first when
        // the app starts.
        Fresco.initialize(this, createImagePipelineConfig());
        PrefUtils.init(this);
    }

    private ImagePipelineConfig createImagePipelineConfig() {
        // The cache and its eviction queue are both capped at MAX_MEMORY_CACHE_SIZE bytes, with no
        // cap on entry counts or on the size of one entry.
        final MemoryCacheParams memoryCacheParams = new MemoryCacheParams(
                ConfigConstants.MAX_MEMORY_CACHE_SIZE,
                Integer.MAX_VALUE,
                ConfigConstants.MAX_MEMORY_CACHE_SIZE,
                Integer.MAX_VALUE,
                Integer.MAX_VALUE);
        // Images are cached on disk in an images folder under the app's cache directory, up to
        // MAX_DISK_CACHE_SIZE bytes.
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(this)
                .setBaseDirectoryPath(getCacheDir())
                .setBaseDirectoryName("images")
                .setMaxCacheSize(ConfigConstants.MAX_DISK_CACHE_SIZE)
                .build();
        return ImagePipelineConfig.newBuilder(this)
                .setBitmapMemoryCacheParamsSupplier(new Supplier<MemoryCacheParams>() {
                    @Override
                    public MemoryCacheParams get() {
                        // Returns the same parameters on every call, so the limits never change
                        // while the app runs.
                        return memoryCacheParams;
                    }
                })
                .setMainDiskCacheConfig(diskCacheConfig)
                .build();
    }

    public static IdtingApp getInstance() {
        return sInstance;
    }

    public static Context getAppContext() {
        return sInstance.getApplicationContext();
    }

    public static Resources getAppResources() {
        return sInstance.getResources();
    }

    public static void showToast(String message) {
        // TextUtils.isEmpty is true for null as well, so a null or empty message shows nothing.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(sInstance, message, Toast.LENGTH_SHORT).show();
    }

    public static AppInfo getAppInfo() {
        AppInfo appInfo = new AppInfo();
        try {
            PackageInfo packageInfo = sInstance.getPackageManager().getPackageInfo(sInstance.getPackageName(), 0);
            // The version code is kept as a string.
            appInfo.versionCode = String.valueOf(packageInfo.versionCode);
            appInfo.versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package manager cannot find the app's own package, the values compiled into
            // BuildConfig are used instead.
            appInfo.versionCode = String.valueOf(BuildConfig.VERSION_CODE);
            appInfo.versionName = BuildConfig.VERSION_NAME;
        }
        return appInfo;
    }

    public Location getLocation() {
        return mLocation;
    }

    public void setLocation(Location location) {
        mLocation = location;
    }

    public static class AppInfo {
        public String versionCode;
        public String versionName;
    }
}
