package unnamed

import kotlin.reflect.KProperty

/** A value computed by [initializer] on first use, once, under a lock; usable as a property delegate. */
class LazyValue(initializer: Function0<*>) : Lazy<Any?> {
    private val delegate = lazy(initializer)

    override val value: Any?
        get() = delegate.value

    override fun isInitialized(): Boolean = delegate.isInitialized()

    @Suppress("UNCHECKED_CAST")
    operator fun <R> getValue(thisRef: Any?, property: KProperty<*>): R = value as R
}
