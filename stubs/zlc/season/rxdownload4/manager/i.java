// Stand-in for RxDownload4's Normal status under its shrunk name zlc.season.rxdownload4.manager.i
// (served only by JitPack): nothing downloaded yet.
package zlc.season.rxdownload4.manager;

import zlc.season.rxdownload4.Progress;

public class i extends Status {
    i(Progress progress) {
        super(progress);
    }
}
