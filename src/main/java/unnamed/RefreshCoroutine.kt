/*
 * Wraps Repository.runRefresh as a two-argument suspend lambda that carries the listener, the
 * repository and both refresh flags. The first invokeSuspend packs them into RefreshParams and
 * starts runRefresh, and a resume after suspension returns the result of runRefresh.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class RefreshCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {

    val showProgress: Boolean

    val listener: ActionHandler3

    val repository: Repository

    val forceRefresh: Boolean

    var resumed: Boolean = false

    constructor(
        completion: ContinuationHandle?,
        actionHandler: ActionHandler3,
        repo: Repository,
        refresh: Boolean,
        progress: Boolean
    ) : super(2, completion) {
        this.listener = actionHandler
        this.repository = repo
        this.forceRefresh = refresh
        this.showProgress = progress
    }

    /**
     * The new instance copies every field except resumed, so it starts from the first step.
     */
    override fun create(value: Any?, completion: ContinuationHandle): kotlin.coroutines.Continuation<Unit> =
        RefreshCoroutine(
            completion,
            this.listener,
            this.repository,
            this.forceRefresh,
            this.showProgress
        )

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (this.create(p1 as CoroutineScopeRef, p2 as ContinuationHandle) as RefreshCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? = when {
        this.resumed -> {
            when {
                this.resumed -> {
                    ResultUtils.throwOnFailure(result)
                    result
                }
                else -> {
                    ErrorLogger.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    null
                }
            }
        }
        else -> {
            ResultUtils.throwOnFailure(result)
            // RefreshParams receives showProgress before forceRefresh, the opposite of this
            // constructor's order, so swapping the two arguments would flip both flags.
            val block = RefreshParams(null,
                this.listener,
                this.repository,
                this.showProgress,
                this.forceRefresh
            )
            // Set before runRefresh, so a resume lands in the result branch and does not start a
            // second refresh.
            this.resumed = true
            val outcome = this.repository.runRefresh(this.forceRefresh, block, this)
            when {
                outcome == COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
                else -> outcome
            }
        }
    }
}
