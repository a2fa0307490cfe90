/*
 * Supplies app-wide Glide settings, which Glide picks up through the @GlideModule annotation.
 * applyOptions sets the default bitmap decode format from the system memory state.
 * registerComponents routes network image loading through OkHttp.
 */
package com.zalletia.hobay.utils.image;

import android.app.ActivityManager;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;

@GlideModule
public class GlideConfiguration extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The memory check runs once, when Glide is built. If the service is unavailable, Glide
        // keeps its own default format.
        if (activityManager != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // RGB_565 uses two bytes per pixel, against four for ARGB_8888, and drops alpha,
            // halving bitmap memory when the system reports low memory.
            builder.setDefaultRequestOptions(new RequestOptions()
                    .format(memoryInfo.lowMemory ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888));
        }
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // replace drops the existing GlideUrl-to-InputStream loaders, so URL fetches go through
        // OkHttpUrlLoader.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }

}
