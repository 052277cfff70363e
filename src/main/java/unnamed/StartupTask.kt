/*
 * A start-up job run in the background. Kind 3 runs when the help-desk SDK did not report itself
 * installed: it logs that help-desk features stay off for this run.
 */
package unnamed

import android.util.Log

class StartupTask(val kind: Byte) : Runnable {
    /** Kind 0, the session manager's start-up job: loads the settings file off the main thread. */
    constructor() : this(0)

    fun execute() = BackgroundTasks.execute(this)

    override fun run() {
        if (kind.toInt() == 0) AppPreferences.get().all
        if (kind.toInt() == 3) {
            Log.w("Helpshift", "Helpshift is not installed; support features are off")
        }
    }
}
