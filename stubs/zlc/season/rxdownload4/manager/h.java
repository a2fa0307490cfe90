// Stand-in for RxDownload4's Failed status under its shrunk name zlc.season.rxdownload4.manager.h
// (served only by JitPack): the download stopped with an error (throwable).
package zlc.season.rxdownload4.manager;

import zlc.season.rxdownload4.Progress;

public class h extends Status {
    public final Throwable throwable;

    h(Progress progress, Throwable throwable) {
        super(progress);
        this.throwable = throwable;
    }
}
