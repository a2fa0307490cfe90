// Stand-in for RxDownload4's Status (served only by JitPack): a task's state with its progress; the
// task states Normal, Pending, Started, Downloading, Paused, Completed, Failed and Deleted extend it.
package zlc.season.rxdownload4.manager;

import zlc.season.rxdownload4.Progress;

public abstract class Status {
    private final Progress progress;

    Status(Progress progress) {
        this.progress = progress;
    }

    public Progress getProgress() {
        return progress;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + progress + ")";
    }
}
