/*
 * Groups unrelated static helpers under an abstract alignment base class. They cover view alpha
 * with a fallback, HTTP method checks, Base64 resource arrays and font-family XML parsing,
 * suspension bridges for enqueued calls, saving and restoring context elements, mapping API
 * responses to load results, binary searches, lenient string formatting, and two composable bodies
 * for async images and expandable text. Both composables follow one path: record a change code per
 * parameter, ask the composer whether to run, build or reuse remembered values, emit a layout
 * node, then register a restart block with the same arguments. The alpha helpers share the mutable
 * useAlphaApi flag, and once it is cleared it stays cleared for every caller. resumeFromState and
 * emitToConsumers handle the same three shapes of value: the noThreadElements marker, an
 * ElementList, or a single consumer.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.os.Bundle
import android.util.Base64
import android.util.TypedValue
import android.util.Xml
import android.view.View

import androidx.compose.ui.input.pointer.PointerInputEventHandler

import com.flipboard.networking.flap.data.FlapResult
import com.google.common.base.Preconditions
import com.google.common.collect.ImmutableList

import flipboard.app.R

import java.io.IOException
import java.lang.reflect.Field
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.Executor
import java.util.logging.Level
import java.util.logging.Logger

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.TextStyle

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

import retrofit2.Call

/**
 * Subclasses supply align; the alpha helpers are open, so a subclass may replace how alpha is read
 * and written.
 */
abstract class AlignmentModifier {

    /**
     * Tries the transition-alpha call first. When the platform lacks it, the NoSuchMethodError
     * clears the shared flag, so later calls from any instance go straight to view.alpha without
     * retrying.
     */
    open fun setAlphaCompat(view: View, alpha: Float) {
        if (useAlphaApi) {
            try {
                view.transitionAlpha = alpha
                return
            } catch (e: NoSuchMethodError) {
                useAlphaApi = false
            }
        }
        // Reached both when the flag was already off and right after a failed call cleared it, so
        // the alpha is still applied on the first failure.
        view.alpha = alpha
    }

    /**
     * Mirrors setAlphaCompat and is gated by the same flag. A failure here also disables the call
     * for setAlphaCompat, and plain view.alpha is read now and from then on.
     */
    open fun getAlphaCompat(view: View): Float {
        if (useAlphaApi) {
            return try {
                view.transitionAlpha
            } catch (e: NoSuchMethodError) {
                useAlphaApi = false
                view.alpha
            }
        }
        return view.alpha
    }

    /**
     * Implementations turn a content size and the available space into an offset; the layout
     * direction is passed so the result can depend on it.
     */
    abstract fun align(size: Int, space: Int, layoutDirection: LayoutDirection): Int

    companion object {
        /**
         * The comparison is exact and case-sensitive, so every name other than the two uppercase
         * ones returns true. For example, "get" or "OPTIONS" returns true.
         */
        @JvmStatic
        fun allowsRequestBody(method: String): Boolean =
            method != "GET" && method != "HEAD"

        /**
         * Reads a typed-array resource in one of two shapes. If its first item is a reference,
         * each item names a string array and yields one inner list. Otherwise the resource itself
         * is one string array and yields a single inner list. Every string is Base64-decoded.
         * Resource id 0 and an empty typed array both give an empty list.
         */
        @JvmStatic
        fun loadDecodedStringArrays(resources: Resources, resourceId: Int): List<List<ByteArray>> {
            if (resourceId == 0) return Collections.emptyList()
            val ta = resources.obtainTypedArray(resourceId)
            val result = ArrayList<List<ByteArray>>()
            return try {
                if (ta.length() == 0) Collections.emptyList()
                else {
                    // Only the first item's type picks the shape, so every later item is read by
                    // the rule that the first item chose.
                    if (ta.getType(0) == TypedValue.TYPE_REFERENCE) {
                        for (j in 0 until ta.length()) {
                            val refId = ta.getResourceId(j, 0)
                            // Items without a resource id are dropped rather than kept as empty
                            // inner lists, so the outer list can be shorter than the typed array.
                            if (refId == 0) continue
                            val items = resources.getStringArray(refId)
                            val decodedInner = ArrayList<ByteArray>()
                            for (item in items) {
                                // Base64.decode throws IllegalArgumentException on malformed
                                // input. That exception leaves the method, but the finally below
                                // still runs.
                                decodedInner.add(Base64.decode(item, Base64.DEFAULT))
                            }
                            result.add(decodedInner)
                        }
                    } else {
                        val items = resources.getStringArray(resourceId)
                        val decodedInner = ArrayList<ByteArray>()
                        for (item in items) {
                            decodedInner.add(Base64.decode(item, Base64.DEFAULT))
                        }
                        result.add(decodedInner)
                    }
                    result
                }
            } finally {
                // Recycling in finally returns the typed array on every exit, including the early
                // empty result and any decode failure.
                ta.recycle()
            }
        }

        /**
         * Only the DirectExecutor instance, matched by identity, is returned unwrapped. Every
         * other executor is wrapped in a ContextExecutor that carries ctx.
         */
        @JvmStatic
        fun wrapExecutorWith(executor: Executor, ctx: ExecutorContext): Executor {
            return if (executor === DirectExecutor.INSTANCE) executor
            else ContextExecutor(executor, ctx, 0.toByte())
        }

        /**
         * Restores values saved from the context. The noThreadElements marker means there is
         * nothing to restore. An ElementList restores each consumer with the value at the same
         * index. Any other value goes to the single consumer found by folding the context with
         * consumerKey.
         */
        @JvmStatic
        fun emitToConsumers(tc: CoroutineContext, value: Any?) {
            if (value === noThreadElements) return
            when (value) {
                is ElementList -> {
                    val consumers = value.consumers
                    val values = value.values
                    // Walks from the last index down to 0, so restoring runs in reverse of list
                    // order; values needs an entry at every consumer index.
                    var i = consumers.size - 1
                    while (i >= 0) {
                        consumers[i]!!.restore(values[i])
                        i--
                    }
                }
                else -> {
                    // Folding from a null start has to yield an ElementConsumer here, or the cast
                    // throws.
                    val consumer = tc.fold(null, consumerKey) as ElementConsumer
                    consumer.restore(value)
                }
            }
        }

        /**
         * Orders a collection by repeatedly taking the first remaining element and extracting its
         * group from the remaining list. A lone element is emitted as is. For a larger group, its
         * most specific member is emitted last, after the deferred members. Inputs of zero or one
         * element come back as the same instance.
         */
        @JvmStatic
        fun sortByGroups(collection: Collection<Any?>, marked: Function1<Any?, Any?>): Collection<Any?> {
            if (collection.size <= 1) return collection
            // The loop ends only when this copy is empty, so each pass has to remove elements from
            // it; the caller's collection itself is never touched.
            val remaining = LinkedList<Any?>(collection)
            val sorted = ArrayList<Any?>()
            while (remaining.isNotEmpty()) {
                val current = remaining.first()
                val deferred = ArrayList<Any?>()
                val group = GroupingUtils.extractOverridableGroup(current, remaining, marked, Descriptor(deferred, 24.toByte()))
                // A group of one with nothing deferred through the Descriptor is emitted as its
                // single element and needs no specificity checks.
                if (group.size == 1 && deferred.isEmpty()) {
                    sorted.add(group.single())
                } else {
                    val representative = GroupingUtils.selectMostSpecific(group, marked)
                    val marker = marked(representative) as MemberDescriptor?
                    for (element in group) {
                        // Members that the representative is not more specific than join deferred,
                        // which may already hold items added through the Descriptor. All of these
                        // are emitted before the representative.
                        if (!GroupingUtils.isMoreSpecific(marker, marked(element) as MemberDescriptor?)) {
                            deferred.add(element)
                        }
                    }
                    if (!deferred.isEmpty()) sorted.addAll(deferred)
                    sorted.add(representative)
                }
            }
            return sorted
        }

        /**
         * Returns an immutable one-element set; Collections.singleton also accepts a null element.
         */
        @JvmStatic
        fun singletonSet(element: Any?): Set<Any?> = Collections.singleton(element)

        /**
         * Expects the parser to sit on a start tag and counts nesting from depth 1, returning once
         * the matching end tag is consumed. Example: starting on <a> in <a><b/></a>, <b> raises
         * the depth to 2, </b> lowers it to 1, and </a> lowers it to 0.
         */
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun skipElement(parser: XmlPullParser) {
            var depth = 1
            while (depth > 0) {
                when (parser.next()) {
                    XmlPullParser.END_TAG -> depth--
                    XmlPullParser.START_TAG -> depth++
                }
            }
        }

        // Hands the error to the background dispatcher, which resumes the caller with it.
        @JvmStatic
        suspend fun suspendWithError(throwable: Throwable): Nothing {
            // Returning COROUTINE_SUSPENDED means this call produces no value itself. The
            // coroutine continues only when the dispatched task resumes it, so callers see the
            // throwable thrown at the call site.
            suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
                kotlinx.coroutines.Dispatchers.Default.dispatch(
                    continuation.context,
                    ResumeWithErrorTask(continuation, throwable, false, 12.toByte())
                )
                COROUTINE_SUSPENDED
            }
        }

