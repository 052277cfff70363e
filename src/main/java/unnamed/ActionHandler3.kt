package unnamed

/** A one-argument callback; being a Kotlin function type, it can be called as `handler(value)`. */
interface ActionHandler3 : (Any?) -> Any? {
    /** Told that a TimedState's timing changed (ResetStateAction): called with the timing. */
    fun onTimingChanged(timing: StateTiming) {
        invoke(timing)
    }
}
