// Stand-in for RxDownload4's Completed status (served only by JitPack): the file is fully downloaded.
package zlc.season.rxdownload4.manager;

import zlc.season.rxdownload4.Progress;

public class Completed extends Status {
    Completed(Progress progress) {
        super(progress);
    }
}
