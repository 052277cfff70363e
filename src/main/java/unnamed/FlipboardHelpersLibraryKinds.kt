/*
 * Library code that the original build merged into FlipboardHelpers (Guava AbstractFuture's
 * synchronized helper, Gson's number limits, NotificationCompat's sound setting, Compose semantics
 * keys, layout and text input, media3 cues, credentials exceptions, kotlin-reflect and coroutines
 * internals). Left out of the build because it needs the libraries' internals; no app code calls
 * it.
 */
package unnamed

import unnamed.FlipboardHelpers.Companion.resourceUri
import android.app.ActivityOptions
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextPaint
import android.view.View
import android.view.inputmethod.ExtractedText
import android.widget.RemoteViews
import com.flipboard.customTabs.CustomTabsData
import com.flipboard.customTabs.CustomTabsReceiver
import com.flipboard.data.models.ValidSectionLink
import flipboard.activities.CustomTabsReaderActivity
import flipboard.activities.FlipboardActivity
import flipboard.app.FlipboardApplication
import flipboard.app.R
import flipboard.model.Ad
import flipboard.model.CommentaryResult
import flipboard.model.FeedItem
import flipboard.model.FeedSectionLink
import flipboard.model.TocSection
import flipboard.toolbox.usage.UsageEvent
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Field
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.math.BigDecimal
import java.util.Locale
import java.util.Objects
import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Each compare-and-set hook takes the future's monitor, compares the current field with expect by
 * reference (!==) and writes update only on a match, returning true on success. An equal but
 * distinct object therefore never counts as a match. The methods are open, so a subclass can
 * replace any of them, and callers rely only on the returned boolean.
 */
abstract class FlipboardHelpersLibraryKinds {

    /**
     * A plain field write with no lock; only the cas methods below synchronize on the future.
     */
    open fun putNext(waiter: Waiter, next: Waiter?) {
        waiter.next = next
    }

    open fun putThread(waiter: Waiter, thread: Thread?) {
        waiter.thread = thread
    }

    /**
     * The true result is returned after the monitor is released, but the write to listeners has
     * already happened inside the synchronized block.
     */
    open fun casListeners(future: FutureState, expect: Listener?, update: Listener?): Boolean {
        synchronized(future) {
            if (future.listeners !== expect) {
                return false
            }
            future.listeners = update
        }
        return true
    }

    /**
     * Same identity rule as casListeners, applied to the future's value field. A null expect
     * matches only while value is still null.
     */
    open fun casValue(future: FutureState, expect: Any?, update: Any?): Boolean {
        synchronized(future) {
            if (future.value !== expect) {
                return false
            }
            future.value = update
        }
        return true
    }

    /**
     * Same identity rule, applied to the head of the waiters chain.
     */
    open fun casWaiters(future: FutureState, expect: Waiter?, update: Waiter?): Boolean {
        synchronized(future) {
            if (future.waiters !== expect) {
                return false
            }
            future.waiters = update
        }
        return true
    }


