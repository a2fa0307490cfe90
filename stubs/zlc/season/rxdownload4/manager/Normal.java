// Stand-in for RxDownload4's Normal status (served only by JitPack): nothing downloaded yet.
package zlc.season.rxdownload4.manager;

import zlc.season.rxdownload4.Progress;

public class Normal extends Status {
    Normal(Progress progress) {
        super(progress);
    }
}
