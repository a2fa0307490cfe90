// Stand-in for RxDownload4's Deleted status (served only by JitPack): the task was deleted with its file. The shrunk name is d_2.
package zlc.season.rxdownload4.manager;

import zlc.season.rxdownload4.Progress;

public class Deleted extends d_2 {
    Deleted(Progress progress) {
        super(progress);
    }
}
