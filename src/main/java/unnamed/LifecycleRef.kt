/*
 * Lifecycle that an image request is bound to.
 */
package unnamed

interface LifecycleRef
