/*
 * Application class that sets up SDKs, tracks activities and keeps text at the default font scale.
 * onCreate stores the static instance, runs the light setup on the main thread and hands push,
 * Umeng, sharing and X5 setup to a background thread, then registers lifecycle callbacks and
 * configures FlutterBoost. The callbacks maintain the activities list and currentActivity. They
 * also use firstLaunch, which onTrimMemory resets, to call BadgeHelper.clearHuaweiBadge once per
 * return to the foreground. getResources undoes any system font scaling each time resources are
 * requested.
 */
package com.zalletia.hobay;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Process;

import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.zalletia.hobay.base.AppUtils;
import com.zalletia.hobay.data.response.ListProductIconResp;
import com.zalletia.hobay.flutter.FlutterChannelPlugin;
import com.zalletia.hobay.flutter.PageRouter;
import com.zalletia.hobay.setting.AccountBean;
import com.zalletia.hobay.setting.Environmental;
import com.zalletia.hobay.utils.DebugUtils;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.utils.badge.BadgeHelper;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.Platform;
import com.idlefish.flutterboost.interfaces.INativeRouter;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import io.flutter.embedding.android.FlutterView;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class App extends Application {
    public static String logTag = "";
    private static final String TAG = "HobayApp";
    private static App instance;
    /**
     * When true, every activity created afterwards is finished at once in onActivityCreated.
     */
    public boolean forceUpdate = false;
    /**
     * True until the first resume, and true again after the UI is hidden; onActivityResumed reads
     * it to clear the badge once per return to the foreground.
     */
    private boolean firstLaunch = true;

    /**
     * Activities created and not yet destroyed, in creation order; getActivities hands out this
     * same list, not a copy.
     */
    private List<Activity> activities = new ArrayList<>();
    private ListProductIconResp productIcon = null;

    public List<Activity> getActivities() {
        return activities;
    }

    @Nullable
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * The last resumed activity; it is cleared only when that activity is destroyed, so it can
     * point at a paused or stopped one.
     */
    private Activity currentActivity = null;

    @Override
    public void onCreate() {
        super.onCreate();
        RxJavaPlugins.setErrorHandler(App::logRxError);
        // Set before initSdks because initPush reads instance on the background thread.
        instance = this;
        logTag = "App";
        initSdks();

        super.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity != null) {
                    activities.add(activity);
                    Logger.d((Object) ("HobayApp->onActivityCreated : " + activity.toString()));
                    // With forceUpdate set, each new activity is still added to the list and then
                    // finished, so its destroy callback removes it again.
                    if (forceUpdate) {
                        Logger.d((Object) "HobayApp->onActivityCreated :  强制更新,finish ");
                        activity.finish();
                    }
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The first resume after launch, or after onTrimMemory reported the UI hidden,
                // clears the badge; later resumes only update currentActivity.
                if (firstLaunch) {
                    firstLaunch = false;
                    BadgeHelper.clearHuaweiBadge();
                }
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity == null) {
                    return;
                }
                activities.remove(activity);
                Logger.d((Object) ("HobayApp->onActivityDestroyed : " + activity.toString()));
                Logger.d((Object) ("HobayApp->Destroyed -> CreateActList : " + activities));
                // Only the tracked activity is cleared, so destroying a background activity leaves
                // the pointer on the resumed one.
                if (activity == currentActivity) {
                    currentActivity = null;
                }
            }
        });
        initFlutterBoost();
    }

    private  static void logRxError(Throwable throwable) throws Exception {
        Logger.d((Object) ("RxJavaPlugins.setErrorHandler : " + (throwable == null ? "" : throwable.getMessage())));
    }

    private void initFlutterBoost() {
        // Every page-open request this delegate receives is forwarded to openFlutterPage.
        INativeRouter delegate = (ctx, url, params, requestCode, exts) -> {
            openFlutterPage(ctx, url, params, requestCode, exts);
        };
        Platform config = new FlutterBoost.ConfigBuilder(this, delegate)
                .isDebug(false)
                .whenEngineStart(FlutterBoost.ConfigBuilder.ANY_ACTIVITY_CREATED)
                .renderMode(FlutterView.RenderMode.texture)
                .lifecycleListener(new FlutterBoost.BoostLifecycleListener() {
                    @Override
                    public void onEngineCreated() {
                        // FlutterChannelPlugin is added in the onEngineCreated() callback; the other three
                        // callbacks do nothing.
                        FlutterBoost.instance().engineProvider().getPlugins().add(new FlutterChannelPlugin());
                    }

                    @Override
                    public void beforeCreateEngine() {

                    }

                    @Override
                    public void onPluginsRegistered() {

                    }

                    @Override
                    public void onEngineDestroy() {

                    }
                })
                .build();
        FlutterBoost.instance().init(config);
    }

    private static void openFlutterPage(Context context, String url, Map params, int requestCode, Map exts) {
        // exts is ignored; the page opens by url with the request code and params.
        PageRouter.INSTANCE.openPageByUrl(context, url, requestCode, params);
    }

    /**
     * 初始化基本的sdk
     */
    private void initSdks() {
        initBase();
        //其余的sdk在后台线程初始化
        new Thread(() -> initInBackground()).start();
    }

    /**
     * 在后台线程初始化推送、友盟、分享和X5等sdk
     */
    private void initInBackground() {
        // Lowers this thread's priority so the setup competes less with the main thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        // The steps run in sequence, so initShare configures UMShareAPI only after initUmeng has
        // given PlatformConfig the platform keys.
        initReserved();
        initPush();
        initUmeng();
        initShare();
        initX5();
    }

    private void initX5() {
        QbSdk.initX5Environment(super.getApplicationContext(), null);
    }

    /**
     * 初始化保留
     */
    private void initReserved() {
    }
    /**
     * 初始化一些基本的sdk
     */
    private void initBase() {
        AppUtils.init(this);

    }

    /**
     *初始化推送
     */
    private void initPush() {
        JPushInterface.setDebugMode(DebugUtils.INSTANCE.isDebug());
        JPushInterface.init(this);
        // JPush keeps at most the three latest notifications in the status bar.
        JPushInterface.setLatestNotificationNumber(instance, 3);
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        // The icon comes from the environment bean, so it follows whichever environment
        // Environmental currently holds.
        builder.statusBarDrawable = Environmental.INSTANCE.getBean2().iconRes;
        builder.notificationFlags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;  //设置为自动消失并显示呼吸灯
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;  //设置为铃声、震动、呼吸灯三个都设置
        JPushInterface.setPushNotificationBuilder(1, builder);
    }

    /**
     * 初始化友盟
     */
    private void initUmeng() {
        AccountBean account = Environmental.INSTANCE.getAccount();
        UMConfigure.init(this, account.getUmengAppKey(), UserPrefs.getInstance().getChannelName(), 1, "");
        UMConfigure.setLogEnabled(true);
        UMConfigure.setEncryptEnabled(false);
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int level, String tag) {
                return DebugUtils.INSTANCE.isDebug();
            }
        });
        UMConfigure.setProcessEvent(true);
        // The WeChat, Sina Weibo and QQ credentials come from the same account bean as the Umeng
        // app key.
        PlatformConfig.setWeixin(account.weixinAppId, account.weixinAppSecret);
        PlatformConfig.setSinaWeibo(account.sinaAppKey, account.sinaAppSecret, account.sinaRedirectUrl);
        PlatformConfig.setQQZone(account.qqAppId, account.qqAppKey);
    }

    private void initShare() {
        Config.DEBUG = false;
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(super.getApplicationContext()).setShareConfig(config);
    }

    public static App getInstance() {
        return instance;
    }

    /** The name most callers use for getInstance(). */
    public static App getsInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs here, before onCreate, so classes in secondary dex files can be loaded by the time
        // onCreate and the SDK setup use them.
        MultiDex.install(this);
    }
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_UI_HIDDEN arrives when the app's UI leaves the screen; the image memory
        // cache is dropped, and firstLaunch is reset so the next resume clears the badge again.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
            firstLaunch = true;
        }
        // Every level, including UI_HIDDEN, is also passed on to Glide.
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources before super resets a non-default font scale; e.g. a system scale
        // of 1.3 is brought back to 1.0.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // When the scale is not 1, the whole configuration is replaced by defaults, which sets
        // fontScale back to 1 so text sizes ignore the system font setting.
        if (resources.getConfiguration().fontScale != 1.0f) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }
        return resources;
    }

    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    public void setProductIcon(ListProductIconResp productIcon) {
        this.productIcon = productIcon;
        // The field is assigned before this check, so passing null clears the stored icon.
        if (productIcon == null) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        // isShow is set only while beginTime <= now < endTime; e.g. with begin 1000 and end 2000,
        // now 1500 sets it, while now 2000 leaves it as it was, because nothing here sets it to
        // false.
        if (currentTime >= productIcon.beginTime && currentTime < productIcon.endTime) {
            productIcon.isShow = true;
        }
    }

    public ListProductIconResp getProductIcon() {
        return productIcon;
    }

    public boolean isCustomActivity(Activity activity) {
        // Activities that implement the MainView marker interface count as custom.
        return activity != null && activity instanceof MainView;
    }

    public static void logUmengEvent(String event) {
        // Reads the static instance, so this must not be called before onCreate has run.
        MobclickAgent.onEvent(instance, event);
    }
}
