// Stand-in for RxDownload4's Paused status under its shrunk name zlc.season.rxdownload4.manager.l
// (served only by JitPack): stopped before the end; starting again resumes.
package zlc.season.rxdownload4.manager;

import zlc.season.rxdownload4.Progress;

public class l extends Status {
    l(Progress progress) {
        super(progress);
    }
}
