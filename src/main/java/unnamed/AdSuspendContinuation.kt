/*
 * Variant 0 returns right after refreshThread(true), so it never evaluates resultMapper; every
 * other variant calls resultMapper first and runs listener.callback() only when that returns
 * false.
 */
package unnamed

/**
 * Runs one of the two coroutine tasks of a [CommentThreadController]: variant 0 refreshes
 * the thread, any other variant invokes the listener callback unless [CommentThreadController.resultMapper] holds.
 */
internal suspend fun runCommentThreadTask(
    controller: CommentThreadController,
    variant: Byte
) {
    if (variant == 0.toByte())
    {
        controller.run { refreshThread(true) }
        return

    }
    if (!(controller.resultMapper())){
        controller.run {
            listener.callback()
        }
    }
}
