/*
 * Gathers unrelated static helpers in one companion object: HTTP cacheability checks, a cost-based
 * lookahead that picks one of six character encoding modes, overflow-aware long arithmetic
 * (saturating multiply, checked add, rounded division, binary gcd), JSON and XML attribute
 * readers, continuation helpers and several UI functions that emit card, note and comment layouts
 * through a composer. Apart from the reflection cache slots in the companion, the helpers share no
 * mutable state, and each call stands alone. The UI functions all follow one protocol: open a
 * restart group, build dirty flags from the composer's change checks, then either emit nodes or
 * skip to the group end, and finally attach a restarter to the returned scope so the call can be
 * replayed with the same arguments. lookAheadMode depends on findMinimums, the text-unit helpers
 * on packTextUnit, and awaitClose on intercepted.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Shader
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import flipboard.activities.FlipboardActivity
import flipboard.app.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda as ComposableLambdaInstance
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter as ImagePainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.stream.JsonReader
import com.google.gson.stream.MalformedJsonException
import flipboard.model.FeedItem
import kotlin.Pair
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.Job
import okhttp3.Request
import okhttp3.Response
import org.xmlpull.v1.XmlPullParser
import java.io.EOFException
import java.io.IOException
import java.lang.reflect.Field
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Arrays
import kotlin.math.abs
import kotlin.math.ceil

/**
 * The byte passed at construction decides how hashCode and toString behave. Only kind 22 replaces
 * the defaults, so instances of any other kind keep identity-based hashing and the standard object
 * string.
 */
abstract class CommonUtils2(val kind: Byte) {
    override fun hashCode() =
        when (kind) {
            // For kind 22 the hash comes from the display-name string, so hashCode stays
            // consistent with the overridden toString, and two instances whose classes share a
            // display name hash alike.
            22.toByte() -> toString().hashCode()
            else -> super.hashCode()
        }

    override fun toString() =
        when (kind) {
            // Looks up the runtime class through the reflection factory and uses its display name,
            // so the result depends only on the concrete subclass and not on instance fields.
            22.toByte() -> javaClass.kotlin.toString()
            else -> super.toString()
        }

