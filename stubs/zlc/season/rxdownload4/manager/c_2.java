// Stand-in for RxDownload4's Completed status under its shrunk name zlc.season.rxdownload4.manager.c_2
// (served only by JitPack): the file is fully downloaded.
package zlc.season.rxdownload4.manager;

import zlc.season.rxdownload4.Progress;

public class c_2 extends Status {
    c_2(Progress progress) {
        super(progress);
    }
}
