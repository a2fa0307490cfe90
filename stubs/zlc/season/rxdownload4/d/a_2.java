// Stand-in for RxDownload4's Task under its shrunk name zlc.season.rxdownload4.d.a_2 (served only by
// JitPack): what to download (url) and where to (savePath/saveName; the app's downloads folder and
// the url's last path segment by default). Tasks with the same url are the same task.
package zlc.season.rxdownload4.d;

import android.net.Uri;

import java.io.File;

import zlc.season.rxdownload4.d_2;

public class a_2 {
    public final String url;
    public final String taskName;
    public final String saveName;
    public final String savePath;

    public a_2(String url, String taskName, String saveName) {
        this.url = url;
        this.taskName = taskName;
        this.saveName = saveName;
        this.savePath = d_2.defaultSavePath();
    }

    public a_2(String url) {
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
        return other instanceof a_2 && ((a_2) other).url.equals(url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }
}
