// Stand-in for RxDownload4's RoomRecorder under its shrunk name zlc.season.rxdownload4.recorder.c_2
// (served only by JitPack): records the last status of every task it is given, by url, in this
// process (the library keeps them in a Room database).
package zlc.season.rxdownload4.recorder;

import java.util.LinkedHashMap;
import java.util.Map;

import zlc.season.rxdownload4.d.a_2;
import zlc.season.rxdownload4.manager.Status;

public class c_2 {
    private static final Map<String, Status> RECORDS = new LinkedHashMap<>();

    public c_2() {
    }

    public void update(a_2 task, Status status) {
        synchronized (RECORDS) {
            RECORDS.put(task.url, status);
        }
    }
}
