/*
 * App kinds of MultiSuspendLambda left out of the build, moved here verbatim. Kind 3 is the frame of
 * JsonExplorerActivity.loadContent (built in the tree, its own lambda: B). (Kind 7, the magazine picker's filter, is
 * back in MultiSuspendLambda.) Kind 8 asks whether a magazine id is
 * among the magazines of a suspending fetchMagazines answering a FlapListResponse (data.items): neither that call
 * nor that answer exists in the app's APIs or the server's answers (getMagazines answers a magazines list, read
 * by FlapService.getMagazines). Kind 9 opens a Uri through a LinkHandlerHost's suspending opener and kind
 * 29/else runs an IntentHandler's IntentBlock on the main dispatcher: neither host, opener, handler nor block
 * exists anywhere and nothing says what they do. The fields are MultiSuspendLambda's (capturedValue, param,
 * started).
 */
package unnamed

object MultiSuspendLambdaUnreachableKinds {
    fun invokeSuspend(task: MultiSuspendLambda, result: Any?): Any? = with(task) {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        when (kind.toInt()) {
            // Loads JSON text off the main thread and shows it. The values 8 and 0 are View.GONE
            // and View.VISIBLE, so the content is hidden and the spinner shown while LoadJsonTask
            // runs on the IO dispatcher with the captured value.
            3 -> {
                val activity = param as JsonExplorerActivity
                val loaded: Any?
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    loaded = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    // contentReady is set false before loading and loadCompleted is set true
                    // after; a caller can compare the two flags.
                    activity.contentReady = false
                    activity.contentContainer().setVisibility(8)
                    activity.loadingIndicator().setVisibility(0)
                    val task = LoadJsonTask(null, capturedValue)
                    started = true
                    loaded = CoroutineBuilders.withContext(IoDispatcher.INSTANCE, task, this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                var text = loaded as String?
                val view: TextView = activity.jsonTextView()
                // A null load result falls back to the localized failure message, so the view
                // always gets text and the spinner is always hidden.
                if (text == null) {
                    text = activity.getString(R.string.json_explorer_json_loading_failed)
                }
                view.setText(text)
                activity.contentContainer().setVisibility(0)
                activity.loadingIndicator().setVisibility(8)
                activity.loadCompleted = true
                return UnitValue.INSTANCE
            }
            // Answers whether the fetched magazine list contains the id in param. A failed fetch
            // makes valueOrNull return null, so the answer is false rather than an exception.
            8 -> {
                val response: Any?
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    response = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val api = (capturedValue as MagazineRepository).api
                    started = true
                    response = api.fetchMagazines(this)
                    if (response === suspended) {
                        return suspended
                    }
                }
                var contains = false
                val listResponse = ApiResults.valueOrNull(response as ApiResult?) as FlapListResponse?
                if (listResponse != null) {
                    val magazineId = param as String
                    val magazines = listResponse.data.items
                    // The capacity is the collection size when StringOps can tell it, otherwise
                    // 10; it only presizes the list.
                    val ids = ArrayList<Any?>(CollectionSizes.sizeOrDefault(magazines, 10))
                    for (magazine in magazines as Iterable<Magazine>) {
                        ids.add(magazine.remoteId)
                    }
                    // Matches by remoteId with equals, so one match is enough; an empty list gives
                    // false.
                    contains = ids.contains(magazineId)
                }
                return contains
            }
            9 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Opens the captured Uri through the host's opener and waits for it to finish.
                    val opener = (capturedValue as LinkHandlerHost).opener
                    val uri = param as Uri
                    started = true
                    if (opener.open(uri, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            else -> {
                // Runs the intent handler with the captured intent on the main dispatcher. The
                // intent is read into a local and capturedValue is cleared before suspending, so
                // the instance stops holding it once the block owns it.
                val intent = capturedValue as Intent?
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val dispatcher = MainDispatchers.main
                    val block = IntentBlock(param as IntentHandler, intent, null, 12.toByte())
                    capturedValue = null
                    started = true
                    if (CoroutineBuilders.withContext(dispatcher, block, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
        }
    }
}
