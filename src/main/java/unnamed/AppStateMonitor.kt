package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import io.reactivex.rxjava3.subjects.PublishSubject

/** Emits true when the app comes to the foreground and false when it leaves it. */
class AppStateMonitor : DefaultLifecycleObserver {
    val stateChanges: PublishSubject<Boolean> = PublishSubject.create()

    override fun onStart(owner: LifecycleOwner) = stateChanges.onNext(true)

    override fun onStop(owner: LifecycleOwner) = stateChanges.onNext(false)

    companion object {
        /** Created on first use, on the main thread, and registered with the process lifecycle. */
        @JvmStatic
        val instance: AppStateMonitor by lazy {
            AppStateMonitor().also { ProcessLifecycleOwner.get().lifecycle.addObserver(it) }
        }
    }
}
