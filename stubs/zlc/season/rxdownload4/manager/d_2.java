// Stand-in for RxDownload4's Deleted status under its shrunk name zlc.season.rxdownload4.manager.d_2
// (served only by JitPack): the task was deleted with its file.
package zlc.season.rxdownload4.manager;

import zlc.season.rxdownload4.Progress;

public class d_2 extends Status {
    d_2(Progress progress) {
        super(progress);
    }
}
