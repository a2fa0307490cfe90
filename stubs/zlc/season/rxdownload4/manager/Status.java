// Stand-in for RxDownload4's Status (served only by JitPack): the base of the task states below;
// each shrunk state name (c_2 Completed, d_2 Deleted, e_2 Downloading, h Failed, i Normal,
// l Paused, m Pending, p Started) extends it, and each real name extends its shrunk one.
package zlc.season.rxdownload4.manager;

import zlc.season.rxdownload4.Progress;

public abstract class Status extends q {
    Status(Progress progress) {
        super(progress);
    }
}
