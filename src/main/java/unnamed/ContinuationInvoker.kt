/*
 * Wraps a downstream collector and reshapes each value before passing it on, according to kind.
 * Kind 0 emits a newly assembled flow built from a presenter and holder. Kind 2 unwraps a result,
 * rethrowing failures. The other kinds forward non-null values or payloads and silently drop
 * nulls.
 */
package unnamed

class ContinuationInvoker(
    val interval: Collector,
    val kind:Byte
): Collector {

    override suspend fun emit(value:Any?) {
        when(kind) {
            0.toByte() -> {
                val stateAndHolder = value as ItemPresenterHolder
                val presenterState = stateAndHolder.presenter.state as PresenterState
                val holder = stateAndHolder.holder
                // The downstream receives a flow object, not items. It is built from the
                // presenter's state, the holder's source and dispatcher, and callbacks bound to
                // the same pair.
                interval.emit(
                    CollectorFlow(
                        FlowOperator(
                            PagedFlow(
                                ItemDispatcher(2, null, stateAndHolder),
                                presenterState
                            ),
                            PresenterFilter(stateAndHolder, null),
                            0
                        ),
                        holder.source,
                        holder.dispatcher,
                        TocCallback(stateAndHolder, 13)
                    )
                )
            }
            1.toByte() -> {
                (value as OverrideGroup).payload?.apply { interval.emit(this) }
            }
            2.toByte() -> {
                when (val result = value as DataResult) {
                    is FailureResult -> throw result.error
                    is SuccessResult -> interval.emit(result.value)
                    is EmptyMarker, is UnitMarker ->
                        ConfigDispatcher.throwIllegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    else -> Errors.fail()
                }
            }
            else -> {
                value?.apply { interval.emit(this) }
            }
        }
    }
}