    companion object {
        const val DEFAULT_VALUE = 0

        /** Shows an OK alert on the activity; with finishOnDismiss the activity closes when the alert does. */
        @JvmStatic
        fun showAlert(activity: FlipboardActivity, title: String, message: String, finishOnDismiss: Boolean) {
            val alert = AlertDialogBuilder()
            alert.title = title
            alert.message = message
            alert.setPositiveButtonRes(R.string.ok_button)
            if (finishOnDismiss) {
                alert.dismissListener = object : ComposeSupport() {
                    override fun onFragmentHidden(fragment: BaseDialogFragment) = activity.finish()
                }
            }
            alert.show(activity.supportFragmentManager, "alert")
        }

        /** The service of the item's original, where its social actions take place. */
        @JvmStatic
        fun findServiceName(item: flipboard.model.FeedItem): String? = item.findOriginal().service

        /** A web login page keeps its form fields above the soft keyboard. */
        @JvmStatic
        fun configureActivity(activity: android.app.Activity) =
            activity.window.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        var cachedField: Field? = null
        var cachedFieldFetched = false
        var cachedClass: Class<*>? = null
        var cachedClassFetched = false
        var classField: Field? = null
        var classFieldFetched = false
        var implField: Field? = null
        var implFieldFetched = false

        /**
         * A shared zero-length array that can stand wherever an empty continuation array is
         * needed, without allocating one per call.
         */
        val EMPTY_CONTINUATIONS: Array<Continuation<*>> = arrayOf()

        val COMPOSABLE_LAMBDA: ComposableLambdaInstance =
            composableLambdaInstance(-2080130621, false, SelectorLambda(7.toByte()))

        /**
         * Decides cacheability in two stages. First, the status must be in the always-cacheable
         * set, or be 302 or 307 with explicit freshness information; any other status returns
         * false at once. Second, neither the response's nor the request's cache-control may carry
         * no-store. Example: a 200 response whose request says no-store passes the first stage and
         * then returns false at the bottom.
         */
        fun isCacheable(
            response: Response,
            cacheState: Request,
        ): Boolean {
            when (response.code) {
                200,
                203,
                204,
                300,
                301,
                308,
                404,
                405,
                410,
                414,
                501,
                -> { /* These codes can always be cached. */ }

                // These two redirect codes pass only with some freshness signal: an Expires
                // header, a max-age, or a public or private directive. A max-age of -1 counts as
                // absent, so a 307 with none of these returns false before any cache-control
                // check.
                302,
                307,
                -> {
                    // These codes can only be cached with the right response headers.
                    if (response.headers.get("Expires") == null &&
                        (response.cacheControl.maxAgeSeconds == -1 && !response.cacheControl.isPublic && !response.cacheControl.isPrivate)
                    ) {
                        return false
                    }
                }

                else -> return false
            }
            if (!response.cacheControl.noStore) {
                // The request's parsed cache-control is stored on the state object. It is parsed
                // from the headers on first use and written back, so later checks against the same
                // state parse only once.
                val requestCacheControl = cacheState.cacheControl
                // True only when neither the response nor the request forbids storage; every path
                // that reaches the final line returns false.
                if (!requestCacheControl.noStore) {
                    return true
                }
            }
            return false
        }

        /**
         * Codes 48 through 57 are '0' through '9', so only ASCII digits count, not other Unicode
         * digits.
         */
        fun isDigit(c: Char) = (c).code in 48..57

        /**
         * True for codes 128 through 255, the upper half of an 8-bit character set. lookAheadMode
         * charges such characters extra in every mode.
         */
        fun isExtendedAscii(c: Char) = (c).code in 128..255

        /**
         * Refuses a move when it goes downward and the rules block reverse moves, when the rules
         * are disabled, or when the starting value is in the excluded set. A null excluded set
         * excludes nothing. Example: a move from 5 to 3 under blocksReverse returns false whatever
         * the other fields hold.
         */
        fun isAllowed(
            rules: TransitionRules,
            from: Int,
            to: Int,
        ): Boolean {
            if (from > to && rules.blocksReverse) {
                return false
            }
            val excluded = rules.excludedValues
            return rules.enabled && (excluded == null || !excluded.contains(from))
        }

        /**
         * Accepts only carriage return, star, greater-than, space, ASCII digits and upper-case
         * ASCII letters. Lower-case letters are not accepted.
         */
        fun isX12Encodable(c: Char): Boolean =
            c == '\r' ||
                c == '*' ||
                c == '>' ||
                c == ' ' ||
                c in '0'..'9' ||
                c in 'A'..'Z'

        // Weighs the upcoming characters per mode and returns the index of the cheapest one.
        fun lookAheadMode(
            sequence: CharSequence,
            startPos: Int,
            currentMode: Int,
        ): Int {
            // At or past the end of the input there is nothing to weigh, so the current mode is
            // kept.
            if (startPos >= sequence.length) return currentMode

            // Sets the starting costs. In mode 0, every other mode starts with one unit for
            // switching, and mode 5 with a further quarter. In any other mode, the current mode
            // starts at zero and the rest start at two, so staying in the current mode is
            // favoured. Example: currentMode 3 gives [1, 2, 2, 0, 2, 2.25].
            val charCounts = if (currentMode == 0) floatArrayOf(0f, 1f, 1f, 1f, 1f, 1.25f) else floatArrayOf(1f, 2f, 2f, 2f, 2f, 2.25f).also { it[currentMode] = 0f }
            var charsProcessed = 0
            while (true) {
                // Once all remaining input has been weighed, the choice is made from the final
                // rounded-up costs. Mode 0 wins any tie it is part of. Otherwise a unique minimum
                // among modes 5, 4, 2 and 3 is chosen in that order, and a shared minimum goes to
                // mode 1. Example: "12" from position 0 in mode 0 ends at [1, 2.33, 2.33, 2.33,
                // 2.5, 3.25], which rounds to [1, 3, 3, 3, 3, 4], so mode 0 is returned.
                if (startPos + charsProcessed == sequence.length) {
                    val mins = ByteArray(6)
                    val intCharCounts = IntArray(6)
                    val min = findMinimums(charCounts, intCharCounts, mins)
                    var index = 0

                    // Counts how many modes share the minimum; a count of 1 means the minimum is
                    // unique.
                    var minCount = 0
                    while (index < 6) {
                        minCount += mins[index]
                        index++
                    }

                    if (intCharCounts[0] != min) {
                        if (minCount == 1 && mins[5] > 0) {
                            return 5
                        } else if (minCount == 1 && mins[4] > 0) {
                            return 4
                        } else if (minCount == 1 && mins[2] > 0) {
                            return 2
                        } else if (minCount == 1 && mins[3] > 0) {
                            return 3
                        } else {
                            return 1
                        }
                    } else {
                        return 0
                    }
                }

                val charAt = sequence[startPos + charsProcessed]
                charsProcessed++

                if (isDigit(charAt)) {
                    charCounts[0] += 0.5f
                } else if (isExtendedAscii(charAt)) {
                    charCounts[0] = ceil(charCounts[0].toDouble()).toFloat() + 2f
                } else {
                    charCounts[0] = ceil(charCounts[0].toDouble()).toFloat() + 1f
                }

                // Modes 1 and 2 differ only in which letter case is cheap: upper case for mode 1,
                // lower case for mode 2. Both charge two thirds for space, digits and the favoured
                // letters, four thirds for other characters and eight thirds for extended ones.
                charCounts[1] += (if (charAt == ' ' || charAt in '0'..'9' || charAt in 'A'..'Z') 0.6666667f else if (isExtendedAscii(charAt)) 2.6666667f else 1.3333334f)

                charCounts[2] += (if (charAt == ' ' || charAt in '0'..'9' || charAt in 'a'..'z') 0.6666667f else if (isExtendedAscii(charAt)) 2.6666667f else 1.3333334f)

                // Mode 3 is cheap only for characters accepted by isX12Encodable and costs well
                // over three units for anything else.
                charCounts[3] += (if (isX12Encodable(charAt)) 0.6666667f else if (isExtendedAscii(charAt)) 4.3333335f else 3.3333333f)

                // Mode 4 charges three quarters for codes from space through '^' and more than
                // three units for the rest.
                charCounts[4] += (if (charAt >= ' ' && charAt <= '^') 0.75f else if (isExtendedAscii(charAt)) 4.25f else 3.25f)
                // Mode 5 costs exactly one unit per character, whatever the character.
                charCounts[5] += 1.0f

                // No decision is made until at least four characters have been weighed, so a short
                // run cannot switch the mode early.
                if (charsProcessed < 4) {
                    continue
                }
                val intCharCounts = IntArray(6)
                val mins = ByteArray(6)
                findMinimums(charCounts, intCharCounts, mins)

                var index = 0

                var minCount = 0
                while (index < 6) {
                    minCount += mins[index]
                    index++
                }
                val firstCost = intCharCounts[0]
                val lastCost = intCharCounts[5]
                // Mode 0 is chosen early only when its rounded cost is strictly lower than every
                // other mode's cost.
                if (firstCost < lastCost &&
                    firstCost < intCharCounts[1] &&
                    firstCost < intCharCounts[2] &&
                    firstCost < intCharCounts[3] &&
                    firstCost < intCharCounts[4]
                ) {
                    return 0
                }
                // When mode 5 becomes strictly cheaper than mode 0, the loop ends, and the return
                // after the loop gives mode 5.
                if (lastCost < firstCost) {
                    break
                }
                // If none of modes 1 to 4 shares the minimum, mode 5 is returned. Otherwise a
                // unique minimum in mode 4, 2 or 3 wins, checked in that order.
                if (mins[1] + mins[2] + mins[3] + mins[4] == 0) {
                    return 5
                } else if (minCount == 1 && mins[4] > 0) {
                    return 4
                } else if (minCount == 1 && mins[2] > 0) {
                    return 2
                } else if (minCount == 1 && mins[3] > 0) {
                    return 3
                }
                val secondCost = intCharCounts[1]
                // Mode 1 is preferred only when it beats modes 0, 2, 4 and 5 by more than one
                // unit. It must also be strictly cheaper than mode 3; on a tie with mode 3, the
                // rest of the input decides.
                if (secondCost + 1 < firstCost && secondCost + 1 < lastCost && secondCost + 1 < intCharCounts[4] && secondCost + 1 < intCharCounts[2]) {
                    val fourthCost = intCharCounts[3]
                    if (secondCost < fourthCost) {
                        return 1
                    }
                    if (secondCost == fourthCost) {
                        // On a tie between modes 1 and 3, the scan continues from one past the
                        // current position. The first carriage return, star or greater-than picks
                        // mode 3. The first character that mode 3 cannot take picks mode 1.
                        // Reaching the end also picks mode 1.
                        for (position in startPos + charsProcessed + 1..<sequence.length) {
                            val nextChar = sequence[position]
                            if (nextChar == '\r' || nextChar == '*' || nextChar == '>') {
                                return 3
                            }
                            if (!isX12Encodable(nextChar)) {
                                return 1
                            }
                        }
                        return 1
                    }
                }
            }
            // Reached only through the break, when mode 5 has become strictly cheaper than mode 0.
            return 5
        }

        /**
         * With no theme, the attributes are read unstyled from the resources. With a theme, they
         * are resolved through it, with no default style attribute and no default style resource.
         */
        fun obtainAttributes(
            resources: Resources,
            theme: Resources.Theme?,
            set: AttributeSet,
            attrs: IntArray,
        ): TypedArray =
            if (theme == null) {
                resources.obtainAttributes(set, attrs)
            } else {
                theme.obtainStyledAttributes(set, attrs, 0, 0)
            }

        /**
         * Returns the given modifier chained with a new alignment element that wraps the callback.
         */
        fun withAlignment(
            modifier: Modifier,
            callback: UnaryCallback,
        ): Modifier = modifier.then(CallbackModifier(callback))

        // Keeps the unit type in the high bits and the value's raw float bits in the low 32 bits.
        fun packTextUnit(
            unitType: Long,
            value: Float,
        ): Long {
            // The float bits are masked to their low 32 bits, because toLong sign-extends a
            // negative float's bits and would otherwise overwrite the unit field. Example: unit 1
            // shl 32 with value 2f, whose bits are 0x40000000, packs to 0x1_4000_0000.
            val packed = unitType or (value.toRawBits().toLong() and 4294967295L)
            val unitKinds: Array<UnitKind> = UnitKinds.all
            return packed
        }

        /**
         * Input that reaches end-of-file before any token is an empty document and yields the JSON
         * null element. End-of-file after the first token, a syntax error or a malformed number
         * becomes a parse failure. Any other I/O error becomes a decode failure.
         */
        fun parseJson(reader: JsonReader): JsonElement {
            var isEmpty = true
            try {
                reader.peek()
                // This is set only after peek succeeds, so the end-of-file handler can tell an
                // empty input from a truncated one.
                isEmpty = false
                return TypeAdapters.JSON_ELEMENT.read(reader)
            } catch (e: EOFException) {
                if (!isEmpty) {
                    throw ParseFailureException(e, 7.toByte())
                }
                return JsonNull.INSTANCE
            } catch (e: MalformedJsonException) {
                throw ParseFailureException(e, 7.toByte())
            } catch (e: IOException) {
                throw DecodeFailureException(e, 7.toByte())
            } catch (e: NumberFormatException) {
                throw ParseFailureException(e, 7.toByte())
            }
        }

        /**
         * Multiplies without wrapping. On overflow the result clamps to Long.MAX_VALUE when the
         * operand signs agree and to Long.MIN_VALUE when they differ.
         */
        fun saturatedMultiply(
            a: Long,
            b: Long,
        ): Long {
            // For each operand, one of the two counts is zero and the other counts the leading
            // copies of the sign bit. The sum therefore measures how much headroom the two
            // operands leave together.
            val leadingZeros = java.lang.Long.numberOfLeadingZeros(a) +
                java.lang.Long.numberOfLeadingZeros(a.inv()) +
                java.lang.Long.numberOfLeadingZeros(b) +
                java.lang.Long.numberOfLeadingZeros(b.inv())
            // Above 65, the operands' significant bits are too few for the product to overflow, so
            // the plain product is returned.
            if (leadingZeros > 65) {
                return a * b
            } else {
                // The top bit of the xor is 1 when the signs differ, so this is MAX_VALUE plus 0
                // or plus 1, and adding 1 wraps to MIN_VALUE.
                val saturated = ((a xor b) ushr 63) + Long.MAX_VALUE
                val isMinValue = b == Long.MIN_VALUE
                val negative = if (a < 0L) {
                    1
                } else {
                    0
                }
                // A negative a times MIN_VALUE always overflows. Example: a = -1 and b = MIN_VALUE
                // give counts 0+64+0+1 = 65, which is not below 64, so only this flag sends them
                // to the saturated result. Their xor has a clear top bit, so the result is
                // MAX_VALUE.
                val specialCase = negative and (if (isMinValue) 1 else 0)
                // Below 64, overflow is certain and the division check is skipped. Example: a = b
                // = 1 shl 32 give 31+0+31+0 = 62, so MAX_VALUE is returned at once.
                val fewZeros = if (leadingZeros < 64) {
                    1
                } else {
                    0
                }
                // In the remaining borderline cases the product is computed and checked by
                // dividing back. A zero a can never overflow and is returned directly, which also
                // avoids dividing by zero.
                if ((fewZeros or specialCase) == 0) {
                    val product = a * b
                    if (a == 0L) {
                        return product
                    } else if (product / a == b) {
                        return product
                    } else {
                        return saturated
                    }
                } else {
                    return saturated
                }
            }
        }

        /**
         * Builds a message task from the activity, title, message and flag, and posts it to the
         * shared manager instead of showing anything directly.
         */
        fun postMessageTask(
            activity: FlipboardActivity,
            title: String,
            message: String,
            flag: Boolean,
        ) {
            val task = ShowMessageTask(activity, title, message, flag)
            AppSessionManager.instance.mainHandler.post(task)
        }

        fun postLoadingTask(activity: FlipboardActivity) {
            // Posts a loading task when the activity is not active, or when it is active but has
            // no fragment tagged "loading". Only an active activity that already holds that
            // fragment is skipped, so a second loading task is not queued while one is shown.
            if (!activity.isResumed || activity.supportFragmentManager.findFragmentByTag("loading") == null) {
                val task = LoadingDialogRunnable(activity, 0.toByte())
                AppSessionManager.instance.mainHandler.post(task)
            }
        }

        /**
         * Wraps the easing in a new size modifier element; nothing is chained onto an existing
         * modifier.
         */
        fun modifierFor(easing: Easing): Modifier = EasingModifier(easing)

        /**
         * Runs the block on the receiver immediately, with the completion wrapped to match its
         * context: a context-free wrapper for the empty context, a contextual one otherwise.
         * Whatever the block returns, whether a value or a suspension marker, is passed back
         * unchanged.
         */
        fun startUninterceptedOrReturn(
            block: BinaryCallback,
            receiver: Any?,
            completion: Continuation<Any?>,
        ): Any? {
            val context = completion.context
            val wrapped: ContinuationBase = if (context === EmptyCoroutineContext) ContextFreeContinuation(completion) else ContextualContinuation(completion, context)
            return block.invoke(receiver, wrapped)
        }

        /**
         * Looks up the current user's account for the item's service name. Returns the service
         * recorded on that account, or null when the user has no such account.
         */
        fun accountServiceFor(item: FeedItem): String? {
            val account = AppSessionManager.instance.currentUser().findAccountByService(item.service)
            if (account != null) {
                return account.userService.service
            }
            return null
        }

        /**
         * Emits a full-width card. An outer padded column on the reversed surface colour holds one
         * row. In that row, an optional 48-unit image with 4-unit rounded corners comes before a
         * vertically centred column holding an optional title and an optional subtitle.
         */
        fun previewCard(
            data: NoteCardData,
            composer: Composer,
            changed: Int,
        ) {
            val impl = composer as Composer
            impl.startRestartGroup(-1925869831)
            // The data adds 4 when its instance changed and 2 when it did not, merged with the
            // caller's flags. The second argument to shouldExecute is false only when the low two
            // bits read exactly 2, meaning the data is known to be unchanged.
            val dirty = changed or (if (impl.changedInstance(data)) 4 else 2)
            if (impl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                val modifier = Modifier
                val cardModifier = PaddingModifiers.paddingAll(
                    SharedHelpers.background(
                        SizeModifiers.fillMaxWidth(SizeModifiers.wrapContent(modifier), 1.0f),
                        ResourceColors.colorResource(impl, R.color.surface_primary_reverse),
                        SharedHelpers.RECTANGLE_SHAPE,
                    ),
                    16.0f,
                )
                val top = Arrangement.Top
                val start = Alignment.Start
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(top, start, impl, 0)
                val keyHash = impl.compoundKeyHash.hashCode()
                val locals = impl.currentCompositionLocalMap
                val materialized = ComposeHelpers.materialize(impl, cardModifier)
                // Every node is set up in the same order. Policy, key hash, locals and
                // materialized modifier are computed first. Then a node is created when the
                // composer is inserting, or the existing one is reused. Finally the setters apply
                // policy, locals, key hash and modifier. The nested row and column repeat this
                // order.
                impl.startReusableNode()
                val inserting = impl.inserting
                val constructor = UiNodes.CONSTRUCTOR
                if (inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                val setPolicy = NodeSetters.SET_MEASURE_POLICY
                ComposeHelpers.set(impl, setPolicy, columnPolicy)
                val setLocals = NodeSetters.SET_LOCALS
                ComposeHelpers.set(impl, setLocals, locals)
                val setKeyHash = NodeSetters.SET_KEY_HASH
                ComposeHelpers.set(impl, setKeyHash, keyHash)
                ComposeHelpers.reconcile(impl)
                val setModifier = NodeSetters.SET_MODIFIER
                ComposeHelpers.set(impl, setModifier, materialized)

                val rowModifier = SizeModifiers.fillMaxWidth(SizeModifiers.wrapContent(modifier), 1.0f)
                val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangement.Start, Alignment.Top, impl, 0)
                val rowKeyHash = impl.compoundKeyHash.hashCode()
                val rowLocals = impl.currentCompositionLocalMap
                val rowMaterialized = ComposeHelpers.materialize(impl, rowModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                ComposeHelpers.set(impl, setPolicy, rowPolicy)
                ComposeHelpers.set(impl, setLocals, rowLocals)
                ComposeHelpers.set(impl, setKeyHash, rowKeyHash)
                ComposeHelpers.set(impl, setModifier, rowMaterialized)

                val imageUrl = data.imageUrl
                // Each optional part uses a separate pair of replace-group keys for its absent and
                // present branches, so the two branches never share a group.
                if (imageUrl == null) {
                    impl.startReplaceGroup(1253446884)
                    impl.end(false)
                } else {
                    impl.startReplaceGroup(1253446885)
                    // The image request is built with the context read from the composition
                    // locals, and defaults are applied before build. The 8-unit spacer after the
                    // image is emitted only with the image, so there is no leading gap without
                    // one.
                    val builder = LoadRequestBuilder(impl.consume(LocalContext) as Context)
                    builder.data = imageUrl
                    ImageRequestOptions.applyDefaults(builder)
                    ImageComposables.asyncImage(
                        builder.build(),
                        null,
                        DrawModifiers.clip(SizeModifiers.size(modifier, 48.0f), Shapes.roundedCorner(4.0f)),
                        impl,
                        1572912,
                        1976,
                    )
                    SpacerComposable.spacer(impl, SizeModifiers.width(modifier, 8.0f))
                    impl.end(false)
                }

                val textPolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.Center, start, impl, 6)
                val textKeyHash = impl.compoundKeyHash.hashCode()
                val textLocals = impl.currentCompositionLocalMap
                val textMaterialized = ComposeHelpers.materialize(impl, modifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                ComposeHelpers.set(impl, setPolicy, textPolicy)
                ComposeHelpers.set(impl, setLocals, textLocals)
                ComposeHelpers.set(impl, setKeyHash, textKeyHash)
                ComposeHelpers.set(impl, setModifier, textMaterialized)

                val title = data.title
                // The 4-unit gap under the title is emitted only together with the title, so a
                // missing title leaves no gap above the subtitle.
                if (title == null) {
                    impl.startReplaceGroup(-1985989578)
                    impl.end(false)
                } else {
                    impl.startReplaceGroup(-1985989577)
                    TextComposable.text(
                        title, null, ResourceColors.colorResource(impl, R.color.text_primary_reverse), 0L, null, 0L, null, 0L, 2, false, 1, 0,
                        PrimaryTextStyles.TITLE, impl, 0, 3120, 55290,
                    )
                    SpacerComposable.spacer(impl, SizeModifiers.height(modifier, 4.0f))
                    impl.end(false)
                }
                val subtitle = data.subtitle
                if (subtitle == null) {
                    impl.startReplaceGroup(-1985534839)
                    impl.end(false)
                } else {
                    impl.startReplaceGroup(-1985534838)
                    TextComposable.text(
                        subtitle, null, ResourceColors.colorResource(impl, R.color.text_secondary_reverse), 0L, null, 0L, null, 0L, 2, false, 1, 0,
                        SecondaryTextStyles.BODY, impl, 0, 3120, 55290,
                    )
                    impl.end(false)
                }
                // These three ends close, innermost first, the text column, the row and the outer
                // card column.
                impl.end(true)
                impl.end(true)
                impl.end(true)
            } else {
                impl.skipToGroupEnd()
            }
            // A non-null scope means this call can be restarted. The restarter captures the same
            // data and the caller's original flags, not the computed ones, so a later
            // recomposition replays the call as it was first made.
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ContentRestarter(data, changed, 3.toByte()))
            }
        }

