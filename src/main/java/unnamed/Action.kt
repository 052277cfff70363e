package unnamed

/** A no-argument callback; being a Kotlin function type, it can be called as `action()`. */
interface Action : () -> Any?
