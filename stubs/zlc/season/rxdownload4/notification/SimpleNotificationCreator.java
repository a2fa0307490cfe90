// Stand-in for RxDownload4's SimpleNotificationCreator (served only by JitPack): keeps a status
// bar notification per task showing its state and progress, removed when the task is deleted.
package zlc.season.rxdownload4.notification;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import zlc.season.rxdownload4.RxDownloadKt;
import zlc.season.rxdownload4.manager.Completed;
import zlc.season.rxdownload4.manager.Deleted;
import zlc.season.rxdownload4.manager.Downloading;
import zlc.season.rxdownload4.manager.Failed;
import zlc.season.rxdownload4.manager.Paused;
import zlc.season.rxdownload4.manager.Status;
import zlc.season.rxdownload4.task.Task;

public class SimpleNotificationCreator {
    private static final String CHANNEL = "RxDownload";

    public SimpleNotificationCreator() {
    }

    public void update(Task task, Status status) {
        Application app = RxDownloadKt.application();
        NotificationManagerCompat manager = NotificationManagerCompat.from(app);
        int id = task.url.hashCode();
        if (status instanceof Deleted) {
            manager.cancel(id);
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            app.getSystemService(NotificationManager.class)
                    .createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_LOW));
        }
        String text = status instanceof Completed ? "下载完成" : status instanceof Failed ? "下载失败"
                : status instanceof Paused ? "已暂停" : "下载中 " + status.getProgress();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(app, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(task.taskName)
                .setContentText(text)
                .setOnlyAlertOnce(true);
        if (status instanceof Downloading && status.getProgress().getTotalSize() > 0) {
            builder.setProgress(100, (int) (status.getProgress().getDownloadSize() * 100 / status.getProgress().getTotalSize()), false);
        }
        try {
            manager.notify(id, builder.build());
        } catch (SecurityException noPermission) {
            // without the notification permission the download goes on silently
        }
    }
}
