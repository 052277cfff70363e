/*
 * Task that resumes a continuation with an error; kind 12 is the plain resume.
 */
package unnamed

import kotlin.coroutines.Continuation

class ResumeWithErrorTask(
    private val continuation: Continuation<Nothing>,
    private val error: Throwable,
    private val intercept: Boolean,
    private val kind: Byte,
) : Runnable {
    override fun run() {
        continuation.resumeWith(Result.failure(error))
    }
}
