/*
 * The custom-feed source picker's state: whether sources are already chosen (DispatchingLambda kind 18 then opens
 * the review step, else the add step).
 */
package unnamed

class SourcePickerState(@JvmField val hasSources: Boolean)