        /**
         * Emits a padded column on the note surface colour. It holds the optional body as rich
         * text with its links and, after an 8-unit gap, the subtitle in a muted colour, unless the
         * subtitle is missing or marked hidden.
         */
        fun noteBody(
            data: NoteCardData,
            expanded: Boolean,
            onLinkClick: UnaryCallback,
            composer: Composer,
            changed: Int,
        ) {
            val impl = composer as Composer
            impl.startRestartGroup(-313175453)
            // Each parameter contributes a changed bit or an unchanged bit: data 4 or 2, expanded
            // 32 or 16, onLinkClick 256 or 128. The mask 0x93 keeps bits 0, 1, 4 and 7, and 146 is
            // 128 + 16 + 2, so the second argument is false only when all three parameters read as
            // unchanged.
            val dirty = changed or (if (impl.changedInstance(data)) 4 else 2) or (if (impl.changed(expanded)) 32 else 16) or
                (if (impl.changedInstance(onLinkClick)) 256 else 128)
            if (impl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                val modifier = Modifier
                val cardModifier = PaddingModifiers.paddingAll(
                    SharedHelpers.background(
                        SizeModifiers.fillMaxWidth(SizeModifiers.wrapContent(modifier), 1.0f),
                        ResourceColors.colorResource(impl, R.color.note_surface_primary),
                        SharedHelpers.RECTANGLE_SHAPE,
                    ),
                    16.0f,
                )
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.Top, Alignment.Start, impl, 0)
                val keyHash = impl.compoundKeyHash.hashCode()
                val locals = impl.currentCompositionLocalMap
                val materialized = ComposeHelpers.materialize(impl, cardModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(UiNodes.CONSTRUCTOR)
                } else {
                    impl.useNode()
                }
                ComposeHelpers.set(impl, NodeSetters.SET_MEASURE_POLICY, columnPolicy)
                ComposeHelpers.set(impl, NodeSetters.SET_LOCALS, locals)
                ComposeHelpers.set(impl, NodeSetters.SET_KEY_HASH, keyHash)
                ComposeHelpers.reconcile(impl)
                ComposeHelpers.set(impl, NodeSetters.SET_MODIFIER, materialized)
                val body = data.body
                if (body == null) {
                    impl.startReplaceGroup(-1812991721)
                    impl.end(false)
                } else {
                    impl.startReplaceGroup(-1812991720)
                    // The flags passed on come from this call's own: dirty and 0x380 keeps
                    // onLinkClick's 128 or 256 in place, and (dirty shr 3) and 0xe moves
                    // expanded's 16 or 32 down to 2 or 4.
                    AlignmentModifier.ExpandableText(
                        null, LinkedTextFactory.of(body, data.bodyLinks), onLinkClick, PrimaryTextStyles.EMPHASIS,
                        ResourceColors.colorResource(impl, R.color.text_primary_reverse), 5, 0, 0L, true, expanded, null,
                        null, null, impl, (dirty and 0x380) or 0x30180000, (dirty shr 3) and 0xe, 14753,
                    )
                    impl.end(false)
                }
                // The subtitle block needs both a non-null subtitle and the hidden flag cleared.
                // Either failure takes the empty branch, which has its own group key.
                if (data.subtitle != null && !data.isSubtitleHidden) {
                    impl.startReplaceGroup(-1812443826)
                    SpacerComposable.spacer(impl, SizeModifiers.height(modifier, 8.0f))
                    TextComposable.text(
                        data.subtitle, null, ResourceColors.colorResource(impl, R.color.gray_medium_light), 0L, null, 0L, null, 0L, 2, false, 1, 0,
                        SecondaryTextStyles.BODY, impl, 0, 3120, 55290,
                    )
                    impl.end(false)
                } else {
                    impl.startReplaceGroup(-1812129579)
                    impl.end(false)
                }
                // Closes the card column opened above.
                impl.end(true)
            } else {
                impl.skipToGroupEnd()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(NoteBodyRestarter(data, expanded, onLinkClick, changed))
            }
        }

        /**
         * Emits one comment entry. A padded column, whose background depends on whether the item
         * is a note and whether it is the primary note, holds the optional comment text and a
         * header row. The header row contains the avatar, a weighted column with the author and
         * magazine line plus relative time, an optional comment button and the action buttons.
         */
        fun commentRow(
            item: CommentItem,
            avatarDescription: String?,
            placeholderRes: Int?,
            expanded: Boolean,
            showCommentButton: Boolean,
            commentButtonDimmed: Boolean,
            actions: List<*>,
            onCommentClick: Callback,
            onAuthorClick: Callback,
            onMagazineClick: Callback,
            onLinkClick: UnaryCallback,
            composer: Composer,
            changed: Int,
        ) {
            val magazineTitle = item.magazineTitle
            val authorName = item.authorName
            val text = item.text
            val isPrimaryNote = item.isPrimaryNote
            val isNote = item.isNote
            val impl = composer as Composer
            impl.startRestartGroup(714589884)
            val itemChanged = impl.changedInstance(item)
            // onLinkClick's bits do not fit in the first flags word, so they are tracked in a
            // separate word. It starts at 4 and is lowered to 2 when the instance is unchanged.
            var dirtyLink = 4
            val dirtyItem = changed or (if (itemChanged) 4 else 2)
            // Each of the ten parameters in this word gets a changed and an unchanged bit, three
            // positions apart per parameter. They start with item at 4 or 2 and end with
            // onMagazineClick at 1 shl 29 or 1 shl 28.
            val dirty = dirtyItem or (if (impl.changed(avatarDescription)) 32 else 16) or (if (impl.changed(placeholderRes)) 256 else 128) or
                (if (impl.changed(expanded)) 2048 else 1024) or
                (if (impl.changed(showCommentButton)) 16384 else 8192) or
                (if (impl.changed(commentButtonDimmed)) 131072 else 65536) or
                (if (impl.changed(actions)) 1048576 else 524288) or
                (if (impl.changedInstance(onCommentClick)) 8388608 else 4194304) or
                (if (impl.changedInstance(onAuthorClick)) 67108864 else 33554432) or
                (if (impl.changedInstance(onMagazineClick)) 536870912 else 268435456)
            if (!impl.changedInstance(onLinkClick)) {
                dirtyLink = 2
            }
            // 0x12492493 keeps bit 0 plus the unchanged bit of every parameter in the word, and
            // 306783378 is that same pattern without bit 0. Together with dirtyLink reading 2, the
            // second argument is false only when all eleven parameters are unchanged.
            if (impl.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirtyLink and 3) != 2)) {
                // Notes use one of two note surface colours depending on primary status; all other
                // items use the secondary surface.
                val backgroundRes = if (isNote) {
                    if (isPrimaryNote) R.color.note_surface_primary else R.color.note_surface_secondary
                } else {
                    R.color.surface_secondary
                }
                val modifier = Modifier
                val rowModifier = PaddingModifiers.paddingSymmetric(
                    SharedHelpers.background(
                        SizeModifiers.fillMaxWidth(modifier, 1.0f),
                        ResourceColors.colorResource(impl, backgroundRes),
                        SharedHelpers.RECTANGLE_SHAPE,
                    ),
                    16.0f,
                    8.0f,
                )
                val top = Arrangement.Top
                val start = Alignment.Start
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(top, start, impl, 0)
                val keyHash = impl.compoundKeyHash.hashCode()
                val locals = impl.currentCompositionLocalMap
                val materialized = ComposeHelpers.materialize(impl, rowModifier)
                impl.startReusableNode()
                val inserting = impl.inserting
                val constructor = UiNodes.CONSTRUCTOR
                if (inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                val setPolicy = NodeSetters.SET_MEASURE_POLICY
                ComposeHelpers.set(impl, setPolicy, columnPolicy)
                val setLocals = NodeSetters.SET_LOCALS
                ComposeHelpers.set(impl, setLocals, locals)
                val setKeyHash = NodeSetters.SET_KEY_HASH
                ComposeHelpers.set(impl, setKeyHash, keyHash)
                ComposeHelpers.reconcile(impl)
                val setModifier = NodeSetters.SET_MODIFIER
                ComposeHelpers.set(impl, setModifier, materialized)
                // One text colour, reversed on notes, is shared by the comment text, the author
                // line and the comment button tint.
                val textColor = ResourceColors.colorResource(impl, if (isNote) R.color.text_primary_reverse else R.color.text_primary)
                // A primary note never shows its text in this row. For other items with text, a
                // 12-unit gap separates the text from the header.
                if (text != null && !isPrimaryNote) {
                    impl.startReplaceGroup(-116301176)
                    // (dirtyLink shl 6) and 0x380 moves onLinkClick's 2 or 4 to 128 or 256, the
                    // same slot noteBody fills for this call. (dirty shr 9) and 0xe brings
                    // expanded down from 1024 or 2048 to 2 or 4.
                    AlignmentModifier.ExpandableText(
                        null, LinkedTextFactory.of(text, item.textLinks), onLinkClick, SecondaryTextStyles.BODY, textColor, 5, 0, 0L, true,
                        expanded, null, null, null, impl, ((dirtyLink shl 6) and 0x380) or 0x30180000, (dirty shr 9) and 0xe, 14753,
                    )
                    SpacerComposable.spacer(impl, SizeModifiers.height(modifier, 12.0f))
                    impl.end(false)
                } else {
                    impl.startReplaceGroup(-115851428)
                    impl.end(false)
                }

                val headerModifier = SizeModifiers.fillMaxWidth(modifier, 1.0f)
                // The header row centres its children vertically, so the 40-unit avatar, the text
                // column and the 32-unit buttons line up on one axis.
                val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, impl, 48)
                val rowKeyHash = impl.compoundKeyHash.hashCode()
                val rowLocals = impl.currentCompositionLocalMap
                val rowMaterialized = ComposeHelpers.materialize(impl, headerModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                ComposeHelpers.set(impl, setPolicy, rowPolicy)
                ComposeHelpers.set(impl, setLocals, rowLocals)
                ComposeHelpers.set(impl, setKeyHash, rowKeyHash)
                ComposeHelpers.set(impl, setModifier, rowMaterialized)

                val authorText = if (authorName == null) "" else authorName
                val avatarUrl = item.avatarUrl
                // A placeholder painter is loaded only for a non-null resource id; otherwise the
                // avatar receives null.
                val placeholder: ImagePainter?
                if (placeholderRes == null) {
                    impl.startReplaceGroup(-407156060)
                    impl.end(false)
                    placeholder = null
                } else {
                    impl.startReplaceGroup(-407156059)
                    placeholder = PainterResources.painterResource(placeholderRes, impl, 0)
                    impl.end(false)
                }
                val white = ResourceColors.colorResource(impl, R.color.white)
                // (dirty shl 9) and 0xe000 moves avatarDescription's 16 or 32 to 8192 or 16384.
                // (dirty shr 21) and 0x70 moves onAuthorClick's 1 shl 25 or 1 shl 26 to 16 or 32.
                AvatarComposables.avatar(
                    40.0f, authorText, avatarUrl, null, avatarDescription, placeholder, 0L, Color(white.toULong()),
                    ResourceColors.colorResource(impl, R.color.border_stroke), 0.0f, false, onAuthorClick, impl,
                    ((dirty shl 9) and 0xe000) or 0x40006, (dirty shr 21) and 0x70, 1608,
                )
                SpacerComposable.spacer(impl, SizeModifiers.width(modifier, 8.0f))

                // A weight of 1 with fill makes the info column take whatever width the avatar,
                // spacers and buttons leave in the row.
                val weight = WeightModifier(1.0f, true)
                val infoPolicy = ColumnPolicies.columnMeasurePolicy(top, start, impl, 0)
                val infoKeyHash = impl.compoundKeyHash.hashCode()
                val infoLocals = impl.currentCompositionLocalMap
                val infoMaterialized = ComposeHelpers.materialize(impl, weight)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                ComposeHelpers.set(impl, setPolicy, infoPolicy)
                ComposeHelpers.set(impl, setLocals, infoLocals)
                ComposeHelpers.set(impl, setKeyHash, infoKeyHash)
                ComposeHelpers.set(impl, setModifier, infoMaterialized)

                val context = impl.consume(LocalContext) as Context
                val metaColor = ResourceColors.colorResource(impl, if (isNote) R.color.gray_medium_light else R.color.text_tertiary)
                val styledText: StyledText?
                if (magazineTitle != null && !magazineTitle.isBlank() && authorName != null && !authorName.isBlank()) {
                    val string = context.getString(R.string.flipped_by_user_in_magazine_format, authorName, magazineTitle)
                    val builder = StringBuilder(16)
                    ArrayList<Any?>()
                    val ranges = ArrayList<PendingRange>()
                    ArrayList<Any?>()
                    builder.append(string)
                    val authorLink = LinkAnnotation.Clickable("author", null, LinkClickListener(onAuthorClick, 1.toByte()))
                    val authorLength = authorName.length
                    ranges.add(PendingRange(authorLink, 0, authorLength, null, 8))
                    val magazineStart = string.lastIndexOf(magazineTitle)
                    val plainStyle = SpanStyle(color = Color(metaColor.toULong()))
                    val authorIndex = string.indexOf(authorName)
                    val authorEnd = authorName.length + authorIndex
                    ranges.add(PendingRange(plainStyle, authorEnd, magazineStart, null, 8))
                    val magazineLink = LinkAnnotation.Clickable("magazine", null, LinkClickListener(onMagazineClick, 2.toByte()))
                    val stringLength = string.length
                    ranges.add(PendingRange(magazineLink, magazineStart, stringLength, null, 8))
                    val joined = builder.toString()
                    val finished = ArrayList<Any?>(ranges.size)
                    val size = ranges.size
                    for (index in 0 until size) {
                        // Each pending range is closed against the builder's final length, which
                        // equals the formatted string's length, before being stored with the text.
                        finished.add(ranges[index].toRange(builder.length))
                    }
                    styledText = StyledText(joined, finished)
                } else if (authorName != null && !authorName.isBlank()) {
                    val builder = StringBuilder(16)
                    ArrayList<Any?>()
                    val ranges = ArrayList<PendingRange>()
                    ArrayList<Any?>()
                    builder.append(authorName)
                    val authorLink = LinkAnnotation.Clickable("author", null, LinkClickListener(onAuthorClick, 3.toByte()))
                    val authorLength = authorName.length
                    ranges.add(PendingRange(authorLink, 0, authorLength, null, 8))
                    val joined = builder.toString()
                    val finished = ArrayList<Any?>(ranges.size)
                    val size = ranges.size
                    for (index in 0 until size) {
                        finished.add(ranges[index].toRange(builder.length))
                    }
                    styledText = StyledText(joined, finished)
                } else {
                    styledText = null
                }
                if (styledText == null) {
                    impl.startReplaceGroup(-2042810172)
                    impl.end(false)
                } else {
                    impl.startReplaceGroup(-2042810171)
                    ComposeUiHelpers.annotatedText(
                        styledText, null, LabelTextStyles.LABEL.copy(color = Color(textColor.toULong())), null, 0,
                        false, 0, 0, null, null, impl, 0, 2042,
                    )
                    impl.end(false)
                }
                val timestamp = item.timestamp
                val timeText: String?
                if (timestamp == null) {
                    impl.startReplaceGroup(-2042530986)
                    impl.end(false)
                    timeText = null
                } else {
                    impl.startReplaceGroup(-758624757)
                    val longValue: Long = timestamp
                    timeText = AvatarComposables.formatRelativeTime(impl.consume(LocalContext) as Context, longValue)
                    impl.end(false)
                }
                if (timeText == null) {
                    impl.startReplaceGroup(-2042452184)
                    impl.end(false)
                } else {
                    impl.startReplaceGroup(-2042452183)
                    // The caption colour follows the background choice: one shade for primary
                    // notes, another for other notes, and the tertiary text colour otherwise.
                    val timeColorRes = if (isNote) {
                        if (isPrimaryNote) R.color.cta_gray else R.color.gray_medium_light
                    } else {
                        R.color.text_tertiary
                    }
                    TextComposable.text(
                        timeText, null, ResourceColors.colorResource(impl, timeColorRes),
                        0L, null, 0L, null, 0L, 0, false, 0, 0, SecondaryTextStyles.CAPTION, impl, 0, 0, 65530,
                    )
                    impl.end(false)
                }
                impl.end(true)
                SpacerComposable.spacer(impl, SizeModifiers.width(modifier, 8.0f))
                // A dimmed button is still shown and clickable; it receives 0.38 instead of 1.0.
                // (dirty shr 18) and 0x70 carries onCommentClick's 1 shl 22 or 1 shl 23 down to 16
                // or 32.
                if (showCommentButton) {
                    impl.startReplaceGroup(-405469101)
                    IconButtons.iconButton(
                        R.drawable.ic_blnc_comment, onCommentClick, SizeModifiers.size(modifier, 32.0f), null, false, null, textColor,
                        if (commentButtonDimmed) 0.38f else 1.0f, impl, ((dirty shr 18) and 0x70) or 0x180, 56,
                    )
                    impl.end(false)
                } else {
                    impl.startReplaceGroup(-405149088)
                    impl.end(false)
                }
                SpacerComposable.spacer(impl, SizeModifiers.width(modifier, 8.0f))
                // (dirty shr 9) and 0x1c00 moves the actions' bits from 1 shl 19 or 1 shl 20 down
                // to 1024 or 2048, merged with fixed bits for the other arguments.
                SharedUtils.actionButtons(SizeModifiers.size(modifier, 32.0f), textColor, null, actions, impl, ((dirty shr 9) and 0x1c00) or 0x186)
                // These close the header row and then the outer column. The info column was closed
                // earlier, before the trailing spacer and buttons.
                impl.end(true)
                impl.end(true)
            } else {
                impl.skipToGroupEnd()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                // The restarter captures all twelve arguments and the caller's original flags, so
                // a restart repeats this exact call.
                scope.updateScope(CommentRowRestarter(
                    item, avatarDescription, placeholderRes, expanded, showCommentButton, commentButtonDimmed, actions,
                    onCommentClick, onAuthorClick, onMagazineClick, onLinkClick, changed,
                ))
            }
        }

        /**
         * Ties the callback to the current view through a disposable effect keyed on the view. The
         * effect object is remembered and is rebuilt only when the view instance changes or the
         * callback reads as changed.
         */
        fun viewCallbackEffect(
            callback: Callback,
            composer: Composer,
            changed: Int,
        ) {
            val impl = composer as Composer
            impl.startRestartGroup(1063434120)
            val dirty = (if (impl.changedInstance(callback)) 4 else 2) or changed
            if (impl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                val view = impl.consume(LocalView) as View
                // (dirty and 0xe) == 4 means the callback reads as changed, either from the
                // caller's flags or from the instance check above.
                val invalid = impl.changedInstance(view) or ((dirty and 0xe) == 4)
                var effect = impl.rememberedValue()
                if (invalid || effect === Composer.Empty) {
                    effect = ViewEffectLambda(view, callback, 27.toByte())
                    impl.updateRememberedValue(effect)
                }
                Effects.disposableEffect(view, effect as UnaryCallback, impl)
            } else {
                impl.skipToGroupEnd()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ViewEffectRestarter(callback, changed, 1.toByte()))
            }
        }

        // Suspends until the producer is closed, then runs the block, also when the wait fails.
        fun awaitClose(
            scope: ProducerScopeHandle,
            block: Callback,
            continuation: Continuation3,
        ): Any? {
            val frame: AwaitCloseFrame
            // A frame being resumed arrives with the sign bit of its label set. Clearing that bit
            // and reusing the frame keeps the saved label and block; any other continuation gets a
            // fresh frame at label 0.
            if (continuation is AwaitCloseFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label -= Int.MIN_VALUE
                frame = continuation
            } else {
                frame = AwaitCloseFrame(continuation)
            }
            val result = frame.result
            val suspended = COROUTINE_SUSPENDED
            var onClose = block
            var failure: Throwable? = null
            // Label 1 marks the resumption after suspending. The block saved in the frame is
            // restored, and a failed result is held to be rethrown after the block runs. Any label
            // other than 0 or 1 is an illegal state.
            if (frame.label != 0) {
                if (frame.label != 1) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                onClose = frame.block
                try {
                    ResultChecks.throwOnFailure(result)
                } catch (e: Throwable) {
                    failure = e
                }
            } else {
                ResultChecks.throwOnFailure(result)
                // The job in the frame's context must be the scope itself, so the wait can only
                // start from the producer's own coroutine.
                if (frame.context[Job] !== scope) {
                    Errors.illegalState("awaitClose() can only be invoked from the producer context")
                    return null
                }
                try {
                    // The block and label are stored before suspending so that the resumed call
                    // can pick them up at label 1.
                    frame.block = onClose
                    frame.label = 1
                    val waiter = CancellableWaiter(1, intercepted(frame))
                    waiter.initCancellability()
                    // The waiter is resumed by the scope's close callback. If it has not completed
                    // yet, the suspension marker is returned and the block runs later on the
                    // resumed call.
                    scope.invokeOnClose(ResumeLambda(waiter, 25.toByte()))
                    if (waiter.getResult() === suspended) {
                        return suspended
                    }
                } catch (e: Throwable) {
                    failure = e
                }
            }
            // Both the first pass and the resumed pass reach this point, so the block runs once
            // whether the wait succeeded or failed, and any failure is rethrown only after it.
            onClose.invoke()
            if (failure != null) {
                throw failure
            }
            return Unit
        }

        /**
         * Overflow is possible only when both operands share a sign and the sum's sign differs
         * from it. Example: Long.MAX_VALUE plus 1 wraps to Long.MIN_VALUE; a and b share a sign
         * and a xor sum is negative, so the exception is thrown.
         */
        fun checkedAdd(
            a: Long,
            b: Long,
        ): Long {
            val sum = a + b
            if (!(((a xor b) < 0) || ((a xor sum) >= 0))) { // inner condition is true if no overflow
                throw ArithmeticException("overflow: checkedAdd($a, $b)")
            }
            return sum
        }

        /**
         * Remembers a boolean state that starts at false, launches an effect keyed on the source
         * that feeds it, and returns the state so callers can read the current value. The state
         * survives recompositions; only the effect lambda is replaced.
         */
        fun collectActiveState(
            source: ClearableHolder,
            composer: Composer,
            changed: Int,
        ): MutableState<Boolean> {
            val impl = composer as Composer
            var state = impl.rememberedValue()
            val empty = Composer.Empty
            if (state === empty) {
                state = mutableStateOf(false)
                impl.updateRememberedValue(state)
            }
            val activeState = state as MutableState<Boolean>
            // The source counts as changed when the caller's bits say so, meaning (changed and 6)
            // == 4, or when those bits give no verdict and the composer reports a change.
            val invalid = ((changed and 0xe) xor 6) > 4 && impl.changed(source) || (changed and 6) == 4
            var effect = impl.rememberedValue()
            if (invalid || effect === empty) {
                effect = InteractionCollectLambda(source, activeState, null, 1.toByte())
                impl.updateRememberedValue(effect)
            }
            Effects.launchedEffect(impl, effect as BinaryCallback, source)
            return activeState
        }

        /**
         * Builds a continuation that will later run the block on the receiver, without starting
         * it. A block that is itself a continuation base creates its own. Otherwise a lazy wrapper
         * is chosen by whether the completion's context is the empty context.
         */
        fun createUnintercepted(
            block: BinaryCallback,
            receiver: Any?,
            completion: Continuation<Any?>,
        ): Continuation<Any?> {
            if (block is ContinuationBase) {
                return (block as ContinuationBase).create(receiver, completion) as Continuation<Any?>
            }
            val context = completion.context
            if (context === EmptyCoroutineContext) {
                return LazyContinuation(block, receiver, completion)
            }
            return LazyContextContinuation(completion, context, block, receiver)
        }

        /**
         * Logs that the store app is unavailable, rewrites the URI as a web address and opens it
         * with a plain view intent. The amzn scheme maps to one web address carrying the query.
         * Every other scheme uses another address built from the host as a path segment plus the
         * query. Context.startActivity throws ActivityNotFoundException when nothing can open the
         * address.
         */
        fun openAppStore(
            context: Context,
            uri: Uri,
        ) {
            val url: String
            if ("amzn" == uri.scheme) {
                StoreLogger.log("ApsUtils", "Amazon app store unavailable in the device")
                url = StringJoin.concat("https://www.amazon.com/gp/mas/dl/android?", uri.query)
            } else {
                StoreLogger.log("ApsUtils", "App store unavailable in the device")
                url = "https://play.google.com/store/apps/" + uri.host + "?" + uri.query
            }

            val intent = Intent("android.intent.action.VIEW")
            intent.data = Uri.parse(url)
            context.startActivity(intent)
        }

        /**
         * Posts a deferred runnable carrying the activity and the text, with the flag false, to
         * the shared manager.
         */
        fun postTextTask(
            activity: FlipboardActivity,
            text: String,
        ) {
            val deferredRunnable = DeferredRunnable(activity, text, false, 5.toByte())
            AppSessionManager.instance.mainHandler.post(deferredRunnable)
        }

        /**
         * Divides with the requested rounding. It takes the truncated quotient and, when there is
         * a remainder, decides whether to step it one unit away from zero toward the true result.
         * A zero q makes the first division throw ArithmeticException.
         */
        fun divide(
            p: Long,
            q: Long,
            mode: RoundingMode,
        ): Long {
            var quotient = p / q
            val remainder = p - (q * quotient)
            // An exact division needs no rounding in any mode.
            if (remainder == 0L) {
                return quotient
            }

            // 1 when p and q share a sign, else -1
            val sign = ((p xor q) shr 63).toInt() or 1

            when (mode) {
                RoundingMode.UNNECESSARY -> {
                    SharedHelpers.checkRoundingUnnecessary(remainder == 0L)
                    return quotient
                }

                RoundingMode.DOWN -> {
                    return quotient
                }

                // Truncation already matches floor for a non-negative true result; a negative
                // result needs the step. Example: -7 / 2 truncates to -3 with remainder -1 and
                // sign -1, so FLOOR gives -4.
                RoundingMode.FLOOR -> {
                    if (sign >= 0) {
                        return quotient
                    }
                }

                // UP always rounds away from zero, so it falls through to the step.
                RoundingMode.UP -> {
                }

                // CEILING keeps the truncated value for a negative result, so -7 / 2 stays -3, and
                // steps a positive result up.
                RoundingMode.CEILING -> {
                    if (sign <= 0) {
                        return quotient
                    }
                }

                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    val absRemainder = abs(remainder)
                    // Compares the remainder with the part of |q| left after it. Zero means an
                    // exact half, and a negative value means below half. Example: -7 / 2 has |r| =
                    // 1 and |q| - |r| = 1, an exact half, so HALF_DOWN keeps -3, HALF_UP steps to
                    // -4, and HALF_EVEN also steps because -3 is odd.
                    val cmpRemToHalfDivisor = absRemainder - (abs(q) - absRemainder)
                    if (cmpRemToHalfDivisor == 0L) {
                        if (mode != RoundingMode.HALF_UP) {
                            if (mode != RoundingMode.HALF_EVEN || (quotient and 1L) == 0L) {
                                return quotient
                            }
                        }
                    } else if (cmpRemToHalfDivisor <= 0) {
                        return quotient
                    }
                }

                else -> {
                    throw AssertionError()
                }
            }
            // Adding sign moves the quotient one unit toward the exact result: up for a positive
            // one, down for a negative one.
            quotient += sign
            return quotient
        }

        // Walks from one key to the other, taking the largest step available at each key.
        fun findPath(
            np: ModuleHolder,
            from: Int,
            to: Int,
        ): List<Any>? {
            // Equal keys need no steps and yield an empty list rather than null.
            if (from == to) return emptyList()

            var cur = from
            val up = to > from
            val list = ArrayList<Any>()

            while (if (up) cur < to else cur > to) {
                // Each key's entry is a sorted map. Upward searches scan its keys from the
                // largest, downward searches from the smallest, so the first key in range is the
                // longest step that does not pass the target. A key without an entry ends the
                // whole search with null.
                val entry = np.entries[cur]?.let { tree ->
                    if (up) {
                        Pair(tree, tree.descendingKeySet())
                    } else {
                        Pair(tree, tree.keys)
                    }
                } ?: return null

                val targets = entry.first
                var found = false

                for (k in entry.second) {
                    // Upward searches accept keys above the current one up to and including the
                    // target. Downward searches accept keys from the target up to, but not
                    // including, the current one. Example: going from 1 to 4 with keys {2, 3, 5}
                    // at 1, key 5 is skipped and 3 is taken.
                    if (if (up) {
                            k in (cur + 1)..to
                        } else {
                            k in to..<cur
                        }
                    ) {
                        list.add(targets[k]!!)
                        found = true
                        cur = k
                        break
                    }
                }
                // No key in range means the target cannot be reached from here. The result is then
                // null, not a partial list.
                if (!found) return null
            }

            return list
        }

        /**
         * Stores each cost rounded up in intCharCounts, marks in mins every index equal to the
         * smallest rounded cost, and returns that cost. All three arrays must hold at least six
         * entries. Example: costs [1.0, 2.3, 1.0, 4, 4, 4] round to [1, 3, 1, 4, 4, 4]; indexes 0
         * and 2 are marked, and 1 is returned.
         */
        fun findMinimums(
            charCounts: FloatArray,
            intCharCounts: IntArray,
            mins: ByteArray,
        ): Int {
            var index: Int
            Arrays.fill(mins, 0.toByte())
            var min = Int.MAX_VALUE
            index = 0
            while (index < 6) {
                val current = ceil(charCounts[index].toDouble()).toInt()
                intCharCounts[index] = current
                if (min > current) {
                    // A new, smaller minimum clears all earlier marks, so only ties with the final
                    // minimum stay marked.
                    Arrays.fill(mins, 0.toByte())
                    min = current
                }
                if (min == current) {
                    mins[index]++
                }
                index++
            }
            return min
        }

        /**
         * Computes the greatest common divisor of two non-negative numbers by the binary method.
         * Shared factors of two are set aside, both values are made odd, and the larger is
         * repeatedly replaced by the odd part of their difference. When either argument is zero,
         * the other is returned.
         */
        fun gcd(
            a: Long,
            b: Long,
        ): Long {
            var result = a

            SharedHelpers.checkNonNegative(result, "a")
            SharedHelpers.checkNonNegative(b, "b")
            if (result == 0L) {
                return b
            }
            if (b == 0L) {
                return result
            }
            val aTwos = java.lang.Long.numberOfTrailingZeros(result)
            var x = result shr aTwos
            val bTwos = java.lang.Long.numberOfTrailingZeros(b)
            var y = b shr bTwos
            while (x != y) {
                val delta = x - y
                // delta shr 63 is all ones for a negative delta, so minDeltaOrZero is min(delta,
                // 0) without a branch. absDelta is then |delta|, and y becomes the smaller of x
                // and y.
                val minDeltaOrZero = delta shr 63 and delta
                val absDelta = delta - minDeltaOrZero - minDeltaOrZero
                val nextY = y + minDeltaOrZero
                // Example: gcd(12, 18) starts with x = 3 after removing two twos and y = 9 after
                // removing one. A delta of -6 sets y to 3 and x to 6 shr 1 = 3, which ends the
                // loop, and 3 shl min(2, 1) gives 6.
                x = absDelta shr java.lang.Long.numberOfTrailingZeros(absDelta)
                y = nextY
            }
            result = x shl Math.min(aTwos, bTwos)
            return result
        }

        /**
         * Resolves the attribute against the context's theme. When the theme maps it to a
         * resource, the attribute id itself is returned, not the resolved resource id; otherwise
         * the fallback is returned. An attribute that resolves to a plain value with no resource
         * id also yields the fallback.
         */
        fun attrOrDefault(
            context: Context,
            attr: Int,
            fallback: Int,
        ): Int {
            val typedValue = TypedValue()
            context.theme.resolveAttribute(attr, typedValue, true)
            if (typedValue.resourceId != 0) return attr
            return fallback
        }

        /**
         * Packs the four modifier keys into bits: alt 1, ctrl 2, meta 4 and shift 8. Example: alt
         * together with shift gives 9.
         */
        fun metaStateFlags(event: KeyEvent) =
            (if (event.isAltPressed) 1 else 0) or
                (if (event.isCtrlPressed) 2 else 0) or
                (if (event.isMetaPressed) 4 else 0) or
                (if (event.isShiftPressed) 8 else 0)

        /**
         * Acts only when the parser has a "tint" attribute in the Android namespace, and then
         * always reads index 1 of the array. A direct colour value, whose type lies in 28 to 31
         * (the platform's colour integer types), becomes a single-colour list. Any other type is
         * inflated from the referenced resource. An unresolved theme attribute, type 2, is
         * reported and yields null, as does any inflation error.
         */
        fun namedColorStateList(
            array: TypedArray,
            parser: XmlPullParser,
            theme: Resources.Theme?,
        ): ColorStateList? {
            if (hasAttribute(parser, "tint")) {
                val typedValue = TypedValue()
                array.getValue(1, typedValue)
                val type: Int = typedValue.type
                if (type != 2) {
                    if (type in 28..31) {
                        return ColorStateList.valueOf(typedValue.data)
                    } else {
                        val resources = array.resources
                        val resourceId = array.getResourceId(1, 0)
                        val tempValues = ColorListInflater.tempValues
                        try {
                            return ColorListInflater.inflate(
                                resources,
                                resources.getXml(resourceId),
                                theme,
                            )
                        } catch (e: Exception) {
                            Log.e("CSLCompat", "Failed to inflate ColorStateList.", e)
                            return null
                        }
                    }
                } else {
                    AttributeErrors.failResolve(typedValue, "Failed to resolve attribute at index 1: ")
                    return null
                }
            } else {
                return null
            }
        }

        /**
         * Follows the same steps as namedColorStateList, but for any attribute name and index, and
         * it never returns null. A missing attribute, a failed inflation or a null result all give
         * a value with no shader, no colour list and colour 0. Type 2 is not singled out here and
         * goes down the resource path.
         */
        fun namedComplexColor(
            array: TypedArray,
            parser: XmlPullParser,
            theme: Resources.Theme?,
            name: String,
            index: Int,
        ): ComplexColorValue {
            if (hasAttribute(parser, name)) {
                val typedValue = TypedValue()
                array.getValue(index, typedValue)
                val type = typedValue.type

                if (type >= 28 && type <= 31) {
                    return ComplexColorValue(
                        null as Shader?,
                        null as ColorStateList?,
                        typedValue.data,
                    )
                } else {
                    val resources = array.resources
                    val resourceId = array.getResourceId(index, 0)
                    var complexColor: ComplexColorValue?
                    try {
                        complexColor = ComplexColorValue.fromResource(
                            resources,
                            resourceId,
                            theme,
                        )
                    } catch (e: Exception) {
                        Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e)
                        complexColor = null
                    }
                    if (complexColor != null) {
                        return complexColor
                    }
                }
            }

            return ComplexColorValue(
                null as Shader?,
                null as ColorStateList?,
                0,
            )
        }

        /**
         * Returns the manager stored in the view's tag, creating it on first use. The fast path
         * reads the tag without locking. On a miss, the tag is read again while synchronized on
         * the view, so concurrent callers of this method do not each install a manager. A new
         * manager is registered as an attach-state listener before it is stored in the tag.
         */
        fun requestManagerFor(view: View): ViewTargetRequestManager {
            val tag = view.getTag(R.id.coil3_request_manager)
            val existing = tag as? ViewTargetRequestManager
            if (existing == null) {
                synchronized(view) {
                    val currentTag = view.getTag(R.id.coil3_request_manager)
                    var manager = currentTag as? ViewTargetRequestManager
                    if (manager == null) {
                        manager = ViewTargetRequestManager(view)
                        view.addOnAttachStateChangeListener(manager)
                        view.setTag(R.id.coil3_request_manager, manager)
                    }
                    return manager
                }
            }
            return existing
        }

        /**
         * Both helpers pass 1 shl 32 as the unit field, so they produce the same unit type and
         * differ only in the input's numeric type. Example: spFromInt(14) packs the bits of 14f
         * under that unit.
         */
        fun spFromDouble(value: Double): Long = packTextUnit(4294967296L, value.toFloat())

        fun spFromInt(value: Int): Long =
            packTextUnit(4294967296L, value.toFloat())

        /**
         * Checks only whether the attribute is present in the Android resource namespace; its
         * value is not examined.
         */
        fun hasAttribute(
            parser: XmlPullParser,
            name: String,
        ): Boolean =
            parser.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null

        /**
         * Returns the given modifier chained with a new element that wraps the interaction source.
         */
        fun withInteraction(
            modifier: Modifier,
            source: ClearableHolder,
        ): Modifier = modifier.then(InteractionModifier(source))

        /**
         * Always throws. The code is padded to four hex digits, which always suffices because a
         * Char is at most 0xFFFF. Example: a tab, code 9, gives hex "9", padded to "0009".
         */
        fun illegalCharacter(c: Char) {
            val hex = Integer.toHexString(c.code)
            val padded = "0000".substring(0, 4 - hex.length).plus(hex)
            throw IllegalArgumentException("Illegal character: $c (0x$padded)")
        }

        /**
         * Returns the interceptor's wrapped continuation when the argument is a Continuation3 that
         * supplies one. Otherwise, including when intercepted returns null, the original
         * continuation comes back unchanged.
         */
        fun intercepted(continuation: Continuation<Any?>): Continuation<Any?> {
            val impl = continuation as? Continuation3
            if (impl != null) {
                val intercepted = impl.intercepted()
                if (intercepted != null) return intercepted
            }
            return continuation
        }
    }
}
