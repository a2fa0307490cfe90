// Stand-in for RxDownload4's Task (zlc.season.rxdownload4.task, served only by JitPack): what to
// download (url) and where to (savePath/saveName; the app's downloads folder and
// the url's last path segment by default). Tasks with the same url are the same task.
package zlc.season.rxdownload4.task;

import android.net.Uri;

import java.io.File;

import zlc.season.rxdownload4.RxDownloadKt;

public class Task {
    public final String url;
    public final String taskName;
    public final String saveName;
    public final String savePath;

    public Task(String url, String taskName, String saveName) {
        this.url = url;
        this.taskName = taskName;
        this.saveName = saveName;
        this.savePath = RxDownloadKt.defaultSavePath();
    }

    public Task(String url) {
        this(url, defaultName(url), defaultName(url));
    }

    private static String defaultName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return name == null || name.isEmpty() ? String.valueOf(url.hashCode()) : name;
    }

    public File file() {
        return new File(savePath, saveName);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Task && ((Task) other).url.equals(url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }
}
