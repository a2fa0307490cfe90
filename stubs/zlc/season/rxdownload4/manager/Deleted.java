// Stand-in for RxDownload4's Deleted status (served only by JitPack): the task was deleted with its file.
package zlc.season.rxdownload4.manager;

import zlc.season.rxdownload4.Progress;

public class Deleted extends Status {
    Deleted(Progress progress) {
        super(progress);
    }
}
