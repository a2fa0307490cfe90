// Stand-in for RxDownload4's Progress (zlc.season.rxdownload4, served only by JitPack): bytes
// downloaded and total bytes of a task (isChunked when the server sent no length). Shrunk getters
// the app calls: f() = downloadSize, a() = totalSize, c() = downloadSizeStr(), b() = totalSizeStr().
package zlc.season.rxdownload4;

import java.util.Locale;

public class Progress {
    private final long downloadSize;
    private final long totalSize;
    private final boolean isChunked;

    public Progress(long downloadSize, long totalSize, boolean isChunked) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
        this.isChunked = isChunked;
    }

    /** downloadSize. */
    public long f() {
        return downloadSize;
    }

    /** totalSize. */
    public long a() {
        return totalSize;
    }

    /** downloadSizeStr, e.g. "1.50 MB". */
    public String c() {
        return formatSize(downloadSize);
    }

    /** totalSizeStr. */
    public String b() {
        return formatSize(totalSize);
    }

    static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f %s", value, units[unit]);
    }

    @Override
    public String toString() {
        return c() + "/" + b();
    }
}
