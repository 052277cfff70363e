/*
 * Suspending function object whose mode is set by the constructor used. The two-argument form
 * loads activity lists for a filter key, and the four-argument form runs a block while holding a
 * guard's lock. loadActivities fetches and maps the result, applies every group entry to the
 * shares object and moves items whose id equals the key to the front. It then saves the key plus
 * the matching tags and returns the items, or returns the message on failure. runGuarded registers
 * the current job with the guard, runs the block under the lock and then clears the guard's slot.
 */
package unnamed

import java.util.ArrayList
import java.util.LinkedList

class ActivityFilterContinuation private constructor(
    private val variant: Int,
    private val query: SharePrefs?,
    private val filter: String?,
    private val kind: TaskKind?,
    private val guard: TaskGuard?,
    private val block: GuardedBlock?,
    private val receiver: BlockReceiver?
) : suspend (TaskScope) -> Any? {

    constructor(query: SharePrefs, filter: String) : this(0, query, filter, null, null, null, null)

    constructor(kind: TaskKind, guard: TaskGuard, block: GuardedBlock, receiver: BlockReceiver) :
        this(1, null, null, kind, guard, block, receiver)

    override suspend fun invoke(scope: TaskScope): Any? {
        return when (variant) {
            0 -> loadActivities()
            else -> runGuarded(scope)
        }
    }

    private suspend fun loadActivities(): OverrideGroup? {
        val shares = query!!
        val key = filter!!
        val result = shares.source.fetch(List3.parse(key), false)
        val outcome = CollectionsBridge.transform(result as QueryResult, ResultMapper(18))
        if (outcome !is OutcomeSuccess) {
            if (outcome is OutcomeFailure) {
                return OverrideGroup(null, outcome.message)
            }
            Branches.unreachable()
            return null
        }

        for (listItem in outcome.value as Iterable<*>) {
            for (group in (listItem as ActivityListItem).groups) {
                for (entry in (group as ActivityGroup).entries) {
                    shares.applyEntry(entry as ActivityGroup, key)
                }
            }
        }

        // Items matching the filter come first, in their original order
        val items = LinkedList<ActivityListItem>()
        // Example: ids [a, k, b, k] with key k give [k, k, a, b]; index counts the matches, so
        // each match lands after the earlier ones.
        var index = 0
        for (item in outcome.value as Iterable<*>) {
            item as ActivityListItem
            if (item.id == key) {
                items.add(index, item)
                index++
            } else {
                items.add(items.size, item)
            }
        }

        // Keeps insertion order and drops duplicates, so the key stays first in the saved set.
        val set = linkedSetOf<String?>().apply {
            add(key)
        }

        for (item in items) {
            val values = item.tags.value as Set<*>
            val list = ArrayList<String?>()
            for (value in values) {
                val text = value as String
                if (StringChecks.test(text, "activity", false)) {
                    list.add(text)
                }
            }
            set.addAll(list)
        }

        shares.store.save(set)
        return OverrideGroup(items, null)
    }

    private suspend fun runGuarded(scope: TaskScope): Any? {
        val taskGuard = guard!!
        val element = scope.context().get(JobKeys.JOB)
        // Throws if the scope's context has no job.
        val job = element!! as TaskJob
        val task = RunningTask(kind!!, job)
        taskGuard.claim(task)
        val lock = taskGuard.lock
        lock.acquire()
        try {
            try {
                return (block as suspend (BlockReceiver) -> Any?).invoke(receiver!!)
            } finally {
                // Clears the slot only while it still holds this task
                val current = taskGuard.current
                // Retries while compareAndSet fails but the slot still holds this task; once
                // another task has replaced it, the loop stops and leaves that task in place.
                while (!current.compareAndSet(task, null) && current.get() === task) {
                }
            }
        } finally {
            lock.release(null)
        }
    }
}
