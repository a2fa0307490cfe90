// Stand-in for Umeng share's ShareAction (Umeng share is not served by any registry). Sharing is
// an outside service, so share() shares nothing: on the main thread the listener gets onStart and
// then onError("没有安装应用") when the target platform's app is not installed, or onCancel when
// it is (the share SDK that would hand the content over is absent).
package com.umeng.socialize;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private Object media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener callback = listener;
        if (callback == null) {
            return;
        }
        final boolean installed = target != null && isInstalled(target.getAppPackage());
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onStart(target);
            if (installed) {
                callback.onCancel(target);
            } else {
                callback.onError(target, new Throwable("没有安装应用"));
            }
        });
    }

    private boolean isInstalled(String appPackage) {
        try {
            activity.getPackageManager().getPackageInfo(appPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
