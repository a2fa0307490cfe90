// Stand-in for RxDownload4's RoomRecorder (served only by JitPack): records the last status of
// every task it is given, by url, in this process (the library keeps them in a Room database).
package zlc.season.rxdownload4.recorder;

import java.util.LinkedHashMap;
import java.util.Map;

import zlc.season.rxdownload4.manager.Status;
import zlc.season.rxdownload4.task.Task;

public class RoomRecorder {
    private static final Map<String, Status> RECORDS = new LinkedHashMap<>();

    public RoomRecorder() {
    }

    public void update(Task task, Status status) {
        synchronized (RECORDS) {
            RECORDS.put(task.url, status);
        }
    }
}
