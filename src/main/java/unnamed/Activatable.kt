/*
 * A view that can be switched active or inactive by its host; returns the state it was given.
 */
package unnamed

interface Activatable {
    fun activate(active: Boolean): Boolean
}
