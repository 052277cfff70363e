package unnamed

/** Tells a first-launch step's follow-up whether the step completed. */
class CompletionState(@JvmField val completed: Boolean)
