/*
 * App kind 1 of DispatchingLambda (magazine editor save) in its original form, moved here verbatim and left out of
 * the build (18 and 20 are back in the class). Kind 1 (built by ComposeBridgeHolder's done button) stands in
 * DispatchingLambda on the public RxJava API; this form can't be built: it subscribes through RxJava internals
 * (subscribeActual, ObserverAdapter, SubscribeErrors) and a MagazineEditorScreen, MessageHost and BottomSheet that
 * exist nowhere.
 */
package unnamed

import android.content.Context

class DispatchingLambdaUnreachableKinds(val first: Any, val second: Any, val kind: Byte) {
    fun invoke(): Any {
        return when (kind.toInt()) {
            1 -> {
                // Kind 1 saves the magazine editor. If the view model holds both a magazine and a
                // section, it sends an update; otherwise it creates a new magazine.
                val screen = first as MagazineEditorScreen
                val context = second as Context
                val calcPrivate = screen.viewModel
                val communityRo = calcPrivate.isPrivate
                val communityValue = calcPrivate.descriptionState
                val nullValue = calcPrivate.isSaving
                // This callback is shared by the update and create paths and is handed to their
                // success and error handlers.
                val t = CallbackDispatcher2(context, screen, 12.toByte())
                val publishAck = RxActions.EMPTY_ACTION
                val onError = RxActions.EMPTY_CONSUMER
                val magazine = calcPrivate.magazine
                val originales = calcPrivate.section
                // Both values must be non-null for the update path. A magazine without a section,
                // or a section without a magazine, goes to creation instead.
                if (originales != null && magazine != null) {
                    // The saving flag is set before the request is built, so it is already true
                    // when the stream is subscribed.
                    nullValue.value = true
                    val communityTitle = calcPrivate.titleState().content.text
                    val communityDescription = (communityValue.value as EditableText).content.text
                    // Content counts as changed when either field differs. For example, an edited
                    // description with an unchanged title still gives true.
                    val isAnyChanged = !(communityTitle == magazine.title && communityDescription == magazine.description)
                    // An unchecked privacy toggle maps to a public magazine and a checked one to a
                    // private magazine.
                    val updatedVisibility = if (!(communityRo.value as Boolean)) MagazineVisibility.publicMagazine else MagazineVisibility.privateMagazine
                    // Compared separately from the text, so a visibility-only edit gives
                    // isAnyChanged false and stateChanged true.
                    val stateChanged = updatedVisibility != magazine.magazineVisibility
                    // The request runs on the background scheduler and delivers results on the
                    // main thread, so the handlers attached below may touch UI state.
                    val stream = DeviceUtils.api(FlipboardManager.instance)
                        .updateMagazine(
                            magazine.magazineTarget,
                            updatedVisibility.key,
                            communityTitle,
                            communityDescription,
                            magazine.magazineContributorsCanInviteOthers
                        )
                        .subscribeOn(SchedulerHolder.background)
                        .observeOn(UiSchedulers.main())
                    // The success handler gets everything it needs through fields. All of them
                    // must be set before the stream is subscribed, because subscription starts the
                    // request at once.
                    val updateHandler = MessageHost()
                    updateHandler.magazine = magazine
                    updateHandler.title = communityTitle
                    updateHandler.description = communityDescription
                    updateHandler.visibility = updatedVisibility
                    updateHandler.section = originales
                    updateHandler.viewModel = calcPrivate
                    updateHandler.contentChanged = isAnyChanged
                    updateHandler.visibilityChanged = stateChanged
                    updateHandler.callback = t
                    // Each emission goes to the handler. Errors go to MagazineUpdateCallback,
                    // which receives the same section, change flags and callback.
                    val finalStream = stream.doOnEach(updateHandler, onError, publishAck, publishAck)
                        .doOnError(MagazineUpdateCallback(calcPrivate, originales, isAnyChanged, stateChanged, t))
                    val bottomSheet = BottomSheet(calcPrivate, 1.toByte())
                    val resultHolder = ResultHolder(0.toByte())
                    // Anything other than a NullPointerException thrown while subscribing is rethrown wrapped.
                    try {
                        // The observer pairs a fresh ResultHolder with the bottom sheet that was
                        // built for the update path.
                        finalStream.subscribeActual(ObserverAdapter(resultHolder, bottomSheet))
                    } catch (e: NullPointerException) {
                        throw e
                    } catch (e: Throwable) {
                        throw SubscribeErrors.toNullPointerException(e, e, "Actually not, but can't throw other exceptions due to RS", e)
                    }
                } else {
                    nullValue.value = true
                    val updatedVisibility = if (!(communityRo.value as Boolean)) MagazineVisibility.publicMagazine else MagazineVisibility.privateMagazine
                    // Creation sends the title, the description passed through EventTypeMapper,
                    // and the visibility key. The response is mapped, then flat-mapped through a
                    // task dispatcher with no concurrency limit, and returned to the main thread.
                    val stream = DeviceUtils.api(FlipboardManager.instance).createMagazine(
                        calcPrivate.titleState().content.text,
                        EventTypeMapper.convert((communityValue.value as EditableText).content.text) as String,
                        updatedVisibility.key)
                        .subscribeOn(SchedulerHolder.background)
                        .map(SharedFunctions.createMagazineMapper)
                        .flatMap(TaskDispatcher2(calcPrivate, 20.toByte()), Integer.MAX_VALUE)
                        .observeOn(UiSchedulers.main())
                        .doOnError(MagazineCreateCallback(t, updatedVisibility, calcPrivate, 0.toByte()))
                        .doOnEach(MagazineCreateCallback(t, updatedVisibility, calcPrivate, 1.toByte()), onError, publishAck, publishAck)
                    // Both MagazineCreateCallback instances share the callback, visibility and
                    // view model and differ only by their kind byte. The error one is attached
                    // before the per-emission one.
                    val bottomSheet = BottomSheet(calcPrivate, 0.toByte())
                    val resultHolder = ResultHolder(0.toByte())
                    // Uses the same wrapping rule as the update path: a NullPointerException
                    // passes through unchanged.
                    try {
                        stream.subscribeActual(ObserverAdapter(resultHolder, bottomSheet))
                    } catch (e: NullPointerException) {
                        throw e
                    } catch (e: Throwable) {
                        throw SubscribeErrors.toNullPointerException(e, e, "Actually not, but can't throw other exceptions due to RS", e)
                    }
                }
                Unit
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
