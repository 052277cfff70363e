/*
 * Runs short start-up jobs off the main thread.
 */
package unnamed

import java.util.concurrent.Executors

object BackgroundTasks {
    private val executor = Executors.newCachedThreadPool()

    fun execute(task: Runnable) = executor.execute(task)
}
