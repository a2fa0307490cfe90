// Stand-in for RxDownload4's manager extension functions (served only by JitPack):
// String.manager() gives the TaskManager of that url, Task.manager(notificationCreator =,
// recorder =) that of the task with those helpers; subscribe { } adds a status listener and
// returns its tag, dispose(tag) removes it. currentStatus(), start() and delete() are TaskManager's own.
package zlc.season.rxdownload4.manager

import zlc.season.rxdownload4.notification.SimpleNotificationCreator
import zlc.season.rxdownload4.recorder.RoomRecorder
import zlc.season.rxdownload4.task.Task

fun String.manager(): TaskManager = TaskManager.of(this)

fun Task.manager(
    notificationCreator: SimpleNotificationCreator? = null,
    recorder: RoomRecorder? = null
): TaskManager {
    val manager = TaskManager.of(this)
    manager.setHelpers(notificationCreator, recorder)
    return manager
}

fun TaskManager.subscribe(function: (Status) -> Unit): Any = subscribe(function)

fun TaskManager.dispose(tag: Any) = dispose(tag)
