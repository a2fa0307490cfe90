// Stand-in for RxDownload4's Paused status (served only by JitPack): stopped before the end; starting again resumes.
package zlc.season.rxdownload4.manager;

import zlc.season.rxdownload4.Progress;

public class Paused extends Status {
    Paused(Progress progress) {
        super(progress);
    }
}
