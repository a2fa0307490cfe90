// Stand-in for RxDownload4's TaskManager (served only by JitPack): one per download URL (of), it
// downloads the task's URL with OkHttp into savePath/saveName (through a ".download" file renamed
// at the end) and reports each state change, on the main thread, to its subscribers:
// Pending when start is asked, Started, Downloading with the growing Progress, then Completed
// or Failed; stop gives Paused and a later start resumes with a Range request; delete removes the
// file and gives Deleted. A task whose file already exists starts out Completed, else Normal.
package zlc.season.rxdownload4.manager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import zlc.season.rxdownload4.Progress;
import zlc.season.rxdownload4.notification.SimpleNotificationCreator;
import zlc.season.rxdownload4.recorder.RoomRecorder;
import zlc.season.rxdownload4.task.Task;

public class TaskManager {
    private static final Map<String, TaskManager> POOL = new LinkedHashMap<>();
    /**
     * Each task downloads over a single OkHttp call here, with at most three tasks running at
     * once, and a Range header only to resume a paused file. RxDownload4 itself runs each task
     * through RxJava and, when the server accepts ranges, splits one file over several concurrent
     * range requests.
     */
    private static final ExecutorService DOWNLOADS = Executors.newFixedThreadPool(3);
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Task task;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<Object, Function1<? super Status, Unit>> subscribers = new LinkedHashMap<>();
    private SimpleNotificationCreator notificationCreator;
    private RoomRecorder recorder;
    private volatile Status status;
    private volatile Call call;
    private volatile boolean running;

    private TaskManager(Task task) {
        this.task = task;
        File file = task.file();
        status = file.exists() ? new Completed(new Progress(file.length(), file.length(), false)) : new Normal(new Progress(0, 0, false));
    }

    /** The manager of the task for this url, made with the given task the first time. */
    public static synchronized TaskManager of(Task task) {
        TaskManager manager = POOL.get(task.url);
        if (manager == null) {
            manager = new TaskManager(task);
            POOL.put(task.url, manager);
        }
        return manager;
    }

    /** The manager for this url (a task with the default name and folder if none was made yet). */
    public static synchronized TaskManager of(String url) {
        TaskManager manager = POOL.get(url);
        return manager != null ? manager : of(new Task(url));
    }

    public Task task() {
        return task;
    }

    void setHelpers(SimpleNotificationCreator notificationCreator, RoomRecorder recorder) {
        if (notificationCreator != null) {
            this.notificationCreator = notificationCreator;
        }
        if (recorder != null) {
            this.recorder = recorder;
        }
    }

    public Status currentStatus() {
        return status;
    }

    /** Adds a subscriber, which gets the current status at once; the returned tag removes it. */
    public Object subscribe(Function1<? super Status, Unit> function) {
        Object tag = new Object();
        synchronized (subscribers) {
            subscribers.put(tag, function);
        }
        Status now = status;
        main.post(() -> deliver(tag, now));
        return tag;
    }

    public void dispose(Object tag) {
        synchronized (subscribers) {
            subscribers.remove(tag);
        }
    }

    public synchronized void start() {
        if (running || status instanceof Completed) {
            if (status instanceof Completed) {
                emit(status);
            }
            return;
        }
        running = true;
        emit(new Pending(status.getProgress()));
        DOWNLOADS.execute(this::download);
    }

    public synchronized void stop() {
        if (!running) {
            return;
        }
        running = false;
        Call current = call;
        if (current != null) {
            current.cancel();
        }
        emit(new Paused(status.getProgress()));
    }

    public synchronized void delete() {
        stop();
        partFile().delete();
        task.file().delete();
        emit(new Deleted(new Progress(0, 0, false)));
    }

    private File partFile() {
        return new File(task.savePath, task.saveName + ".download");
    }

    private void download() {
        File part = partFile();
        File target = task.file();
        try {
            part.getParentFile().mkdirs();
            long already = part.exists() ? part.length() : 0;
            emit(new Started(new Progress(already, status.getProgress().getTotalSize(), false)));
            Request.Builder request = new Request.Builder().url(task.url);
            if (already > 0) {
                request.header("Range", "bytes=" + already + "-");
            }
            call = CLIENT.newCall(request.build());
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + task.url);
                }
                if (response.code() != 206) {
                    already = 0;
                }
                ResponseBody body = response.body();
                long length = body.contentLength();
                boolean chunked = length < 0;
                long total = chunked ? -1 : already + length;
                try (InputStream in = body.byteStream(); RandomAccessFile out = new RandomAccessFile(part, "rw")) {
                    out.setLength(already);
                    out.seek(already);
                    byte[] buffer = new byte[8192];
                    long done = already;
                    long lastReport = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (!running) {
                            return;
                        }
                        out.write(buffer, 0, read);
                        done += read;
                        long now = System.currentTimeMillis();
                        if (now - lastReport > 200) {
                            lastReport = now;
                            emit(new Downloading(new Progress(done, chunked ? done : total, chunked)));
                        }
                    }
                    if (!running) {
                        return;
                    }
                    emit(new Downloading(new Progress(done, chunked ? done : total, chunked)));
                }
            }
            if (target.exists()) {
                target.delete();
            }
            if (!part.renameTo(target)) {
                throw new IOException("cannot move the download to " + target);
            }
            synchronized (this) {
                running = false;
            }
            emit(new Completed(new Progress(target.length(), target.length(), false)));
        } catch (IOException | RuntimeException e) {
            synchronized (this) {
                if (!running) {
                    return;
                }
                running = false;
            }
            emit(new Failed(status.getProgress(), e));
        } finally {
            call = null;
        }
    }

    private void emit(Status newStatus) {
        status = newStatus;
        if (recorder != null) {
            recorder.update(task, newStatus);
        }
        if (notificationCreator != null) {
            notificationCreator.update(task, newStatus);
        }
        main.post(() -> {
            Object[] tags;
            synchronized (subscribers) {
                tags = subscribers.keySet().toArray();
            }
            for (Object tag : tags) {
                deliver(tag, newStatus);
            }
        });
    }

    private void deliver(Object tag, Status value) {
        Function1<? super Status, Unit> function;
        synchronized (subscribers) {
            function = subscribers.get(tag);
        }
        if (function != null) {
            function.invoke(value);
        }
    }
}
