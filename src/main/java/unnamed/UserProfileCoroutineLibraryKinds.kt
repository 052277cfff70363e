/*
 * LEFT OUT of the build (not in sources.list): library code that the original build merged into UserProfileCoroutine.
 * Mode 0 is androidx-datastore's versioned emit (the shared IntRef version counter, the emit, and the update event;
 * its SingleProcessCoordinator copy is CounterRepository); the served datastore library builds its own. Moved here
 * verbatim: mode 0's fields, its constructor and emitTracked.
 */
package unnamed

    private var counter: IntRef? = null
    private var notify: Boolean = false

    constructor(counter: IntRef, tracker: ValueTracker, value: Any?, notify: Boolean) {
        mode = 0
        this.counter = counter
        source = tracker
        target = value
        this.notify = notify
    }

    private suspend fun emitTracked(collector: ItemCollector) {
        val tracker = source as ValueTracker
        val counter = this.counter as IntRef
        // The shared counter is written before the emit, so the caller's IntRef holds the new
        // count while the collector runs.
        counter.element = (tracker.countLoader().load() as Number).toInt()
        collector.emit(target)
        if (notify) {
            // A null target is hashed as 0. tryEmit does not suspend, unlike the emit above.
            tracker.events.tryEmit(TrackedValue(target?.hashCode() ?: 0, counter.element, target))
        }
    }
