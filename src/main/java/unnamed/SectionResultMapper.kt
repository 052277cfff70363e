package unnamed

import io.reactivex.rxjava3.functions.Function

/** Whatever the board stream emits, its result is the created [section]. */
class SectionResultMapper(val section: Section) : Function<Any, Any> {
    override fun apply(ignored: Any): Any = section
}
