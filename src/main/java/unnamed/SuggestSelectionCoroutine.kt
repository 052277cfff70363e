/*
 * Widens a packed selection range with the platform TextClassifier and publishes the
 * classification through the helper, running as a two-argument suspend lambda. invoke turns its
 * first argument into a classifier, builds a fresh instance and starts the state machine. State 0
 * sends the request; state 1 resumes after the helper's lock is acquired; state 2 resumes after
 * fallback classification. Every successful path returns the suggested range wrapped in a TimeOut.
 */
package unnamed

import android.os.Build
import android.view.textclassifier.TextSelection

class SuggestSelectionCoroutine(
    selectionRange: Long,
    completion: Continuation2?,
    helper: BrandState,
    text: CharSequence,
) : SuspendLambda(2, completion), SuspendFunction2 {

    /**
     * These fields carry values across suspension: the lock, the helper, the packed range and, in
     * state 1, the classification result held in scope.
     */
    var flow: FlowProvider? = null
    var savedHelper: BrandState? = null
    var selectionRange: Long = 0
    /**
     * Resume point. Values other than 0 to 2 log an error and return null.
     */
    var state: Byte = 0
    var scope: Any? = null
    val text: CharSequence = text
    val selection: Long = selectionRange
    val helper: BrandState = helper

    /**
     * Copies the captured inputs into a new instance and keeps the raw first argument in scope,
     * where state 0 reads it as the classifier.
     */
    override fun create(e: Any?, completion: Continuation2): Continuation2 {
        val suggestSelectionCoroutine = SuggestSelectionCoroutine(selection, completion, helper, text)
        suggestSelectionCoroutine.scope = e
        return suggestSelectionCoroutine
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        return (create(ClassifierCompat.toTextClassifier(o), o1 as Continuation2) as SuggestSelectionCoroutine)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(o: Any?): Any? {
        val coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED

        when (state.toInt()) {
            0 -> {
                ResultUtils.throwOnFailure(o)
                val classifier = ClassifierCompat.toTextClassifier(scope)
                val selectionStart = TimeOut.start(this.selection)
                val selectionEnd = TimeOut.end(this.selection)

                val selectionBuilder = TextSelection.Request.Builder(this.text, selectionStart, selectionEnd)
                val localeBuilder = selectionBuilder.setDefaultLocales(this.helper.locales())
                val sdkInt = Build.VERSION.SDK_INT
                // Requesting the classification in the same call is used only from API 31.
                if (sdkInt >= 31) {
                    localeBuilder.setIncludeTextClassification(true)
                }
                val suggestSelection = classifier.suggestSelection(localeBuilder.build())
                val startIndex = suggestSelection.selectionStartIndex
                val endIndex = suggestSelection.selectionEndIndex
                // The suggested start and end indices are packed back into one Long range.
                val selectionRangeValue = MathUtils.packRange(startIndex, endIndex)
                // Without an inline classification, classifyFallback does the work. The state is
                // set to 2 first, so a suspended fallback resumes into the branch that only
                // returns the range.
                if (sdkInt < 31 || suggestSelection.textClassification == null) {
                    this.selectionRange = selectionRangeValue
                    state = 2
                    if (this.helper.classifyFallback(this.text, selectionRangeValue, classifier, this) != coroutineState) {
                        return TimeOut(selectionRangeValue)
                    }
                    return coroutineState
                }
                val textClassification = suggestSelection.textClassification
                val result = this.helper.classify(this.text, selectionRangeValue, textClassification)
                val lock = this.helper.lock
                scope = result
                flow = lock
                savedHelper = this.helper
                selectionRange = selectionRangeValue
                state = 1
                // The result, lock and range are saved before locking, so state 1 can finish if
                // lock suspends; otherwise the result is applied at once.
                if (lock.lock(this) == coroutineState) {
                    return coroutineState
                }
                return applyResult(selectionRangeValue, lock, result, this.helper)
            }

            1 -> {
                val range = selectionRange
                val owner = savedHelper!!
                val lock = flow!!
                val result = scope as ClassificationResult
                // throwOnFailure rethrows a failed resume before anything is published.
                ResultUtils.throwOnFailure(o)
                return applyResult(range, lock, result, owner)
            }

            2 -> {
                val range = selectionRange
                ResultUtils.throwOnFailure(o)
                return TimeOut(range)
            }

            else -> {
                Logger3.error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
    }

    // Publishes the classification while holding the lock
    private fun applyResult(
        selectionRange: Long,
        flow: FlowProvider,
        result: ClassificationResult,
        owner: BrandState,
    ): Any? {
        // unlock runs in finally, so the lock is released even if setting the value throws.
        try {
            owner.result.setValue(result)
        } finally {
            flow.unlock(null)
        }
        return TimeOut(selectionRange)
    }
}
