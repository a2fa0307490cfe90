// Stand-in for RxDownload4's Pending status (served only by JitPack): queued behind a download of
// the same task.
package zlc.season.rxdownload4.manager;

import zlc.season.rxdownload4.Progress;

public class Pending extends Status {
    Pending(Progress progress) {
        super(progress);
    }
}
