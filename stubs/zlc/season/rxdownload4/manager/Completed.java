// Stand-in for RxDownload4's Completed status (served only by JitPack): the file is fully downloaded. The shrunk name is c_2.
package zlc.season.rxdownload4.manager;

import zlc.season.rxdownload4.Progress;

public class Completed extends c_2 {
    Completed(Progress progress) {
        super(progress);
    }
}
