// Stand-in for RxDownload4's Downloading status under its shrunk name zlc.season.rxdownload4.manager.e_2
// (served only by JitPack): bytes are arriving; the progress grows.
package zlc.season.rxdownload4.manager;

import zlc.season.rxdownload4.Progress;

public class e_2 extends Status {
    e_2(Progress progress) {
        super(progress);
    }
}
