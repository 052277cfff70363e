package unnamed

/** Turns a value into the text logged for it; kind 0 is the value's own string. */
class ValueMappers(val kind: Int) : (Any?) -> CharSequence {
    override fun invoke(value: Any?): CharSequence = value.toString()
}
