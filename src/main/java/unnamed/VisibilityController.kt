package unnamed

/**
 * Whether the app's visible-item tracking is paused. A carousel calls pause(false) when it becomes
 * the active view and resume() when it stops being it.
 */
object VisibilityController {
    @Volatile
    var paused = false
        private set

    fun pause(paused: Boolean) {
        this.paused = paused
    }

    fun resume() {
        paused = false
    }
}

fun visibilityController(): VisibilityController = VisibilityController
