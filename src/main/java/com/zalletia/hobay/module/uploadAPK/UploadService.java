/*
 * Started service that downloads an APK described by the UploadBean in the start intent and shows
 * the progress in an ongoing notification. Each start command builds a new ApkDownloader, whose
 * progress callback lazily creates the notification on the first reported read and then keeps
 * updating it. On both success and failure the service clears the downloading flag in preferences,
 * cancels the notification and stops itself. Success also posts the file on RxBus.
 * KEY_IS_DOWNLOADING is set as soon as a download has been started.
 */
package com.zalletia.hobay.module.uploadAPK;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.format.Formatter;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.orhanobut.logger.Logger;
import com.zalletia.hobay.App;
import com.zalletia.hobay.bus.RxBus;
import com.zalletia.hobay.setting.Environmental;
import com.zalletia.hobay.utils.AppConstants;
import com.zalletia.hobay.utils.SpHelper2;
import com.zalletia.hobay.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.NumberFormat;

/**
 * 更新
 */

public class UploadService extends Service {

    public static String PARAMETER_KEY = "parameter";
    private NotificationManager notificationManager;//通知管理者
    private NotificationCompat.Builder notificationBuilder; //通知小组件
    private static final int NOTIFICATION_ID = 101;  //通知ID，首次设置通知详细内容，再次只需要使用构造器修改，才能重复使用同一个通知
    /**
     * Limits the indeterminate-bar branch to a single notify call, so progress reports without a
     * usable total do not re-post the notification on every read.
     */
    private boolean firstUpdate = true;
    public static final String KEY_IS_DOWNLOADING = "args_is_download_ing";


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (notificationManager != null)
            notificationManager.cancel(NOTIFICATION_ID);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        // The intent is handled synchronously before the default start mode from Service is
        // returned.
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }


    protected void handleIntent(@Nullable Intent intent) {
        // The system can hand a restarted service a null intent; in that case nothing is started.
        if (intent == null) return;
        UploadBean param = intent.getParcelableExtra(PARAMETER_KEY);
        startDownload(param);
    }


    /**
     * 开始下载
     */
    private void startDownload(final UploadBean bean) {
        // If the intent has no parameter extra, nothing is downloaded and no flag is set.
        if (bean == null)
            return;
        // The callbacks capture this bean, so each progress report is scaled by the bean's
        // fileSize rather than by the length reported in the response.
        ApkDownloader apkDownloader = new ApkDownloader(new ProgressListener() {
            public void update(long bytesRead, long contentLength, boolean done) {
                onProgress(bean, bytesRead, contentLength, done);
            }
        }, new Consumer<File>() {
            @Override
            public void accept(File file) throws Exception {
                onDownloadSuccess(file);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                onDownloadError(throwable);

            }
        });

        // Release downloads go to one fixed file name and pass url and tag, while debug downloads
        // use debugUrl alone and a separate file name, so the two never overwrite each other.
        if (bean.release) {
            File file = new File(AppConstants.STORAGE_DIR_PATH + "/xingqiao.apk");
            apkDownloader.download(bean.url, bean.tag, file);
        } else {
            File file = new File(AppConstants.STORAGE_DIR_PATH + "/debug.apk");
            apkDownloader.download(bean.debugUrl, file);
        }
        ToastUtils.showToast("已开启后台下载任务, 请稍候!");
        // The flag marks that a download was started, not that it finished; both completion
        // callbacks remove it.
        SpHelper2.getInstance().putBoolean(KEY_IS_DOWNLOADING, true);
    }


    /**
     * 显示进度
     */
    private void onProgress(UploadBean bean, long bytesRead, long contentLength, boolean done) {
        // Setup is lazy and happens on the first progress report, so no notification appears
        // before bytes arrive; a non-null manager marks that setup is done.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            Logger.d("thread: " + Thread.currentThread().getName());
            createNotification();
        }
        updateProgress(bytesRead, bean.fileSize);
    }


    /**
     * 下载出错
     * 释放资源
     */
    private void onDownloadError(Throwable throwable) throws Exception {
        SpHelper2.getInstance().remove(KEY_IS_DOWNLOADING);
        ToastUtils.showToast("下载失败");
        // cancelNotification returns early if no progress was ever reported and the manager was
        // never created.
        cancelNotification();
        throwable.printStackTrace();
        // The service stops once its download ends, and onDestroy cancels the notification a
        // second time.
        super.stopSelf();
    }


    /**
     * 下载完成
     */
    private void onDownloadSuccess(File file) throws Exception {
        SpHelper2.getInstance().remove(KEY_IS_DOWNLOADING);
        cancelNotification();
        // Hands the downloaded file to RxBus subscribers under event code 19.
        RxBus.getInstance().post(19, file);
        super.stopSelf();
    }


    /**
     * 创建通知
     */
    private void createNotification() {
        // The builder is kept in a field so that updateProgress can change the title and bar and
        // re-post under the same NOTIFICATION_ID. The bar starts out indeterminate.
        notificationBuilder = new NotificationCompat.Builder(this, "Channel")
                .setTicker("正在下载应用更新")
                .setOngoing(true)
                .setContentTitle(Environmental.current.colorText("正在下载星桥"))
                .setProgress(100, 0, true)
                .setSmallIcon(Environmental.current.getAppIcon())
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setVibrate(null);


        // From Android O onward a channel is required. It is created with high importance but with
        // lights, vibration and sound turned off, and the builder is bound to the same channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "Channel";
            String name = "update";
            String description = "更新升级";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);

            mChannel.setDescription(description);
            mChannel.enableLights(false);
            mChannel.enableVibration(false);
            mChannel.setSound(null, null);

            notificationBuilder.setChannelId(id);
            notificationManager.createNotificationChannel(mChannel);
        }

        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }


    /**
     * 更新进度
     */
    private void updateProgress(long progress, long totalProgress) {
        // A zero total is made negative so that the ratio stays finite and negative, which also
        // routes the call to the indeterminate branch below.
        if (totalProgress == 0)
            totalProgress = -1;
        double currentProgress = progress * 1.0 / totalProgress;
        // Rounds to the nearest percent. For example, 5,120,000 of 10,240,000 bytes gives 0.5, so
        // p is 50; a ratio of 0.004 gives 0.4 + 0.5, which truncates to 0.
        int p = (int) ((currentProgress * 100) + 0.5);
        // The bar is determinate only below 100 percent and with a known total. At 100 percent or
        // with an unknown total it falls back to an indeterminate bar, which is posted at most
        // once because of firstUpdate.
        if (p < 100 && totalProgress > 0) {
            notificationBuilder.setContentTitle(Environmental.current.colorText("正在下载星桥 : ")
                    + NumberFormat.getPercentInstance().format(currentProgress)
                    + "(" + Formatter.formatFileSize(App.getInstance(), progress)
                    + "/" + Formatter.formatFileSize(App.getInstance(), totalProgress) + ")")
                    .setProgress(100, p, false);
            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
        } else {
            notificationBuilder.setProgress(100, 0, true);
            if (firstUpdate) {
                firstUpdate = false;
                notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
            }
        }
    }


    private void cancelNotification() {
        if (notificationManager == null)
            return;
        notificationManager.cancel(NOTIFICATION_ID);
    }
}