        /**
         * Folds the context with intKey from a start of 0; the non-null assertion throws if the
         * fold yields null.
         */
        @JvmStatic
        fun readCurrentIndex(tc: CoroutineContext): Any = tc.fold(0, intKey)!!

        /**
         * Applies mapper to each item in iteration order, with capacity preset to the input size.
         * A result that is neither a Bundle nor null makes the cast throw.
         */
        @JvmStatic
        fun mapToBundles(items: Collection<Any?>, mapper: MappingFunction): ArrayList<Bundle?> {
            val result = ArrayList<Bundle?>(items.size)
            for (item in items) {
                result.add(mapper.apply(item) as Bundle?)
            }
            return result
        }

        /**
         * Turns an API response into a LoadResult. A success whose FlapResult body reports failure
         * becomes a failure, with the error kind chosen by errorCode. Any other success body
         * passes through transform. Server errors become generic failures, except for code 418.
         * Network and unknown errors wrap their stored cause.
         */
        @JvmStatic
        fun toResultState(response: ApiResponse, transform: Function1<Any?, Any?>): LoadResult? {
            if (response is ResponseSuccess) {
                val body = response.body
                if (body is FlapResult) {
                    if (!body.success) {
                        val code = body.errorCode
                        val error = when (code) {
                            // Codes 1102, 1108 and 1109 map to FlapError; every other code, null
                            // included, maps to GenericError. The failure keeps the body's error
                            // and display messages and the body itself.
                            1102, 1108, 1109 -> FlapError(null)
                            else -> GenericError(null)
                        }
                        return LoadResultFailure(error, body.errorMessage, body.displayMessage, body)
                    }
                }
                // When transform returns null the raw body is kept, so the failure below is
                // reached only when the body itself is null. Example: body "x" with a transform
                // returning null gives LoadResultSuccess("x"), while a null body gives the message
                // "Invalid body: null".
                val mapped = transform(body) ?: body
                if (mapped != null) {
                    return LoadResultSuccess(mapped)
                }
                return LoadResultFailure(
                    GenericError(Exception(StringConcat.withPrefix(body, "Invalid body: "))),
                    null, null, null
                )
            }
            if (response is ResponseServerError) {
                val code = response.code
                // A null code also lands here, producing the message "Server error: null"; only
                // 418 gets TeapotError.
                if (code == null || code != 418) {
                    return LoadResultFailure(GenericError(Exception("Server error: $code")), null, null, null)
                }
                return LoadResultFailure(TeapotError(null), null, null, null)
            }
            if (response is ResponseNetworkError) {
                return LoadResultFailure(NetworkError(response.error), null, null, null)
            }
            if (response is ResponseUnknownError) {
                return LoadResultFailure(GenericError(response.error), null, null, null)
            }
            // Reached only for an ApiResponse that is none of the four listed types; the null
            // return runs only if noWhenBranchMatched comes back.
            Errors.noWhenBranchMatched()
            return null
        }

