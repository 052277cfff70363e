/*
 * The names the lowered coroutine frames give the coroutine types: a frame's completion and a coroutine's scope.
 */
package unnamed

typealias ContinuationHandle = kotlin.coroutines.Continuation<*>
typealias CoroutineScopeRef = kotlinx.coroutines.CoroutineScope
