/*
 * Library code that the original build merged into InviteActionLambda (kind 1: compose-ui's dialog
 * window updating its properties). Left out of the build because it needs the library's internals;
 * nothing in the app constructs this kind.
 */
package unnamed

object InviteActionLambdaLibraryKinds {
    /** Kind 1, with InviteActionLambda's slots. */
    fun kind1(first: Any?, second: Any?, third: Any?, fourth: Any?): Any =
            (second as InheritModeDispatcher).dispatch(third as Action, fourth as InheritModeHolder, first as InheritTarget)
}
