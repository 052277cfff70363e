package unnamed

/** A one-argument callback; being a Kotlin function type, it can be called as `handler(value)`. */
interface ActionHandler3 : (Any?) -> Any?
