// Stand-in for RxDownload4's Failed status (served only by JitPack): the download stopped with an
// error (throwable).
package zlc.season.rxdownload4.manager;

import zlc.season.rxdownload4.Progress;

public class Failed extends Status {
    public final Throwable throwable;

    Failed(Progress progress, Throwable throwable) {
        super(progress);
        this.throwable = throwable;
    }
}
