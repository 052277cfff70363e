package unnamed

/** Receives one value at a time, e.g. whether a control bar is now shown. */
fun interface OnValueListener<T> {
    fun onValue(value: T)
}
