// Stand-in for RxDownload4's Started status under its shrunk name zlc.season.rxdownload4.manager.p
// (served only by JitPack): the request is on its way.
package zlc.season.rxdownload4.manager;

import zlc.season.rxdownload4.Progress;

public class p extends Status {
    p(Progress progress) {
        super(progress);
    }
}
