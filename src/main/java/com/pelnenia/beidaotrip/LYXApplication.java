/*
 * Application subclass whose onCreate sets up process-wide services each time the process starts.
 * It first initializes the data, network and location models, then the Fresco image pipeline with
 * a custom disk cache, and finally Bugly crash reporting.
 */
package com.pelnenia.beidaotrip;

import android.app.Application;
import android.os.Environment;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.pelnenia.beidaotrip.models.api.ApiClient;
import com.pelnenia.beidaotrip.models.data.DataModel;
import com.pelnenia.beidaotrip.models.locations.LocationModel;
import com.tencent.bugly.crashreport.CrashReport;

public class LYXApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // 初始化model
        initAppModels();

        // 初始化Fresco
        initFresco();

        // 腾讯Bugly
        initBugly();
    }

    /**
     * 初始化模块
     */
    private void initAppModels() {
        // 数据层初始化
        DataModel.initialize(this);
        // 网络请求初始化
        ApiClient.initialize(this);
        // 定位层初始化
        LocationModel.initialize(this);
    }

    /**
     * 初始化Fresco
     */
    private void initFresco() {
        // The image disk cache is a ".lyx_cache" folder under the external storage root, capped at
        // 100 * 1024 * 1024 = 104,857,600 bytes (100 MB).
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(getApplicationContext())
                .setBaseDirectoryName(".lyx_cache")
                .setBaseDirectoryPath(Environment.getExternalStorageDirectory())
                .setMaxCacheSize(100 * 1024 * 1024)
                .build();

        ImagePipelineConfig config = ImagePipelineConfig
                .newBuilder(getApplicationContext())
                .setMainDiskCacheConfig(diskCacheConfig)
                .build();
        // Fresco has to be initialized with this config before any Drawee view loads an image,
        // which is why this runs in onCreate.
        Fresco.initialize(getApplicationContext(), config);
    }

    /**
     * 腾讯bugly
     */
    private void initBugly() {
        // The last argument, false, turns off Bugly's debug mode.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }
}
