// Stand-in for RxDownload4's top-level helpers under their shrunk facade name zlc.season.rxdownload4.d_2
// (served only by JitPack): a(url) = String.file(), the file the task for that url saves to.
// Like the library (which finds its Context through a content provider), the stand-in takes the
// application from the running process.
package zlc.season.rxdownload4;

import android.app.Application;
import android.os.Environment;

import java.io.File;

import zlc.season.rxdownload4.manager.TaskManager;

public final class d_2 {
    private d_2() {
    }

    /** String.file(): the saved (or to-be-saved) file of the task for url. */
    public static File a(String url) {
        return TaskManager.of(url).task().file();
    }

    /** The running application (RxDownload4 keeps one from start-up). */
    public static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application in this process", e);
        }
    }

    /** The app's external downloads folder, or its files folder when there is no external storage. */
    public static String defaultSavePath() {
        Application app = application();
        File dir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return (dir != null ? dir : app.getFilesDir()).getPath();
    }
}
