/*
 * Holds lateinit state and config, returns a new State bound to itself from f, and compares by
 * identity.
 */
package unnamed

class SnapshotHolder : zh6<State>() {

    lateinit var state: State

    lateinit var config: Config

    override fun f(): State {
        return State(this)
    }

    override fun g(node: State) {
        // Nothing to update.
    }

    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun hashCode(): Int {
        return 234
    }

}
