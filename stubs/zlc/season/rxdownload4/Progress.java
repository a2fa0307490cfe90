// Stand-in for RxDownload4's Progress (zlc.season.rxdownload4, served only by JitPack): bytes
// downloaded and total bytes of a task (isChunked when the server sent no length).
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

    public long getDownloadSize() {
        return downloadSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /** E.g. "1.50 MB". */
    public String downloadSizeStr() {
        return formatSize(downloadSize);
    }

    public String totalSizeStr() {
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
        return downloadSizeStr() + "/" + totalSizeStr();
    }
}
