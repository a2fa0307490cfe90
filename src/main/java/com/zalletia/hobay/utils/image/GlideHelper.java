/*
 * Static entry points that forward to Glide for cache directories, the singleton, test setup and
 * teardown, and request managers. The with* methods call Glide.with for the given scope and cast
 * the result to ImageRequestManager, so callers get the app's own manager type.
 */
package com.zalletia.hobay.utils.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideHelper {

    private GlideHelper(){}

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context){
        // Glide's default disk-cache directory, which may be null when no cache directory is
        // available.
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getPhotoCacheDirNamed(@NonNull Context context,@NonNull String cacheName){
        return Glide.getPhotoCacheDir(context,cacheName);
    }

    @NonNull
    public static Glide getGlide(@NonNull Context context){
        // Builds the singleton on first use and returns the same instance on later calls.
        return Glide.get(context);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlide(Glide glide){
        // These init and teardown hooks replace or reset the process-wide singleton, so they
        // affect every later Glide call. They are marked for tests only.
        Glide.init(glide);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlideWithBuilder(@NonNull Context context, @NonNull GlideBuilder builder){
        Glide.init(context,builder);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDownGlide(){
        Glide.tearDown();
    }

    @NonNull
    public static ImageRequestManager withContext(@NonNull Context context){
        // The cast throws ClassCastException if Glide returns a manager of another type. An
        // application context ties requests to the app's lifetime rather than to a screen.
        return (ImageRequestManager) Glide.with(context);
    }
    @NonNull
    public static ImageRequestManager withActivity(@NonNull Activity activity){
        // Requests are tied to this activity's lifecycle and pause or stop with it.
        return (ImageRequestManager) Glide.with(activity);
    }
    @NonNull
    public static ImageRequestManager withFragmentActivity(@NonNull FragmentActivity fragmentActivity){
        return (ImageRequestManager) Glide.with(fragmentActivity);
    }
    @NonNull
    public static ImageRequestManager withFragment(@NonNull Fragment fragment){
        // Requests follow the fragment's lifecycle, so they stop when the fragment is destroyed.
        return (ImageRequestManager) Glide.with(fragment);
    }
    @Deprecated
    @NonNull
    public static ImageRequestManager withLegacyFragment(@NonNull android.app.Fragment fragment){
        return (ImageRequestManager) Glide.with(fragment);
    }
    @NonNull
    public static ImageRequestManager withView(@NonNull View view){
        // Glide looks up the view's fragment or activity to pick the lifecycle scope.
        return (ImageRequestManager) Glide.with(view);
    }
}
