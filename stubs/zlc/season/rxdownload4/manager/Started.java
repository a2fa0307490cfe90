// Stand-in for RxDownload4's Started status (served only by JitPack): the request is on its way.
package zlc.season.rxdownload4.manager;

import zlc.season.rxdownload4.Progress;

public class Started extends Status {
    Started(Progress progress) {
        super(progress);
    }
}
