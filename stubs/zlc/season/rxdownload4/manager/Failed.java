// Stand-in for RxDownload4's Failed status (served only by JitPack): the download stopped with an
// error. The shrunk name is h.
package zlc.season.rxdownload4.manager;

import zlc.season.rxdownload4.Progress;

public class Failed extends h {
    Failed(Progress progress, Throwable throwable) {
        super(progress, throwable);
    }
}