    companion object {

        @JvmField
        val defaultOptions: ComposableBlock = ComposableBlock(210148896, false, ComposableBlockBody(14.toByte()))

        @JvmField
        val accessibilityClassName: SemanticsKey =
            SemanticsKey("AccessibilityClassName", true, SemanticsMergePolicy(2.toByte()))

        @JvmField
        val credentialRequest: SemanticsKey =
            SemanticsKey("CredentialRequest", false, SemanticsMergePolicy(11.toByte()))

        @JvmField
        val testTagsAsResourceId: SemanticsKey =
            SemanticsKey("TestTagsAsResourceId", false, SemanticsMergePolicy(10.toByte()))

        /**
         * Starts as null and is set by closeIcon() on its first call. Every later call returns
         * this same instance.
         */
        @JvmField
        var cachedCloseIcon: VectorIcon? = null

        /**
         * Emits the cues active from event index to the next event time as one TimedCues. For
         * example, with event times [0, 500, 1200] and index 1, the cues at 500 are sent with
         * duration 1200 − 500 = 700. Nothing is sent when no cues are active at that time.
         * emitCues calls this for each index it covers.
         */
        @JvmStatic
        fun emitRange(timeline: CueTimeline, index: Int, sink: CueSink) {
            val startTime = timeline.eventTimeAt(index)
            val cues = timeline.cuesAt(startTime)
            if (!cues.isEmpty()) {
                // The last event index has no following time to end a range. Non-empty cues there
                // are reported through StateChecks.fail() instead of being emitted.
                if (index == timeline.eventTimeCount() - 1) {
                    StateChecks.fail()
                    return
                }
                val duration = timeline.eventTimeAt(index + 1) - timeline.eventTimeAt(index)
                // Two events with the same time give a zero duration, and such empty ranges are
                // skipped.
                if (duration > 0L) {
                    sink.accept(TimedCues(cues, startTime, duration))
                }
            }
        }

        /**
         * Fits a polynomial of degree at most 2 to the first numObs points by QR decomposition.
         * The coefficients are written low-order first into polyCoefficients[0..degree], which
         * must hold degree+1 entries. fx and fy need at least numObs entries. For example, the
         * points (0,1) and (1,3) give degree 1, and the back-substitution yields coefficients [1,
         * 2], that is y = 1 + 2x.
         */
        @JvmStatic
        fun solveLeastSquares(fx: FloatArray, fy: FloatArray, numObs: Int, polyCoefficients: FloatArray) {
            // Zero points is rejected through ArgumentChecks.fail before any array is sized.
            if (numObs == 0)
                ArgumentChecks.fail("At least one point must be provided")

            // The degree is capped by the point count. One point gives a constant, two give a
            // line, and three or more give a quadratic.
            val degree: Int = if (2 < numObs) 2 else numObs - 1
            val n: Int = degree + 1
            // Row j holds fx[i] raised to the power j. For fx = [1, 2, 3], q[0] = [1, 1, 1], q[1]
            // = [1, 2, 3] and q[2] = [1, 4, 9].
            val q = Array(n, { FloatArray(numObs) })

            for (i in 0 until numObs) {
                q[0][i] = 1f
                for (j in 1 until n)
                    q[j][i] = q[j - 1][i] * fx[i]
            }

            val qt = Array(n, { FloatArray(numObs) })
            val r = Array(n, { FloatArray(n) })

            // Gram-Schmidt. Each qt row starts as a copy of q[j], has its projection onto every
            // earlier qt row subtracted, and is then normalized. r[j][k] = qt[j]·q[k] for k ≥ j
            // and 0 below, which makes r upper triangular.
            for (j in 0 until n) {
                val qrow = qt[j]
                System.arraycopy(q[j], 0, qrow, 0, numObs)

                for (k in 0 until j) {
                    val prev = qt[k]
                    val rkj = dot(qrow, prev)
                    for (i in 0 until numObs)
                        qrow[i] -= prev[i] * rkj
                }

                // Repeated x values make a row nearly dependent on the earlier ones, so its norm
                // can collapse toward zero. A norm below 1e-6 is rejected through ArgumentChecks.fail.
                var norm = Math.sqrt(dot(qrow, qrow).toDouble()).toFloat()
                if (norm < 1e-06f)
                    ArgumentChecks.fail("Vectors are linearly dependent or zero so no solution")

                val invNorm = 1.0f / norm
                for (i in 0 until numObs)
                    qrow[i] *= invNorm

                val rrow = r[j]
                for (k in 0 until n) {
                    rrow[k] = if (k < j) 0.0f else dot(qrow, q[k])
                }
            }

            // Back-substitution runs from the highest coefficient down: coef[j] = (qt[j]·fy − Σ
            // r[j][i]·coef[i] for i > j) / r[j][j]. In the two-point example, coef[1] =
            // (2/√2)/(1/√2) = 2, then coef[0] = (4/√2 − (1/√2)·2)/√2 = 1.
            for (j in degree downTo 0) {
                var sum = dot(qt[j], fy)
                val rrow = r[j]
                for (i in degree downTo j + 1)
                    sum -= rrow[i] * polyCoefficients[i]
                polyCoefficients[j] = sum / rrow[j]
            }
        }

        /**
         * Replaces the annotations attribute in map with one wrapping item. If map already reports
         * item as its annotations, the same instance is returned unchanged. Otherwise any existing
         * annotations attribute is removed first. A new one is added only when item has content
         * and no attribute with the annotations id remains. An empty item therefore just removes
         * the old annotations.
         */
        @JvmStatic
        fun putItem(map: TypeAttributeSet, item: AnnotationSet): TypeAttributeSet {
            var result = map
            if (AnnotationAttributes.annotationsOf(result) === item)
                return result

            val existing = AnnotationAttributes.annotationsDelegate.read(result, AnnotationAttributes.properties[0]) as AnnotationsAttribute?
            if (existing != null) {
                val withoutExisting: TypeAttributeSet?
                if (!result.isEmpty()) {
                    val kept = ArrayList<Any?>()
                    for (attribute in result.attributes) {
                        if ((attribute as AnnotationsAttribute) != existing) {
                            kept.add(attribute)
                        }
                    }
                    // A new set is built only when filtering actually dropped an attribute.
                    // Otherwise the original set object is kept.
                    withoutExisting = if (kept.size != result.attributes.attributeCount()) {
                        TypeAttributeFactory.fromList(kept)
                    } else {
                        result
                    }
                } else {
                    withoutExisting = result
                }

                // When the rebuilt set is null, result keeps the earlier set.
                if (withoutExisting != null) {
                    result = withoutExisting
                }
            }

            if (item.iterator().hasNext() || !item.isEmpty()) {
                val attribute = AnnotationsAttribute(item)
                val factory = TypeAttributeSet.factory
                val attributeClass = ClassRefs.factory.kotlinClassOf(AnnotationsAttribute::class.java)
                val id = factory.idOf(attributeClass.qualifiedName())
                // An attribute is added only when no attribute with that id is present. An empty
                // set becomes a one-element set, and a non-empty set gets the attribute appended
                // to its list.
                if (result.attributes.get(id) == null) {
                    if (result.isEmpty()) {
                        return TypeAttributeSet(Lists.of(attribute))
                    }

                    return TypeAttributeFactory.fromList(ListOps.plus(ListOps.toList(result), attribute))
                }
            }

            return result
        }

        /**
         * Runs block on the calling thread until it completes. The block is started on a
         * BlockingTask bound to the current thread. The loop then alternates between processing
         * one event-loop event and parking for the returned timeout. When the final state is a
         * FailedState its cause is rethrown; otherwise the unboxed result is returned.
         */
        @JvmStatic
        fun runBlocking(context: TaskContext, block: SuspendBlock): Any? {
            val interceptor = context.elementFor(ContextKeys.interceptorKey) as ContextInterceptor?
            val eventLoop: EventLoopQueue?
            var newContext: TaskContext
            // With no interceptor in the context, the thread's own event loop is fetched and added
            // to the context. With an interceptor, the caller's context is kept and whatever loop
            // loopHolder holds for this thread is used, which may be null. In both branches the
            // default dispatcher is added only if the combined context still lacks an interceptor.
            if (interceptor == null) {
                eventLoop = ThreadLoops.currentLoop()
                newContext = ContextFolding.combine(RootScope.instance, context.plus(eventLoop), true)
                val defaultDispatcher = DispatcherDefaults.defaultDispatcher
                if (newContext !== defaultDispatcher && newContext.elementFor(ContextKeys.interceptorKey) == null) {
                    newContext = newContext.plus(defaultDispatcher)
                }
            } else {
                eventLoop = ThreadLoops.loopHolder.get() as EventLoopQueue?
                newContext = ContextFolding.combine(RootScope.instance, context, true)
                val defaultDispatcher = DispatcherDefaults.defaultDispatcher
                if (newContext !== defaultDispatcher && newContext.elementFor(ContextKeys.interceptorKey) == null) {
                    newContext = newContext.plus(defaultDispatcher)
                }
            }

            val coroutine = BlockingTask(newContext, Thread.currentThread(), eventLoop)
            StartMode.DEFAULT.invoke(block, coroutine, coroutine)
            val loop: EventLoopQueue? = coroutine.eventLoop
            // The loop's use count is raised for the whole wait. The finally block lowers it again
            // even when the wait ends by an exception.
            if (loop != null) {
                loop.incrementUseCount(false)
            }
            try {
                while (true) {
                    // Without a loop there is no next-event deadline, so the thread parks for
                    // Long.MAX_VALUE nanoseconds until something unparks it.
                    val timeout: Long = if (loop != null) loop.processNextEvent() else Long.MAX_VALUE
                    if (coroutine.isCompleted()) {
                        break
                    }
                    LockSupport.parkNanos(coroutine, timeout)
                    // Thread.interrupted() also clears the flag. The coroutine is cancelled with
                    // an InterruptedException, but the loop keeps running until the coroutine
                    // reports completion.
                    if (Thread.interrupted()) {
                        coroutine.cancelWith(InterruptedException())
                    }
                }
            } finally {
                if (loop != null) {
                    loop.decrementUseCount(false)
                }
            }
            val state: Any? = StateValues.unbox(coroutine.state())
            val failed = state as? FailedState
            if (failed != null) {
                throw failed.cause
            }
            return state
        }

        /**
         * The callable must be a ReflectedCallableImpl, or the cast throws. The type is
         * substituted by the resolver its container builds from the callable's name and type
         * parameters.
         */
        @JvmStatic
        fun substituteType(callable: ReflectedCallable, type: ReflectedType): ReflectedType {
            val container = (callable as ReflectedCallableImpl).container
            val typeParameters = callable.getTypeParameters()
            return container.resolverFor(callable.getName(), typeParameters).substitute(type, callable.getName())
        }

        /**
         * Emits cue ranges starting at options.startTimeUs, then, if outputAllCues is set, the
         * ranges before it. For example, take event times [0, 1000, 2000, 3000] and a start of
         * 1500, where the lookup gives index 2. The output is the partial (1500, 500), then ranges
         * 2 and 3. With outputAllCues, range 0 follows, then the leading half (1000, 500). The
         * range holding the start is thus sent as two pieces.
         */
        @JvmStatic
        fun emitCues(timeline: CueTimeline, options: CueOutputOptions, sink: CueSink) {
            val startTime = options.startTimeUs
            var index = 0
            var firstIndex: Int
            // -9223372036854775807 marks an unset start time
            if (startTime == -9223372036854775807L) {
                firstIndex = 0
            } else {
                firstIndex = timeline.nextEventTimeIndex(startTime)
                // −1 means no event follows the start. firstIndex is set to the event count, so
                // the forward loop emits nothing.
                if (firstIndex == -1) {
                    firstIndex = timeline.eventTimeCount()
                }
                // When the start falls exactly on an event, that event becomes firstIndex. Its
                // range is then emitted whole, and no partial piece is produced because nextTime
                // equals the start.
                if (firstIndex > 0 && timeline.eventTimeAt(firstIndex - 1) == startTime) {
                    firstIndex--
                }
            }
            var emittedPartial = false
            // The partial piece covers only the part from the start to the next event. It is sent
            // only when cues are active at the start and the start lies strictly before that
            // event.
            if (startTime != -9223372036854775807L && firstIndex < timeline.eventTimeCount()) {
                val cues = timeline.cuesAt(startTime)
                val nextTime = timeline.eventTimeAt(firstIndex)
                if (!cues.isEmpty()) {
                    val start = options.startTimeUs
                    if (start < nextTime) {
                        sink.accept(TimedCues(cues, start, nextTime - start))
                        emittedPartial = true
                    }
                }
            }
            var current = firstIndex
            while (current < timeline.eventTimeCount()) {
                emitRange(timeline, current, sink)
                current++
            }
            if (options.outputAllCues) {
                // After a partial, firstIndex moves back to the range that contains the start. The
                // backward loop therefore stops before that range, and only its leading half is
                // sent below.
                if (emittedPartial) {
                    firstIndex--
                }
                while (index < firstIndex) {
                    emitRange(timeline, index, sink)
                    index++
                }
                if (emittedPartial) {
                    sink.accept(TimedCues(timeline.cuesAt(startTime), timeline.eventTimeAt(firstIndex), startTime - timeline.eventTimeAt(firstIndex)))
                }
            }
        }

        /**
         * An empty list maps to the shared empty set; anything else becomes a set holding one
         * annotations attribute.
         */
        @JvmStatic
        fun toAttributeSet(list: AnnotationSet): TypeAttributeSet {
            if (list.isEmpty()) {
                return TypeAttributeSet.empty
            }
            return TypeAttributeFactory.fromList(Lists.of(AnnotationsAttribute(list)))
        }

        /**
         * Converts a duration to a delay in milliseconds, rounding up. Adding 999999 ns before
         * taking whole milliseconds means 1.5 ms becomes 2 ms, while exactly 2 ms stays 2 ms. Zero
         * and negative durations give 0.
         */
        @JvmStatic
        fun toDelayMillis(duration: Long): Long {
            return if (duration > 0L) {
                DurationMath.inWholeMillis(DurationMath.plus(duration, CommonUtils.durationOf(999999L, TimeUnitKind.NANOSECONDS)))
            } else {
                0L
            }
        }

        /**
         * Builds an ExtractedText that always reports the entire content. startOffset is 0 and
         * partialEndOffset is the content length. partialStartOffset is −1, and the selection
         * comes from the value's range.
         */
        @JvmStatic
        fun toExtractedText(value: EditorValue): ExtractedText {
            val text = ExtractedText()
            val content = value.text.content
            text.text = content
            text.startOffset = 0
            text.partialEndOffset = content.length
            text.partialStartOffset = -1
            val selection = value.selection
            text.selectionStart = TextRanges.start(selection)
            text.selectionEnd = TextRanges.end(selection)
            // flags becomes 1 only when the content contains no '\n' character, and 0 otherwise.
            text.flags = if (!TextSearch.containsChar(value.text.content, '\n')) 1 else 0
            return text
        }

        /**
         * Maps a create-credential type string to an error object. Known platform and library
         * types map to CreateCredentialFailure with a fixed kind byte. Types with the public-key
         * DOM-exception prefix go to CreateDomErrors. When that parse throws TypeParsingException,
         * the result is a failure that keeps the raw type. Any other string also yields a failure
         * carrying the type.
         */
        @JvmStatic
        fun createCredentialException(message: CharSequence?, type: String): CreateCredentialError {
            when (type) {
                "android.credentials.CreateCredentialException.TYPE_USER_CANCELED" ->
                    return CreateCredentialFailure(message, 0.toByte())
                "androidx.credentials.TYPE_CREATE_CREDENTIAL_UNSUPPORTED_EXCEPTION" ->
                    return CreateCredentialFailure(message, 6.toByte())
                "androidx.credentials.TYPE_CREATE_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION" ->
                    return CreateCredentialFailure(message, 4.toByte())
                "android.credentials.CreateCredentialException.TYPE_UNKNOWN" ->
                    return CreateCredentialFailure(message, 5.toByte())
                "android.credentials.CreateCredentialException.TYPE_INTERRUPTED" ->
                    return CreateCredentialFailure(message, 2.toByte())
                "android.credentials.CreateCredentialException.TYPE_NO_CREATE_OPTIONS" ->
                    return CreateCredentialFailure(message, 3.toByte())
            }
            if (TextSearch.startsWith(type, "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION", false)) {
                // The DOM path and its fallback take a String, so the CharSequence message is
                // converted here; a null message stays null.
                val messageText: String? = message?.toString()
                try {
                    if (!TextSearch.contains(type, "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION", false)) {
                        throw TypeParsingException()
                    }
                    return CreateDomErrors.createFrom(type, messageText)
                } catch (e: TypeParsingException) {
                    return CreateCredentialFailure(messageText, type)
                }
            }
            return CreateCredentialFailure(message, type)
        }

        /**
         * Does for get-credential types what createCredentialException does for create types, but
         * each known type has its own error class. The provider-configuration type maps to
         * CustomGetError without a type. Unrecognized types, and DOM types that fail to parse,
         * also become CustomGetError, keeping the raw type string.
         */
        @JvmStatic
        fun getCredentialException(message: CharSequence?, type: String): GetCredentialError {
            when (type) {
                "android.credentials.GetCredentialException.TYPE_UNKNOWN" ->
                    return UnknownGetError(message)
                "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION" ->
                    return UnsupportedGetError(message)
                "android.credentials.GetCredentialException.TYPE_INTERRUPTED" ->
                    return InterruptedGetError(message)
                "android.credentials.GetCredentialException.TYPE_USER_CANCELED" ->
                    return CancelledGetError(message)
                "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL" ->
                    return NoCredentialError(message)
                "androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION" ->
                    return CustomGetError(message)
            }
            if (TextSearch.startsWith(type, "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION", false)) {
                val messageText: String? = message?.toString()
                try {
                    if (!TextSearch.startsWith(type, "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION", false)) {
                        throw TypeParsingException()
                    }
                    return GetDomErrors.createFrom(type, messageText)
                } catch (e: TypeParsingException) {
                    return CustomGetError(messageText, type)
                }
            }
            return CustomGetError(message, type)
        }

        /**
         * A callable without a dispatch receiver is returned as-is. Otherwise copyWith rebuilds it
         * from its caller and container, and only ReflectedCallableImpl passes the cast.
         */
        @JvmStatic
        fun withoutBoundReceiver(callable: ReflectedCallable): ReflectedCallable {
            if (!hasDispatchReceiver(callable)) {
                return callable
            }
            return callable.copyWith(callable.caller(), (callable as ReflectedCallableImpl).container)
        }

        /**
         * Emits one layout node using the default measure policy. The key hash, materialized
         * modifier and current locals are all read before startNode. A new node is created while
         * the composer is inserting, and the existing one is reused otherwise. The four setters
         * then run between startNode and endNode, with markReused placed between locals and
         * modifier.
         */
        @JvmStatic
        fun emitLayoutNode(composer: ComposerHandle, modifier: UiModifier) {
            val measurePolicy = MeasurePolicies.defaultPolicy
            val state = composer as ComposerState
            val compositeKeyHash = state.compoundKey.hashCode()
            val materialized = CommonUtils.materializeModifier(composer, modifier)
            val locals = state.currentLocals()
            state.startNode()
            if (state.inserting) {
                state.createNode(NodeConstructors.layoutNode)
            } else {
                state.useNode()
            }
            NodeUpdater.update(composer, NodeSetters.setMeasurePolicy, measurePolicy)
            NodeUpdater.update(composer, NodeSetters.setLocals, locals)
            NodeUpdater.markReused(composer)
            NodeUpdater.update(composer, NodeSetters.setModifier, materialized)
            NodeUpdater.update(composer, NodeSetters.setCompositeKeyHash, compositeKeyHash)
            state.endNode(true)
        }

        /**
         * Feeds one pointer change into the two-axis velocity tracker. A down event clears both
         * axes' samples and indexes. Every change except an up adds the historical samples and
         * then the current position. uptime always becomes the new lastMoveTime.
         */
        @JvmStatic
        fun updateWindow(coordinatedScroller: VelocityTrackerHolder, change: PointerChange) {
            val tracker = coordinatedScroller.tracker as PlanarVelocityTracker
            val yTracker = tracker.yAxis as AxisVelocityTracker
            val xTracker = tracker.xAxis as AxisVelocityTracker
            val changedToDown = InternalUtils.changedToDown(change)
            val uptime = change.uptimeMillis

            if (changedToDown) {
                ArrayOps.clear(xTracker.samples)
                xTracker.index = 0
                ArrayOps.clear(yTracker.samples)
                yTracker.index = 0
                tracker.lastMoveTime = 0L
            }

            if (!InternalUtils.changedToUp(change)) {
                val history = change.historical()
                val size = history.size
                for (i in 0 until size) {
                    val sample = history[i] as HistoricalSample
                    tracker.addPosition(sample.uptimeMillis, Offsets.shift(sample.position, 0L))
                }
                tracker.addPosition(uptime, Offsets.shift(change.position, 0L))
            }

            // a pause of more than 40 ms before lifting the pointer resets the tracker
            if (InternalUtils.changedToUp(change) && uptime - tracker.lastMoveTime > 40L) {
                ArrayOps.clear(xTracker.samples)
                xTracker.index = 0
                ArrayOps.clear(yTracker.samples)
                yTracker.index = 0
                tracker.lastMoveTime = 0L
            }

            tracker.lastMoveTime = uptime
        }

        /**
         * Walks view and the views ViewTreeWalker yields from it. For each view, onRelease is
         * called on its pooling listeners in reverse registration order. Getting the holder also
         * attaches an empty one to any view that had none.
         */
        @JvmStatic
        fun releasePoolingContainer(view: View) {
            val views = SequenceBuilders.iteratorOf(ViewTreeWalker(3.toByte(), null, view))
            while (views.hasNext()) {
                val listeners = poolingContainerListenerHolder(views.next() as View).listeners
                for (i in listeners.size - 1 downTo 0) {
                    (listeners[i] as PoolingListenerEntry).listener.onRelease()
                }
            }
        }

        /**
         * Strings of up to 10000 characters pass. Longer ones are reported through
         * ErrorHelpers.throwFormatted with only their first 30 characters, which keeps the message
         * short.
         */
        @JvmStatic
        fun checkNumberLength(str: String) {
            if (str.length <= 10000) {
                return
            }
            ErrorHelpers.throwFormatted(str.substring(0, 30), "Number string too large: ", "...")
        }

        /**
         * Returns a zero-length array whose component type matches the type's Java class. For
         * example, a String array type yields a String[0] and IntArray yields an int[0]. Any
         * non-array classifier throws ReflectionError.
         */
        @JvmStatic
        fun emptyArrayOf(kb: ReflectedType): Any {
            val arrayClass: Class<*> = JvmClasses.javaClassOf(TypeClassifiers.classifierOf(kb))
            if (!arrayClass.isArray) {
                throw ReflectionError("Cannot instantiate the default empty array of type " + arrayClass.simpleName
                    + ", because it is not an array type")
            }
            return java.lang.reflect.Array.newInstance(arrayClass.componentType, 0)
        }

        @JvmStatic
        fun enumEntriesOf(entries: Array<Enum<*>>): EnumEntryList {
            return EnumEntryList(entries)
        }

        /**
         * Builds a lookup key from a member signature. Methods concatenate name and descriptor,
         * for example "get()I". Fields join them with '#', for example "count#I". The when has no
         * else, so these two are the only subtypes it covers.
         */
        @JvmStatic
        fun signatureKeyOf(signature: MemberSignature): SignatureKey {
            return when (signature) {
                is MethodSignature -> SignatureKey(signature.name.plus(signature.descriptor))
                is FieldSignature -> SignatureKey(StringBuilder(signature.name).append('#').append(signature.descriptor).toString())
            }
        }

        /**
         * Finds the receiver value to use when reading a delegate. For an inline-class underlying
         * property, the bound receiver is returned unchanged. Otherwise the single non-value
         * parameter is located. When that parameter's type is an inline class, the receiver is
         * unboxed through that class's unbox method; in every other case the raw receiver is
         * returned.
         */
        @JvmStatic
        fun getDelegateValue(callable: ReflectedCallable): Any? {
            val receiver: Any? = callable.boundReceiver()
            if (callable !is ReflectedProperty || !InternalUtils.isInlineUnderlyingProperty(callable)) {
                // the single non-value parameter is the receiver
                var receiverParameter: ReflectedParameter? = null
                var found = false
                for (parameter in callable.parameters()) {
                    if ((parameter as ReflectedParameter).kind() == ParameterKind.VALUE) {
                        continue
                    }
                    // A second receiver-like parameter, such as a member extension with both a
                    // dispatch and an extension receiver, clears the choice. Nothing is unboxed in
                    // that case.
                    if (found) {
                        receiverParameter = null
                        break
                    }
                    found = true
                    receiverParameter = parameter
                }

                val type: ReflectedType? = receiverParameter?.type()
                if (type != null) {
                    val inlineClass = InternalUtils.inlineClassOf(type)
                    if (inlineClass != null) {
                        return InternalUtils.unboxMethodOf(inlineClass, callable).invoke(receiver)
                    }
                }
                return receiver
            }
            return receiver
        }

        /**
         * Returns the 24-by-24 "Outlined.Close" vector, an X built from one closed path of twelve
         * line segments with a solid black brush. It is built once and then served from
         * cachedCloseIcon.
         */
        @JvmStatic
        fun closeIcon(): VectorIcon {
            val cached = cachedCloseIcon
            if (cached != null) {
                return cached
            }
            val builder = VectorIconBuilder("Outlined.Close", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val brush = SolidBrush(Colors.black)
            val path = PathCommands()
            path.moveTo(19.0f, 6.41f)
            path.lineTo(17.59f, 5.0f)
            path.lineTo(12.0f, 10.59f)
            path.lineTo(6.41f, 5.0f)
            path.lineTo(5.0f, 6.41f)
            path.lineTo(10.59f, 12.0f)
            path.lineTo(5.0f, 17.59f)
            path.lineTo(6.41f, 19.0f)
            path.lineTo(12.0f, 13.41f)
            path.lineTo(17.59f, 19.0f)
            path.lineTo(19.0f, 17.59f)
            path.lineTo(13.41f, 12.0f)
            path.lineTo(19.0f, 6.41f)
            path.close()
            VectorIconBuilder.addPath(builder, path.commands, brush)
            val icon = builder.build()
            cachedCloseIcon = icon
            return icon
        }

        /**
         * Used by delay. If the context's interceptor implements DelayScheduler it is returned;
         * otherwise DefaultDelays.instance is.
         */
        @JvmStatic
        fun getDispatcher(et: TaskContext): DelayScheduler {
            val element = et.elementFor(ContextKeys.interceptorKey)
            val scheduler = element as? DelayScheduler
            return scheduler ?: DefaultDelays.instance
        }

        /**
         * Reads a property's delegate through member, which is either a Field or a static Method.
         * A null member yields null. A Field is read with the receiver. A Method is invoked
         * according to its parameter count, and more than two parameters raise an AssertionError.
         * An IllegalAccessException is rethrown as PropertyAccessError with guidance to make the
         * property accessible.
         */
        @JvmStatic
        fun extensionDelegateOf(property: ReflectedProperty, member: Member?): Any? {
            try {
                val noReceiver: Any? = UnboundReceiver.marker
                // The check that an extension-receiver parameter exists runs only while
                // UnboundReceiver.marker is null. It rejects non-extension properties with a
                // RuntimeException.
                if (noReceiver == null) {
                    var hasExtensionReceiver = false
                    for (parameter in property.getParameters()) {
                        if ((parameter as ReflectedParameter).kind() == ParameterKind.EXTENSION_RECEIVER) {
                            hasExtensionReceiver = true
                            break
                        }
                    }
                    if (!hasExtensionReceiver) {
                        throw RuntimeException("'" + property
                            + "' is not an extension property and thus getExtensionDelegate() is not going to work, use getDelegate() instead")
                    }
                }

                // The receiver comes from getDelegateValue only when a dispatch receiver is bound.
                // The unbound marker is turned into null.
                var receiver: Any? = if (hasDispatchReceiver(property)) getDelegateValue(property) else null
                if (receiver === UnboundReceiver.marker) {
                    receiver = null
                }
                hasDispatchReceiver(property)
                val accessible = member as AccessibleObject?
                if (accessible != null) {
                    // The member's accessible flag is set to match the property's own
                    // accessibility before the member is used.
                    accessible.setAccessible(ReflectAccess.isAccessible(property))
                }
                if (member == null) {
                    return null
                }
                if (member is Field) {
                    return member.get(receiver)
                }
                if (member !is Method) {
                    throw AssertionError("delegate field/method " + member + " neither field nor method")
                }
                when (member.parameterTypes.size) {
                    0 -> return member.invoke(null)
                    1 -> {
                        if (receiver == null) {
                            // A null receiver is replaced by the default value of the parameter's
                            // type. Method.invoke cannot pass null for a primitive parameter.
                            receiver = DefaultValues.of(member.parameterTypes[0])
                        }
                        return member.invoke(null, receiver)
                    }
                    // A two-parameter delegate method gets the receiver plus the default value of
                    // its second parameter's type.
                    2 -> return member.invoke(null, receiver, DefaultValues.of(member.parameterTypes[1]))
                    else -> throw AssertionError("delegate method " + member + " should take 0, 1, or 2 parameters")
                }
            } catch (e: IllegalAccessException) {
                throw PropertyAccessError("Cannot obtain the delegate of a non-accessible property. Use \"isAccessible = true\" to make the property accessible",
                    e)
            }
        }

        /**
         * The holder lives in a view tag, so its listeners stay with that view. The first lookup
         * creates and stores a holder, and later lookups return the same one.
         */
        @JvmStatic
        fun poolingContainerListenerHolder(view: View): PoolingListenerHolder {
            var holder = view.getTag(R.id.pooling_container_listener_holder_tag) as PoolingListenerHolder?
            if (holder == null) {
                holder = PoolingListenerHolder()
                view.setTag(R.id.pooling_container_listener_holder_tag, holder)
            }
            return holder
        }

        /**
         * Keeps only VALUE-kind parameters in declaration order, dropping every receiver
         * parameter.
         */
        @JvmStatic
        fun valueParameters(function: ReflectedFunction): ArrayList<Any?> {
            val result = ArrayList<Any?>()
            for (parameter in function.getParameters()) {
                if ((parameter as ReflectedParameter).kind() == ParameterKind.VALUE) {
                    result.add(parameter)
                }
            }
            return result
        }

        /**
         * True only for callables named "<init>" whose caller's declaring class is an annotation.
         */
        @JvmStatic
        fun isAnnotationConstructor(callable: ReflectedCallable): Boolean {
            return isConstructor(callable) && callable.caller().declaringClass().isAnnotation()
        }

        @JvmStatic
        fun hasDispatchReceiver(callable: ReflectedCallable): Boolean {
            // The comparison is by identity against the NO_RECEIVER sentinel, so any other bound
            // value, null included, counts as a receiver.
            return callable.boundReceiver() !== ReceiverMarkers.NO_RECEIVER
        }

        @JvmStatic
        fun isConstructor(callable: ReflectedCallable): Boolean {
            return callable.getName() == "<init>"
        }

        @JvmStatic
        fun matchesSignaturePattern(property: ReflectedProperty): Boolean {
            return SignaturePatterns.pattern.matches(property.getSignature())
        }

        /**
         * Reports the caret's box in root coordinates to the platform input, but only while
         * hasFocus is true. A caret inside the text uses that character's box, and a caret at the
         * end uses the previous character. With empty text the box is 1 wide, and its height is
         * taken from the low 32 bits of the measured empty size. For example, with "abc" and the
         * caret at 3, the box of index 2 is used.
         */
        @JvmStatic
        fun notifyFocusedRect(value: EditorValue, measureInputs: TextMeasureInputs, layout: TextLayoutData, coordinates: LayoutPosition, session: InputSession, hasFocus: Boolean, offsetMap: OffsetMap) {
            if (hasFocus) {
                var offset = offsetMap.toTransformed(TextRanges.end(value.selection))
                val rect: BoxRect
                if (offset < layout.layoutInput.text.content.length) {
                    rect = layout.boundingBox(offset)
                } else if (offset != 0) {
                    offset--
                    rect = layout.boundingBox(offset)
                } else {
                    val emptySize = DefaultTexts.measureEmpty(measureInputs.style as TextStyleSpec, measureInputs.density as DensitySpec, measureInputs.fontResolver as FontResolverSpec)
                    rect = BoxRect(0.0f, 0.0f, 1.0f, (emptySize and 0xffffffffL).toInt().toFloat())
                }
                val top = rect.top
                val left = rect.left
                // positions and sizes are two floats packed into one long
                val rootPosition = coordinates.localToRoot((left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL))
                // The root position is unpacked into x from the high half and y from the low half.
                // It is then repacked in the same order, and the size is packed as width high and
                // height low.
                val rootX = Float.fromBits((rootPosition shr 32).toInt())
                val rootY = Float.fromBits((rootPosition and 0xffffffffL).toInt())
                val packedPosition = (rootY.toRawBits().toLong() and 0xffffffffL) or (rootX.toRawBits().toLong() shl 32)
                val width = rect.right - left
                val height = rect.bottom - top
                val rootRect = Rects.fromOffsetAndSize(packedPosition, (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL))
                // The rect is sent only when this session is still the service's current one, so a
                // replaced session sends nothing.
                if (session.service.currentSession.get() == session) {
                    session.platformInput.notifyFocusedRect(rootRect)
                }
            }
        }
        /**
         * Suspends until cancelled. The task is made cancellable and its result() is returned, and
         * no code here ever resumes it. The function therefore never returns normally and can only
         * end by cancellation.
         */
        @JvmStatic
        suspend fun awaitCancellation(): Nothing {
            suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
                val task = CancellableTask(1, CommonHelpers.intercepted(continuation))
                task.initCancellability()
                task.result()
            }
        }

        /**
         * Non-positive delays return without suspending. Long.MAX_VALUE suspends without
         * scheduling a resume, which behaves like awaitCancellation. Any other value asks the
         * context's DelayScheduler, or DefaultDelays, to resume the task after timeMillis.
         */
        @JvmStatic
        suspend fun delay(timeMillis: Long) {
            if (timeMillis > 0L) {
                suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                    val task = CancellableTask(1, CommonHelpers.intercepted(continuation))
                    task.initCancellability()
                    if (timeMillis < Long.MAX_VALUE) {
                        getDispatcher(task.context).scheduleResume(timeMillis, task)
                    }
                    task.result()
                }
            }
        }
        /**
         * Applies two limits. The string length is checked before BigDecimal parses anything, and
         * the scale is checked after. For example, "1E-20000" has scale 20000 and "1E+10000" has
         * scale −10000; both reach an absolute value of 10000 and throw NumberFormatException.
         */
        @JvmStatic
        fun parseBigDecimal(str: String): BigDecimal {
            checkNumberLength(str)
            val local: BigDecimal = BigDecimal(str)
            if (Math.abs(local.scale().toLong()) >= 10000L)
                throw NumberFormatException("Number has unsupported scale: ".plus(str))

            return local
        }

        /**
         * Gives the notification a custom sound taken from a raw resource. A resource id of 0
         * yields no URI, and the builder then only gets setDefaults(-1). Otherwise the URI, stream
         * type and audio attributes are written onto the builder's Notification object, and the
         * defaults mask 6 is applied instead of −1.
         */
        @JvmStatic
        fun setNotificationSound(application: FlipboardApplication, notification: NotificationBuilder, soundResId: Int) {
            val resourceUri = resourceUri(application, soundResId)
            if (resourceUri == null) {
                notification.setDefaults(-1)
                return
            }

            val built: Notification = notification.notification
            built.sound = resourceUri
            built.audioStreamType = -1
            built.audioAttributes = AudioAttributes.Builder()
                .setContentType(4)
                .setUsage(5)
                .build()
            notification.setDefaults(6)
        }
    }
}
