// Stand-in for RxDownload4's Status under its shrunk name zlc.season.rxdownload4.manager.q (served
// only by JitPack): a task's state with its progress (b() = getProgress). The real-name Status
// extends it, and every concrete status extends Status, so values fit both names.
package zlc.season.rxdownload4.manager;

import zlc.season.rxdownload4.Progress;

public abstract class q {
    private final Progress progress;

    q(Progress progress) {
        this.progress = progress;
    }

    /** progress. */
    public Progress b() {
        return progress;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + progress + ")";
    }
}
