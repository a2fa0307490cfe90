// Stand-in for RxDownload4's manager functions under their shrunk facade name
// zlc.season.rxdownload4.manager.n (served only by JitPack). An object, so that Kotlin callers
// can keep the named arguments: a(task, notificationCreator =, recorder =) = Task.manager(...),
// a(manager) = currentStatus(), a(manager) { } = subscribe { }, b(manager) = start(),
// d(manager) = delete(), a(url) = String.manager().
package zlc.season.rxdownload4.manager

import zlc.season.rxdownload4.notification.SimpleNotificationCreator
import zlc.season.rxdownload4.recorder.RoomRecorder
import zlc.season.rxdownload4.task.Task

object n {
    @JvmStatic
    fun a(
        task: Task,
        notificationCreator: SimpleNotificationCreator? = null,
        recorder: RoomRecorder? = null
    ): TaskManager {
        val manager = TaskManager.of(task)
        manager.setHelpers(notificationCreator, recorder)
        return manager
    }

    @JvmStatic
    fun a(manager: TaskManager): Status = manager.currentStatus()

    @JvmStatic
    fun a(manager: TaskManager, function: (Status) -> Unit): Any = manager.subscribe(function)

    @JvmStatic
    fun b(manager: TaskManager) = manager.start()

    @JvmStatic
    fun d(manager: TaskManager) = manager.delete()

    @JvmStatic
    fun a(url: String): TaskManager = url.manager()
}