        /**
         * Adds 32 only to A–Z, turning them into a–z, and copies every other char unchanged,
         * including non-ASCII letters, so the result does not depend on locale. Example: "ÄbC"
         * becomes "Äbc".
         */
        @JvmStatic
        fun toLowerAscii(value: String): String {
            val result = StringBuilder(value.length)
            for (index in value.indices) {
                val ch = value[index]
                result.append(if (ch in 'A'..'Z') ch + 32 else ch)
            }
            return result.toString()
        }

        /**
         * A null value falls back to the index read from the context. Zero yields the
         * noThreadElements marker. Any other Int folds the context with listKey, starting from a
         * new ElementList built from that Int and the context. Anything else is cast to
         * ElementConsumer, and its update result is returned.
         */
        @JvmStatic
        fun resumeFromState(tc: CoroutineContext, value: Any?): Any? {
            val state = value ?: readCurrentIndex(tc)
            // The identity test depends on boxed zero being the cached Integer instance, which
            // Java guarantees for values from -128 to 127.
            if (state === 0) return noThreadElements
            return when (state) {
                is Int -> tc.fold(ElementList(state, tc), listKey)
                else -> (state as ElementConsumer).update()
            }
        }

        /**
         * Composable body for an async image. It records which parameters changed. If the body
         * must run, it builds or reuses a LoadRequest that has a size resolver, checks the
         * request, and emits one layout node whose modifier carries a ContentPainterElement. When
         * skipped, it jumps to the group end. Either way it registers AsyncImageRestart with the
         * original arguments and masks.
         */
        @JvmStatic
        fun renderAsyncImage(
            state: AsyncImageModel,
            contentDescription: String?,
            modifier: Modifier,
            transform: Function1<Any?, Any?>?,
            onState: Function1<Any?, Any?>?,
            alignment: Alignment?,
            contentScale: ContentScale?,
            alpha: Float,
            filterQuality: Int,
            clipToBounds: Boolean,
            composer: Composer,
            changed: Int,
            changed1: Int
        ) {
            val current = composer as Composer
            current.startRestartGroup(1236588022)
            // Each parameter owns a three-bit slot, and two of its bits are tested: 6 for state,
            // 0x30 for contentDescription, and so on. A slot of 0 from the caller means the
            // composer is asked, giving 4 when it reports a change and 2 when it does not. A
            // non-zero slot from the caller is kept unchanged.
            var changedMask = if ((changed and 6) == 0) {
                (if (current.changed(state)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                changedMask = changedMask or (if (current.changed(contentDescription)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                changedMask = changedMask or (if (current.changed(modifier)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                changedMask = changedMask or (if (current.changedInstance(transform)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                changedMask = changedMask or (if (current.changedInstance(onState)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                changedMask = changedMask or (if (current.changed(alignment)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                changedMask = changedMask or (if (current.changed(contentScale)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                changedMask = changedMask or (if (current.changedFloat(alpha)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                changedMask = changedMask or (if (current.changed(null)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                changedMask = changedMask or (if (current.changedInt(filterQuality)) 536870912 else 268435456)
            }
            // clipToBounds uses the low slot of the second mask, set to 4 when the composer
            // reports a change and 2 when it does not.
            val flags = if ((changed1 and 6) == 0) {
                changed1 or (if (!current.changedBoolean(clipToBounds)) 2 else 4)
            } else {
                changed1
            }
            // The second argument is true when changedMask, under the fixed mask, differs from the
            // fixed pattern, or when the clipToBounds slot is not 2. shouldExecute decides from it
            // together with the low bit of changedMask.
            if (current.shouldExecute(
                    changedMask and 1,
                    (changedMask and 0x12492493) != 306783378 || (flags and 3) != 2
                )
            ) {
                val model = state.model
                val defaultMode = AsyncImageUtils.defaultMode
                current.startReplaceGroup(-329318062)
                val emptyMarker = Composer.Empty
                var request: LoadRequest
                // A model that is already a LoadRequest is used as is when it defines its own size
                // resolver. Otherwise it is rebuilt with a remembered size resolver derived from
                // contentScale.
                if (model is LoadRequest) {
                    current.startReplaceGroup(-1008942344)
                    request = model
                    if (request.definedValues.sizeResolver != null) {
                        current.startReplaceGroup(-1008902292)
                        // Ends both the inner group and the branch group, matching the two groups
                        // started above.
                        current.end(false)
                        current.end(false)
                    } else {
                        current.startReplaceGroup(-1008854118)
                        val sizeResolver = AsyncImageUtils.rememberSizeResolver(contentScale, current)
                        val needsUpdate = current.changed(model) or current.changed(sizeResolver)
                        var remembered = current.rememberedValue()
                        // The rebuilt request is stored in the composer slot. It is recreated only
                        // when the model or the size resolver changes, or when the slot still
                        // holds the EMPTY marker on first composition.
                        if (needsUpdate || remembered === emptyMarker) {
                            val builder = LoadRequest.newBuilder(request)
                            builder.sizeResolver = sizeResolver
                            remembered = builder.build()
                            current.updateRememberedValue(remembered)
                        }
                        request = remembered as LoadRequest
                        current.end(false)
                        current.end(false)
                    }
                } else {
                    // Any other model becomes the data of a new request built with the
                    // composition's Context. It is cached the same way and rebuilt only when the
                    // context, model or size resolver changes.
                    current.startReplaceGroup(-1008595950)
                    val context = current.consume(LocalContext) as Context
                    val sizeResolver = AsyncImageUtils.rememberSizeResolver(contentScale, current)
                    val needsUpdate = current.changed(context) or current.changed(model) or current.changed(sizeResolver)
                    var remembered = current.rememberedValue()
                    if (needsUpdate || remembered === emptyMarker) {
                        val builder = LoadRequestBuilder(context)
                        builder.data = model
                        builder.sizeResolver = sizeResolver
                        remembered = builder.build()
                        current.updateRememberedValue(remembered)
                    }
                    request = remembered as LoadRequest
                    current.end(false)
                }
                // Closes the outer replace group opened before the branch; each path through the
                // branch has already closed its own groups.
                current.end(false)
                val data = request.data
                // A builder passed as data, a non-null target, or a lifecycle extra on the request
                // stops composition through Checks.illegalArgument; the return after it runs only
                // if that call comes back.
                if (data is LoadRequestBuilder) {
                    Checks.illegalArgument("Unsupported type: ImageRequest.Builder. Did you forget to call ImageRequest.Builder.build()?")
                    return
                }
                // Bitmap, vector and painter data are reported to unsupportedData under their
                // display names; composition continues past these calls only if they return.
                if (data is ImageBitmap) {
                    AsyncImageUtils.unsupportedData("ImageBitmap")
                }
                if (data is ImageVector) {
                    AsyncImageUtils.unsupportedData("ImageVector")
                }
                if (data is Painter) {
                    AsyncImageUtils.unsupportedData("Painter")
                }
                if (request.target != null) {
                    Checks.illegalArgument("request.target must be null.")
                    return
                }
                if ((ComposeHelpers.getExtra(request, RequestExtras.LIFECYCLE) as LifecycleRef?) != null) {
                    Checks.illegalArgument("request.lifecycle must be null.")
                    return
                }
                val equalityDelegate = state.equalityDelegate
                val imageLoader = state.imageLoader
                val previewHandler: PreviewHandler?
                if (current.consume(LocalInspectionMode) as Boolean) {
                    current.startReplaceGroup(2019030948)
                    previewHandler = current.consume(PreviewHandlerLocals.localPreviewHandler) as PreviewHandler?
                    current.end(false)
                } else {
                    current.startReplaceGroup(2019088453)
                    current.end(false)
                    previewHandler = null
                }
                // Every input for loading and drawing travels in one ContentPainterElement,
                // chained after the caller's modifier.
                val contentModifier = modifier.then(
                    ContentPainterElement(
                        request, equalityDelegate, imageLoader, transform, onState, filterQuality,
                        alignment, contentScale, alpha, clipToBounds, previewHandler, contentDescription
                    )
                )
                val measurePolicy = MeasurePolicies.DEFAULT
                val hashCode = current.compoundKeyHash.hashCode()
                val materialized = ComposeUiHelpers.materialize(current, contentModifier)
                val localMap = current.currentCompositionLocalMap
                // Emits one reusable layout node, created while inserting and reused otherwise.
                // Its measure policy, composition locals, modifier and key hash are then set on
                // it.
                current.startReusableNode()
                if (current.inserting) {
                    current.createNode(UiNodes.CONSTRUCTOR)
                } else {
                    current.useNode()
                }
                ComposeHelpers.set(current, NodeSetters.SET_MEASURE_POLICY, measurePolicy)
                ComposeHelpers.set(current, NodeSetters.SET_COMPOSITION_LOCAL_MAP, localMap)
                ComposeHelpers.reconcile(current)
                ComposeHelpers.set(current, NodeSetters.SET_MODIFIER, materialized)
                ComposeHelpers.set(current, NodeSetters.SET_COMPOSITE_KEY_HASH, hashCode)
                current.end(true)
            } else {
                current.skipToGroupEnd()
            }
            // endRestartGroup yields null when nothing can request recomposition. Otherwise the
            // scope gets a block that replays this call with the original change masks.
            val scope = current.endRestartGroup()
            if (scope != null) {
                scope.updateScope(AsyncImageRestart(
                    state, contentDescription, modifier, transform, onState, alignment,
                    contentScale, alpha, filterQuality, clipToBounds, changed, changed1
                ))
            }
        }

        /**
         * Takes the image loader from the composition local and wraps model, loader and equality
         * delegate in an AsyncImageModel. It then forwards the call with no state callback and
         * clipToBounds set to true.
         */
        @JvmStatic
        fun renderAsyncImageWith(
            model: Any?,
            contentDescription: String?,
            equalityDelegate: ModelEqualityDelegate?,
            modifier: Modifier,
            transform: Function1<Any?, Any?>?,
            alignment: Alignment?,
            contentScale: ContentScale?,
            alpha: Float,
            filterQuality: Int,
            composer: Composer,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            // Shifting right by 3 moves each three-bit slot down one parameter position, because
            // the two parameter lists differ. contentDescription's slot is kept in place through
            // changed and 0x70, changed1 shifted left 27 fills the top slot, and the second mask
            // comes from changed1 shifted right 3.
            val shifted = changed shr 3
            val imageLoaderLocal = ImageLoaderLocals.localImageLoader
            val current = composer as Composer
            val imageLoader = current.consume(imageLoaderLocal) as ImageLoaderHandle
            renderAsyncImage(
                AsyncImageModel(model, imageLoader, equalityDelegate),
                contentDescription,
                modifier,
                transform,
                null,
                alignment,
                contentScale,
                alpha,
                filterQuality,
                true,
                current,
                (changed and 0x70) or (shifted and 0x380) or (shifted and 0x1c00) or (shifted and 0xe000) or
                    (shifted and 0x70000) or (shifted and 0x380000) or (shifted and 0x1c00000) or
                    (shifted and 0xe000000) or ((changed1 shl 27) and 0x70000000),
                (changed1 shr 3) and 0xe
            )
        }

        /**
         * Splits radius into x from the high 32 bits and y from the low 32 bits, then repacks them
         * in the same order. The packed value is used for all four corners, so every corner gets
         * the same x and y radii.
         */
        @JvmStatic
        fun createCornerRadii(left: Float, top: Float, right: Float, bottom: Float, radius: Long): RoundRectParams {
            val x = Float.fromBits((radius shr 32).toInt())
            val y = Float.fromBits((radius and 0xFFFFFFFFL).toInt())
            val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
            return RoundRectParams(left, top, right, bottom, packed, packed, packed, packed)
        }

        /**
         * Composable body that shows rich text in a column. It resolves defaults for omitted
         * parameters, builds an annotated string and remembers a click handler. It then either
         * hands off to an expandable text with more and less labels, or draws basic text with tap
         * handling and a layout callback. Bits in defaults mark which parameters the caller
         * omitted.
         */
        @JvmStatic
        fun ExpandableText(
            modifier: Modifier?,
            source: RichTextSource,
            onClick: Function1<Any?, Any?>,
            textStyle: TextStyle?,
            color: Long,
            maxLines: Int,
            overflow: Int,
            lineHeight: Long,
            expandable: Boolean,
            expanded: Boolean,
            onLinkClick: Function1<Any?, Any?>?,
            expandCallback: TextCallback?,
            onTextLayout: Function1<Any?, Any?>?,
            composer: Composer,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            val current = composer as Composer
            current.startRestartGroup(292130525)
            // Bit 1 of defaults marks the modifier as omitted. Its slot is then filled with 6
            // without asking the composer, and the empty modifier is substituted later.
            val defaultModifier = defaults and 1
            var dirty: Int
            var resolvedModifier: Modifier?
            if (defaultModifier != 0) {
                dirty = changed or 6
                resolvedModifier = modifier
            } else if ((changed and 6) == 0) {
                resolvedModifier = modifier
                dirty = (if (current.changed(modifier)) 4 else 2) or changed
            } else {
                resolvedModifier = modifier
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (current.changedInstance(source)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (current.changedInstance(onClick)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                // textStyle and color are compared only when the caller supplied them, that is,
                // when defaults bits 8 and 0x10 are clear. An omitted one records 1024 or 8192.
                dirty = dirty or (if ((defaults and 8) == 0 && current.changed(textStyle)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if ((defaults and 0x10) == 0 && current.changedLong(color)) 16384 else 8192)
            }
            // Some slots are filled with constant bits instead of a comparison. When maxLines is
            // omitted (defaults bit 0x40), the constant covers its slot too; otherwise the
            // composer compares the value.
            var withDefaults = dirty or 0x30000
            val defaultMaxLines = defaults and 0x40
            if (defaultMaxLines != 0) {
                withDefaults = dirty or 0x1b0000
            } else if ((changed and 0x180000) == 0) {
                withDefaults = withDefaults or (if (current.changedInt(maxLines)) 1048576 else 524288)
            }
            // expandable follows the same rule through defaults bit 0x200: when it is omitted, a
            // wider constant fills its slot; otherwise the composer compares the Boolean.
            var flags = withDefaults or 0x6c00000
            val defaultExpandable = defaults and 0x200
            if (defaultExpandable != 0) {
                flags = withDefaults or 0x36c00000
            } else if ((changed and 0x30000000) == 0) {
                flags = flags or (if (current.changedBoolean(expandable)) 536870912 else 268435456)
            }
            // The second mask handles expanded, onLinkClick, expandCallback and onTextLayout the
            // same way. Defaults bits 0x400, 0x800, 0x1000 and 0x2000 mark them as omitted, and
            // each omitted one gets its slot filled with a constant.
            val defaultExpanded = defaults and 0x400
            var flags1: Int
            if (defaultExpanded != 0) {
                flags1 = changed1 or 6
            } else if ((changed1 and 6) == 0) {
                flags1 = changed1 or (if (current.changedBoolean(expanded)) 4 else 2)
            } else {
                flags1 = changed1
            }
            val defaultLinkClick = defaults and 0x800
            if (defaultLinkClick != 0) {
                flags1 = flags1 or 0x30
            } else if ((changed1 and 0x30) == 0) {
                flags1 = flags1 or (if (current.changedInstance(onLinkClick)) 32 else 16)
            }
            val defaultExpandCallback = defaults and 0x1000
            if (defaultExpandCallback != 0) {
                flags1 = flags1 or 0x180
            } else if ((changed1 and 0x180) == 0) {
                flags1 = flags1 or (if (current.changedInstance(expandCallback)) 256 else 128)
            }
            val defaultTextLayout = defaults and 0x2000
            if (defaultTextLayout != 0) {
                flags1 = flags1 or 0xc00
            } else if ((changed1 and 0xc00) == 0) {
                flags1 = flags1 or (if (current.changedInstance(onTextLayout)) 2048 else 1024)
            }
            // These locals start from the arguments and are replaced only where defaults are
            // resolved; the restart block captures the resolved values, not the raw ones.
            var textColor = color
            var lines = maxLines
            var overflowMode = overflow
            var height = lineHeight
            var isExpandable = expandable
            var isExpanded = expanded
            val layoutCallback: Function1<Any?, Any?>?
            val style: TextStyle?
            val callback: TextCallback?
            val linkClick: Function1<Any?, Any?>?
            if (current.shouldExecute(
                    flags and 1,
                    (flags and 0x12492493) != 306783378 || (flags1 and 0x493) != 1170
                )
            ) {
                current.startDefaults()
                val emptyModifier = Modifier
                // When bit 1 of changed is set and the composer reports the defaults as still
                // valid, the defaults group is skipped and the supplied arguments are kept. The
                // textStyle and color slots are cleared when those parameters were omitted.
                if ((changed and 1) != 0 && !current.defaultsInvalid) {
                    current.skipToGroupEnd()
                    if ((defaults and 8) != 0) {
                        flags = flags and 0x1c00.inv()
                    }
                    style = textStyle
                    callback = expandCallback
                    layoutCallback = onTextLayout
                    flags = if ((defaults and 0x10) != 0) flags and 0xe000.inv() else flags
                    linkClick = onLinkClick
                } else {
                    // Otherwise each omitted parameter takes its default: the empty modifier, the
                    // BODY style, the text_primary color resource, Int.MAX_VALUE lines, not
                    // expandable, not expanded, and no link, expand or layout callbacks.
                    if (defaultModifier != 0) {
                        resolvedModifier = emptyModifier
                    }
                    if ((defaults and 8) != 0) {
                        style = TextStyle.Default
                        flags = flags and 0x1c00.inv()
                    } else {
                        style = textStyle
                    }
                    if ((defaults and 0x10) != 0) {
                        textColor = ResourceHelpers.colorResource(current, R.color.text_primary)
                        flags = flags and 0xe000.inv()
                    }
                    if (defaultMaxLines != 0) {
                        lines = Int.MAX_VALUE
                    }
                    height = TextUnits.UNSPECIFIED
                    if (defaultExpandable != 0) {
                        isExpandable = false
                    }
                    if (defaultExpanded != 0) {
                        isExpanded = false
                    }
                    linkClick = if (defaultLinkClick != 0) null else onLinkClick
                    callback = if (defaultExpandCallback != 0) null else expandCallback
                    layoutCallback = if (defaultTextLayout != 0) null else onTextLayout
                    overflowMode = 2
                }
                current.endDefaults()
                // The annotated string is rebuilt from the source's spans, the resolved style and
                // the resolved color on every run of the body.
                val text = RichTextFormatter.buildAnnotated(RichTextFormatter.toSpans(source), style, textColor, textColor, null)
                // The click handler is recreated when onClick's slot reads 256, when the text or
                // source differs, or when onLinkClick's slot reads 32. Otherwise the remembered
                // handler is reused.
                val clickChanged = ((flags and 0x380) == 256) or
                    (current.changed(text) or current.changedInstance(source)) or
                    ((flags1 and 0x70) == 32)
                var remembered = current.rememberedValue()
                val emptyMarker = Composer.Empty
                if (clickChanged || remembered === emptyMarker) {
                    remembered = TextClickHandler(text, source, onClick, linkClick)
                    current.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val clickHandler = remembered as Function1<Any?, Any?>
                // The outer node is a column with top arrangement and start alignment, and it
                // carries the resolved modifier.
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.Top, Alignment.Start, current, 0)
                val hashCode = current.compoundKeyHash.hashCode()
                val localMap = current.currentCompositionLocalMap
                val materialized = ComposeUiHelpers.materialize(current, resolvedModifier)
                current.startReusableNode()
                if (current.inserting) {
                    current.createNode(UiNodes.CONSTRUCTOR)
                } else {
                    current.useNode()
                }
                ComposeHelpers.set(current, NodeSetters.SET_MEASURE_POLICY, columnPolicy)
                ComposeHelpers.set(current, NodeSetters.SET_COMPOSITION_LOCAL_MAP, localMap)
                ComposeHelpers.set(current, NodeSetters.SET_COMPOSITE_KEY_HASH, hashCode)
                ComposeHelpers.reconcile(current)
                ComposeHelpers.set(current, NodeSetters.SET_MODIFIER, materialized)
                // The expandable path is taken only when expansion is enabled and the line count
                // is finite. With Int.MAX_VALUE lines the plain text branch runs even if
                // expandable is true.
                if (isExpandable && lines != Int.MAX_VALUE) {
                    current.startReplaceGroup(-1982610200)
                    val resolvedStyle = style!!.copy(color = Color(textColor.toULong()))
                    // The more and less labels come from string resources, so they follow the
                    // app's resource configuration.
                    val moreLabel = TextComposables.stringResource(current, R.string.more_button)
                    val lessLabel = TextComposables.stringResource(current, R.string.less_button)
                    val handlerChanged = current.changed(clickHandler)
                    var forwarderValue = current.rememberedValue()
                    // ClickForwarder wraps the remembered click handler and is rebuilt only when
                    // that handler instance changes.
                    if (handlerChanged || forwarderValue === emptyMarker) {
                        forwarderValue = ClickForwarder(clickHandler, 6.toByte())
                        current.updateRememberedValue(forwarderValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val forwarder = forwarderValue as Function1<Any?, Any?>
                    // The masks below repack chosen slots of flags and flags1 into the parameter
                    // positions of expandableText.
                    val shifted = flags shr 3
                    TextComposables.expandableText(
                        text, resolvedModifier, resolvedStyle, textColor, 0L, lines, height, moreLabel, null,
                        lessLabel, null, isExpanded, forwarder, callback, current,
                        ((flags shl 3) and 0x70) or (shifted and 0x1c00) or (flags and 0x70000) or
                            (flags and 0x380000) or (shifted and 0x1c00000),
                        (flags1 shl 6) and 0xe380,
                        2576
                    )
                    current.end(false)
                } else {
                    current.startReplaceGroup(-1981935919)
                    // A mutable state holding null is remembered once and shared by the tap
                    // handler and the layout callback created below.
                    var stateValue = current.rememberedValue()
                    if (stateValue === emptyMarker) {
                        stateValue = mutableStateOf<Any?>(null)
                        current.updateRememberedValue(stateValue)
                    }
                    val layoutState = stateValue as MutableState<Any?>
                    val handlerChanged = current.changed(clickHandler)
                    var tapValue = current.rememberedValue()
                    // The tap handler captures both the shared layout state and the click handler,
                    // and is rebuilt only when the click handler changes.
                    if (handlerChanged || tapValue === emptyMarker) {
                        tapValue = TapHandler(layoutState, clickHandler, 1.toByte())
                        current.updateRememberedValue(tapValue)
                    }
                    // Pointer input is attached to a fresh empty modifier rather than to the
                    // resolved one, which already sits on the column node.
                    val pointerModifier = emptyModifier.pointerInput(clickHandler, tapValue as PointerInputEventHandler)
                    val resolvedStyle = style!!.copy(color = Color(textColor.toULong()))
                    // The layout callback is recreated only when onTextLayout's slot in flags1
                    // reads 2048, or on first composition.
                    val layoutChanged = (flags1 and 0x1c00) == 2048
                    var layoutValue = current.rememberedValue()
                    if (layoutChanged || layoutValue === emptyMarker) {
                        layoutValue = LayoutResultCallback(layoutState, layoutCallback, 4.toByte())
                        current.updateRememberedValue(layoutValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    ComposeUiHelpers.basicText(
                        text, pointerModifier, resolvedStyle, layoutValue as Function1<Any?, Any?>,
                        overflowMode, false, lines, 0, null, null, current,
                        ((flags shr 9) and 0xe000) or (flags and 0x380000),
                        1952
                    )
                    current.end(false)
                }
                // Closes the column's node group opened by startReusableNode.
                current.end(true)
            } else {
                // On a skip the restart block still needs values, so the raw arguments are used in
                // place of resolved defaults.
                current.skipToGroupEnd()
                style = textStyle
                linkClick = onLinkClick
                layoutCallback = onTextLayout
                callback = expandCallback
            }
            val scope = current.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ExpandableTextRestart(
                    resolvedModifier, source, onClick, style, textColor, lines, overflowMode, height,
                    isExpandable, isExpanded, linkClick, callback, layoutCallback, changed, changed1, defaults
                ))
            }
        }

        /**
         * Bridges an enqueued call to a suspension. The waiter is made cancellable, cancellation
         * is forwarded to the call through CancelCallHandler, and ValueResumeCallback resumes the
         * waiter when the call reports back. getResult supplies the value or the suspension
         * result.
         */
        @JvmStatic
        suspend fun awaitCancellable(call: Call<Any?>): Any? =
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                val waiter = CancellableWaiter(1, continuation.intercepted())
                // Cancellability is set up first, then the cancel hook, then enqueue, so the call
                // can only report back after its cancel hook is in place.
                waiter.initCancellability()
                waiter.invokeOnCancellation(CancelCallHandler(call, 0.toByte()))
                call.enqueue(ValueResumeCallback(waiter))
                waiter.getResult()
            }

        /**
         * Follows awaitCancellable step for step, but uses handler variant 1 and resumes through
         * ResultResumeCallback.
         */
        @JvmStatic
        suspend fun awaitResultOrCancel(call: Call<Any?>): Any? =
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                val waiter = CancellableWaiter(1, continuation.intercepted())
                waiter.initCancellability()
                waiter.invokeOnCancellation(CancelCallHandler(call, 1.toByte()))
                call.enqueue(ResultResumeCallback(waiter))
                waiter.getResult()
            }

        // Returns the index of the key, or the inverted insertion point when it is absent.
        @JvmStatic
        fun binarySearchInt(a: IntArray, size: Int, key: Int): Int {
            var low = 0
            var high = size - 1
            while (low <= high) {
                // ushr treats the sum as unsigned, so the midpoint stays correct even when low +
                // high overflows Int.
                val mid = (low + high).ushr(1)
                val value = a[mid]
                val compare = Integer.compare(value, key)
                if (compare < 0) {
                    low = mid + 1
                    continue
                }
                // An equal key returns at once, so when duplicates exist, any matching index may
                // be returned.
                if (compare <= 0) return mid
                high = mid - 1
            }
            // Example: for a = [1, 3, 5] and key 4, the loop ends with low = 2 and returns -3; the
            // insertion point is recovered as -result - 1.
            return low.inv()
        }

        /**
         * Long counterpart of binarySearchInt with the same return rule. Only the first size
         * elements are searched, and a missing key always gives a negative result.
         */
        @JvmStatic
        fun binarySearchLong(a: LongArray, size: Int, key: Long): Int {
            var low = 0
            var high = size - 1
            while (low <= high) {
                val mid = (low + high).ushr(1)
                val value = a[mid]
                val compare = java.lang.Long.compare(value, key)
                if (compare < 0) {
                    low = mid + 1
                    continue
                }
                if (compare <= 0) return mid
                high = mid - 1
            }
            return low.inv()
        }

        /**
         * Pruning runs before counting, so a store whose entries are all removed by pruning makes
         * the method return ScopeSet.EMPTY rather than set.
         */
        @JvmStatic
        fun nonEmptyOrDefault(set: ScopeSet): ScopeSet {
            val store = set.store
            store.prune()
            if (store.count > 0) {
                return set
            }
            return ScopeSet.EMPTY
        }

        /**
         * Only a lowercase ASCII first letter is changed; any other first char returns the same
         * string instance. Example: "foo" gives "Foo", while "éa" and "Foo" come back unchanged.
         */
        @JvmStatic
        fun capitalizeFirst(s: String): String {
            if (s.isEmpty()) return s
            val firstChar = s[0]
            if (firstChar in 'a'..'z') {
                val capacity = s.length
                val builder = StringBuilder(capacity)
                val upper = Character.toUpperCase(firstChar)
                builder.append(upper)
                builder.append(s, 1, s.length)
                return builder.toString()
            }
            return s
        }

        /**
         * Accepts only 0 through 255: shifting right by 8 must leave 0, which also rejects
         * negatives. Values above 127 wrap when narrowed, so 200 becomes the byte -56.
         */
        @JvmStatic
        fun toByteExact(value: Long): Byte {
            Preconditions.checkArgument(value shr 8 == 0L, "out of range: %s", value)
            return value.toInt().toByte()
        }

        /**
         * Orders null before any non-null value and treats two nulls as equal; otherwise it uses
         * a's compareTo.
         */
        @JvmStatic
        fun compareNullable(a: Comparable<*>?, b: Comparable<*>?): Int {
            if (a != null) {
                if (b == null) return 1
                @Suppress("UNCHECKED_CAST") return (a as Comparable<Any?>).compareTo(b)
            }
            return if (b == null) 0 else -1
        }

        /**
         * A null entry makes the assertion throw, and the partly filled builder is discarded.
         */
        @JvmStatic
        fun buildMappedList(mapper: MappingFunction, c: List<Bundle?>): ImmutableList<Any> {
            val builder = ImmutableList.builder<Any>()
            var index = 0
            while (index < c.size) {
                val entry = c[index]!!
                builder.add(mapper.apply(entry)!!)
                index++
            }
            return builder.build()
        }

        /**
         * Rebuilds the error with a new location and message while keeping its kind. ParseFailure
         * is checked first, then ReadFailure. The original instance and its cause are not carried
         * over. Any other type, null included, throws UnsupportedFailure.
         */
        @JvmStatic
        @Throws(UnsupportedFailure::class)
        fun wrapException(location: SourceLocation?, message: String?, error: Exception?): Exception {
            if (error is ParseFailure) {
                return ParseFailure(location, message)
            }
            if (error !is ReadFailure) {
                throw UnsupportedFailure()
            }
            return ReadFailure(location, message)
        }

        /**
         * Returns the body only for a success response whose FlapResult reports success. For a
         * success response, any body that is not a FlapResult makes the cast throw.
         */
        @JvmStatic
        fun getSuccessResult(response: ApiResponse): FlapResult? {
            if (response is ResponseSuccess) {
                val body = response.body
                if ((body as FlapResult).success) {
                    return body
                }
            }
            return null
        }

        /**
         * Prefers the application context and falls back to ctx when applicationContext is null;
         * mode 0 opens the preferences as private to the app.
         */
        @JvmStatic
        fun getMessagingPrefs(ctx: Context): SharedPreferences {
            val applicationContext = ctx.applicationContext
            val base = applicationContext ?: ctx
            return base.getSharedPreferences("com.google.firebase.messaging", 0)
        }

        /**
         * Exact, case-sensitive match; only these five uppercase names return true.
         */
        @JvmStatic
        fun isWriteMethod(method: String): Boolean =
            method == "POST" || method == "PATCH" || method == "PUT" || method == "DELETE" || method == "MOVE"

        /**
         * True when the top-left radius has equal high and low halves and the other three corners
         * hold the same packed value. The halves are compared as raw bits, so 0.0 and -0.0 count
         * as different. A value from createCornerRadii with x equal to y passes.
         */
        @JvmStatic
        fun isUniformCorners(tc: RoundRectParams): Boolean {
            val radius = tc.topLeftRadius
            return (radius ushr 32) == (radius and 0xFFFFFFFFL) &&
                radius == tc.topRightRadius &&
                radius == tc.bottomRightRadius &&
                radius == tc.bottomLeftRadius
        }

        /**
         * Throws for an index outside the string; only the 26 letters A–Z count.
         */
        @JvmStatic
        fun isUpperAsciiAt(index: Int, s: String): Boolean {
            val ch = s[index]
            return ch in 'A'..'Z'
        }

        // Replaces each %s in order; arguments left over are appended in square brackets.
        @JvmStatic
        fun lenientFormat(template: String?, vararg args: Any?): String {
            // A null template becomes the text "null" through toString.
            val textValue = template.toString()
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            for (cursor in values.indices) {
                val current = values[cursor]
                // An argument whose toString throws an Exception is logged. It is then replaced by
                // a marker naming its class, identity hash and the thrown exception's class, so
                // formatting continues.
                values[cursor] = if (current == null) "null" else try {
                    current.toString()
                } catch (ex: Exception) {
                    val base = StringBuilder(current.javaClass.name).append('@')
                        .append(Integer.toHexString(System.identityHashCode(current))).toString()
                    Logger.getLogger("com.google.common.base.Strings")
                        .log(Level.WARNING, "Exception during lenientFormat for $base", ex)
                    StringBuilders.of("<", base, " threw ").append(ex.javaClass.name).append(">").toString()
                }
            }
            // Capacity allows 16 chars per argument plus the template length.
            val buffer = StringBuilder(values.size * 16 + textValue.length)
            var start = 0
            var index = 0
            while (index < values.size) {
                // Substitution stops when the template runs out of placeholders, and placeholders
                // beyond the arguments stay as literal %s. Example: "a%sb%s" with [1] gives
                // "a1b%s", and "x%s" with [1, 2, 3] gives "x1 [2, 3]".
                val nextIndex = textValue.indexOf("%s", start)
                if (nextIndex == -1) break
                buffer.append(textValue, start, nextIndex)
                buffer.append(values[index])
                start = nextIndex + 2
                index++
            }
            buffer.append(textValue, start, textValue.length)
            if (index < values.size) {
                buffer.append(" [")
                buffer.append(values[index])
                var tail = index + 1
                while (tail < values.size) {
                    buffer.append(", ")
                    buffer.append(values[tail])
                    tail++
                }
                buffer.append(']')
            }
            return buffer.toString()
        }

        /**
         * Returns the largest of a and every value in b; with no values in b it returns a.
         */
        @JvmStatic
        fun widthOf(a: Int, vararg b: Int): Int {
            var result = a
            for (span in b) {
                result = Math.max(result, span)
            }
            return result
        }

        /**
         * Mask bit 4 replaces the alignment with CENTER, and bit 0x10 replaces alpha with 1.0. No
         * other bit is read, so contentScale and colorFilter always pass through unchanged.
         */
        @JvmStatic
        fun painterModifier(
            modifier: Modifier,
            painter: Painter,
            alignment: Alignment?,
            contentScale: ContentScale?,
            alpha: Float,
            colorFilter: ColorFilter?,
            mask: Int
        ): Modifier {
            val resolvedAlignment = if ((mask and 4) != 0) Alignment.Center else alignment
            val resolvedAlpha = if ((mask and 0x10) != 0) 1.0f else alpha
            return modifier.then(PainterElement(painter, resolvedAlignment!!, contentScale!!, resolvedAlpha, colorFilter))
        }

        const val ZERO_VALUE: Int = 0

        @JvmField
        var cachedHolder: TaggedHolder? = null

        @JvmField
        val INITIAL_STATE: Int = 0

        // Cleared once the transition-alpha API turns out to be missing.
        @JvmField
        var useAlphaApi: Boolean = true

        @JvmField
        var reflectedField: Field? = null

        @JvmField
        var isInitialized: Boolean = false

        @JvmField
        val stateFactory: ReportIssueCompanion = ReportIssueCompanion(17.toByte())

        /**
         * Shared zero-length arrays; with no elements there is nothing to change, so one instance
         * serves every caller.
         */
        @JvmField
        val EMPTY_INT_ARRAY: IntArray = IntArray(0)

        @JvmField
        val EMPTY_LONG_ARRAY: LongArray = LongArray(0)

        @JvmField
        val EMPTY_OBJECT_ARRAY: Array<Any?> = arrayOfNulls(0)

        @JvmField
        val falseRef: BooleanRef = BooleanRef(false)

        @JvmField
        val falseRefCopy: BooleanRef = BooleanRef(false)

        /**
         * Identity marker: resumeFromState returns it for a zero value, and emitToConsumers
         * compares against it with === and then restores nothing.
         */
        @JvmField
        val noThreadElements: ThreadElementsKey = ThreadElementsKey("NO_THREAD_ELEMENTS", 6.toByte())

        /**
         * Keys for folding the context: intKey in readCurrentIndex, consumerKey in emitToConsumers
         * and listKey in resumeFromState.
         */
        @JvmField
        val intKey: ThreadContextFold = ThreadContextFold(21.toByte())

        @JvmField
        val consumerKey: ThreadContextFold = ThreadContextFold(22.toByte())

        @JvmField
        val listKey: ThreadContextFold = ThreadContextFold(23.toByte())
    }
}
