// Stand-in for RxDownload4's Pending status under its shrunk name zlc.season.rxdownload4.manager.m
// (served only by JitPack): queued behind a download of the same task.
package zlc.season.rxdownload4.manager;

import zlc.season.rxdownload4.Progress;

public class m extends Status {
    m(Progress progress) {
        super(progress);
    }
}
