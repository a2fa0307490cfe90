// Stand-in for RxDownload4's top-level functions (RxDownload.kt, served only by JitPack):
// String.file(), the file the task for that url saves to.
// Like the library (which finds its Context through a content provider), the stand-in takes the
// application from the running process.
package zlc.season.rxdownload4

import android.app.Application
import android.os.Environment
import java.io.File
import zlc.season.rxdownload4.manager.TaskManager

/** The saved (or to-be-saved) file of the task for this url. */
fun String.file(): File = TaskManager.of(this).task().file()

/** The running application (RxDownload4 keeps one from start-up). */
fun application(): Application {
    try {
        return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
    } catch (e: ReflectiveOperationException) {
        throw IllegalStateException("no application in this process", e)
    }
}

/** The app's external downloads folder, or its files folder when there is no external storage. */
fun defaultSavePath(): String {
    val app = application()
    val dir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
    return (dir ?: app.filesDir).path
}
