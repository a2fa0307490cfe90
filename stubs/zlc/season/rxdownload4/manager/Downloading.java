// Stand-in for RxDownload4's Downloading status (served only by JitPack): bytes are arriving; the progress grows.
package zlc.season.rxdownload4.manager;

import zlc.season.rxdownload4.Progress;

public class Downloading extends Status {
    Downloading(Progress progress) {
        super(progress);
    }
}
