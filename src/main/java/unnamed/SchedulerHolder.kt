package unnamed

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/** The scheduler that network and disk requests subscribe on. */
object SchedulerHolder {
    @JvmField
    val io: Scheduler = Schedulers.io()

    /** Background work; the same I/O scheduler. */
    @JvmField
    val background: Scheduler = io
}

/** The scheduler that delivers results to the UI. */
object MainThread {
    @JvmStatic
    fun scheduler(): Scheduler = AndroidSchedulers.mainThread()
}
