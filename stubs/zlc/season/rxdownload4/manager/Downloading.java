// Stand-in for RxDownload4's Downloading status (served only by JitPack): bytes are arriving; the progress grows. The shrunk name is e_2.
package zlc.season.rxdownload4.manager;

import zlc.season.rxdownload4.Progress;

public class Downloading extends e_2 {
    Downloading(Progress progress) {
        super(progress);
    }
}
