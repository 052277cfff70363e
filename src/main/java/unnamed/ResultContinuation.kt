/*
 * Suspending function object whose index picks one of two jobs: 0 runs task.fetch and wraps the
 * outcome, and any other value runs the task's runner. In both jobs, item is the reported count
 * unless variant is true, when the task counter's current value replaces it.
 */
package unnamed

class ResultContinuation(
    private val index: Int,
    private val task: SuspendTask,
    private val item: Int
) : suspend (Boolean) -> Any {

    override suspend fun invoke(variant: Boolean): Any {
        return when (index) {
            0 -> loadState(variant)
            else -> heap(variant)
        }
    }

    private suspend fun loadState(variant: Boolean): OverrideGroup {
        var count = item
        val state: ResultState = try {
            task.fetch(variant) as ResultState
        } catch (th: Throwable) {
            if (variant) {
                count = (task.counter().current() as Number).toInt()
            }
            FailedResult(th, count)
        }
        return OverrideGroup(state, variant)
    }

    private suspend fun heap(variant: Boolean): ResultSnapshot {
        var count = item
        val result = (task.runner.value as TaskRunner).run(ResumableCoroutine(3, null))
        if (variant) {
            count = (task.counter().current() as Number).toInt()
        }
        // A null result gives a hash of 0.
        return ResultSnapshot(result?.hashCode() ?: 0, count, result)
    }
}
