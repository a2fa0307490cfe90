// Stand-in for RxDownload4's manager extension functions (served only by JitPack):
// String.manager() gives the TaskManager of that url, subscribe { } adds a status listener and
// returns its tag, dispose(tag) removes it.
package zlc.season.rxdownload4.manager

fun String.manager(): TaskManager = TaskManager.of(this)

fun TaskManager.subscribe(function: (Status) -> Unit): Any = subscribe(function)

fun TaskManager.dispose(tag: Any) = dispose(tag)
