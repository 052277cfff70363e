/*
 * Library code that the original build merged into GsonHelper (OkHttp header checks and percent-encoding,
 * Compose runtime, Room, kotlin-reflect and tracing internals). Left out of the build because it needs the
 * libraries' internals; nothing in the app calls it.
 */
package unnamed

import android.database.Cursor
import android.os.Binder
import android.os.Build
import android.os.Parcelable
import android.os.Trace
import android.util.Log
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import android.view.View
import android.widget.EditText
import flipboard.app.R
import flipboard.model.Ad
import flipboard.model.FeedItem
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Serializable
import java.io.StringReader
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.math.BigDecimal
import java.math.BigInteger
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext

internal object GsonHelperLibraryCopies {
        // GsonHelper implemented SerializationFactory and held this field; nothing reads either.
        @JvmField
        var typeAdapterRegistry: AdapterRegistry? = null

        @JvmField
        val DEFAULT_MARKER: StateMarker = StateMarker(2.toByte())

        /**
         * Accepts only printable ASCII from '!' (0x21) to '~' (0x7e), so spaces and control
         * characters are rejected. The first bad character throws IllegalArgumentException naming
         * its hex code and index, and an empty name goes to Failures.raise instead.
         */
        @JvmStatic
        fun checkHeaderName(name: String) {
            if (name.length > 0) {
                val length = name.length
                var i = 0
                while (i < length) {
                    val charAt = name[i]
                    if ('!' <= charAt && charAt < '\u007f') {
                        i++
                        continue
                    }
                    val sb = StringBuilder("Unexpected char 0x")
                    val stringFor = charAt.code.toString(16)
                    // Pads a one-digit hex code, so a tab is reported as 0x09 rather than 0x9.
                    sb.append(if (stringFor.length < 2) "0$stringFor" else stringFor)
                    sb.append(" at ")
                    sb.append(i)
                    sb.append(" in header name: ")
                    sb.append(name)
                    throw IllegalArgumentException(sb.toString())
                }
                return
            }
            Failures.raise("name is empty")
        }

        /**
         * Values are looser than names: tab and everything from space to '~' pass, and an empty
         * value passes. For example, "a\nb" fails at index 1 with 0x0a.
         */
        @JvmStatic
        fun checkHeaderValue(value: String, valueType: String) {
            val length = value.length
            for (i in 0 until length) {
                val charAt = value[i]
                if (charAt != '\t' && (' ' > charAt || charAt >= '\u007f')) {
                    val sb = StringBuilder("Unexpected char 0x")
                    val stringFor = charAt.code.toString(16)
                    sb.append(if (stringFor.length < 2) "0$stringFor" else stringFor)
                    sb.append(" at ")
                    sb.append(i)
                    sb.append(" in ")
                    sb.append(valueType)
                    sb.append(" value")
                    // When CharUtils.isSensitive holds for valueType, the offending value is left
                    // out of the message; every other type appends ": " and the full value.
                    sb.append(if (CharUtils.isSensitive(valueType)) "" else ": $value")
                    throw IllegalArgumentException(sb.toString())
                }
            }
        }

        /**
         * On API 29 and up this defers to TraceApi29. Below that it looks up TRACE_TAG_APP and
         * isTagEnabled(long) by reflection once, caches both in the companion fields, and invokes
         * the method statically.
         */
        @JvmStatic
        fun isTracingEnabled(): Boolean {
            if (Build.VERSION.SDK_INT >= 29) {
                return TraceApi29.isEnabled()
            }
            try {
                var method = isTagEnabledMethod
                if (method == null) {
                    traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    method = Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
                    isTagEnabledMethod = method
                }
                val bool = requireNotNull(method).invoke(null, traceTagApp)
                return bool as Boolean
            } catch (e: Exception) {
                // An exception thrown inside isTagEnabled is unwrapped and rethrown, while a
                // failed lookup or access is logged at verbose level and reported as tracing off.
                if (e is InvocationTargetException) {
                    val cause = e.cause
                    if (cause is RuntimeException) {
                        throw cause
                    }
                    Throwables.rethrow(cause)
                    return false
                }
                Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
                return false
            }
        }

        /**
         * True when input[i] is '%' and is followed by two hex digits that both lie before
         * endIndex. For "a%2Fb" at i = 1 with endIndex 5 this is true since 3 < 5; a trailing "%2"
         * gives false.
         */
        @JvmStatic
        fun isPercentEncoded(i: Int, endIndex: Int, input: String): Boolean {
            return i + 2 < endIndex && input[i] == '%' && CharUtils.parseHexDigit(input[i + 1]) != -1 &&
                CharUtils.parseHexDigit(input[i + 2]) != -1
        }

        @JvmStatic
        fun modifierElement(state: ElementState, callback: ElementCallback, options: ElementOptions): LayoutMode {
            return ModifierElement(state, callback, options)
        }

        /**
         * t = 0 gives a and t = 1 gives b; lerpFloat(10, 20, 0.25) is 20*0.25 + 10*0.75 = 12.5. A
         * t outside 0..1 extrapolates.
         */
        @JvmStatic
        fun lerpFloat(a: Float, b: Float, t: Float): Float {
            return (b * t) + (a * (1.0f - t))
        }

        /**
         * The fraction comes first and the scaled difference is rounded before adding a, so
         * lerpInt(0.5f, 0, 5) rounds 2.5 up to 3 and returns 3.
         */
        @JvmStatic
        fun lerpInt(start: Float, a: Int, b: Int): Int {
            return (Math.round((b - a).toDouble() * start) + a).toInt()
        }

        /**
         * Decodes percent escapes between i and i2, with i3 as a bit mask. Bit 1 forces the start
         * to 0, bit 2 forces the end to str.length, and unless bit 4 is set a '+' decodes to a
         * space. When nothing in range needs decoding, the plain substring is returned and no
         * buffer is allocated.
         */
        @JvmStatic
        fun decodeUrlComponent(i: Int, i2: Int, i3: Int, str: String): String {
            var i = i
            var i2 = i2
            if ((i3 and 1) != 0) {
                i = 0
            }
            if ((i3 and 2) != 0) {
                i2 = str.length
            }
            val z = (i3 and 4) == 0
            var i4 = i
            while (i4 < i2) {
                val charAt = str[i4]
                if (charAt != '%' && (charAt != '+' || !z)) {
                    i4++
                    continue
                }
                // At the first character that needs decoding, the untouched prefix is copied once
                // and the rest is processed code point by code point.
                val buffer = Utf8Buffer()
                buffer.writeUtf8Range(i, i4, str)
                while (i4 < i2) {
                    val codePointAt = str.codePointAt(i4)
                    // A '%' is decoded only when two valid hex digits follow inside the range.
                    // "a%41" becomes "aA", while a lone '%' or "%zz" falls through and is copied
                    // literally.
                    if (codePointAt == 37 && i4 + 2 < i2) {
                        val charAt2 = CharUtils.parseHexDigit(str[i4 + 1])
                        val charAt3 = CharUtils.parseHexDigit(str[i4 + 2])
                        if (charAt2 != -1 && charAt3 != -1) {
                            // Writes the raw byte, so a sequence such as %C3%A9 rebuilds one
                            // two-byte UTF-8 character when the buffer is read back.
                            buffer.writeByte((charAt2 shl 4) + charAt3)
                            // Skips the '%' (char count 1) plus its two hex digits.
                            i4 = Character.charCount(codePointAt) + i4 + 2
                            continue
                        }
                    } else if (codePointAt == 43 && z) {
                        buffer.writeByte(32)
                        i4++
                        continue
                    }
                    buffer.writeUtf8CodePoint(codePointAt)
                    i4 += Character.charCount(codePointAt)
                }
                return buffer.readUtf8()
            }
            return str.substring(i, i2)
        }

        /**
         * Chooses where block runs. An open, driver-based database that supports connections hands
         * block straight to useConnection. Otherwise block runs under withContext in the
         * database's scope, joined with any transaction context already on the caller's coroutine,
         * so nested calls stay on that transaction's context.
         */
        @JvmStatic
        suspend fun runWithDatabaseContext(
            db: RoomDatabaseBase,
            readOnly: Boolean,
            inTransaction: Boolean,
            block: DatabaseBlock
        ): Any? {
            if (db.isDriverBased() && db.isDriverOpen() && db.supportsConnections()) {
                return db.useConnection(readOnly, ConnectionBlock(block, db, inTransaction, readOnly))
            }
            // A TransactionContextElement in the caller's context marks an enclosing transaction.
            val element = coroutineContext[TransactionContextElement.KEY]
            val transactionContext: CoroutineContext? = element?.context
            // For a driver-based database with no enclosing transaction, db.transactionContext is
            // used only when inTransaction is true.
            val context: CoroutineContext = if (db.isDriverBased()) {
                if (transactionContext != null) {
                    db.coroutineScope.coroutineContext + transactionContext
                } else if (inTransaction) {
                    db.transactionContext
                } else {
                    db.coroutineScope.coroutineContext
                }
            } else {
                // Non-driver databases always use the scope's context, adding the enclosing
                // transaction's context when there is one.
                db.coroutineScope.coroutineContext + (transactionContext ?: EmptyCoroutineContext)
            }
            return withContext(context, ContextBlock(block, db, readOnly, inTransaction))
        }

        /**
         * Looks the key up in the map and falls back to the key's default holder when it is
         * absent, then reads that holder against the same map.
         */
        @JvmStatic
        fun readLocal(map: LocalMap, key: LocalKey): Any? {
            val o = map.get(key)
            return ((o ?: key.defaultHolder()) as ValueHolder).read(map)
        }

        /**
         * Splits a read-only copy of the buffer into tagged entries. For each entry with id 5
         * whose payload starts with tag 4, it writes 31 into the original buffer at the entry
         * data's position. A BufferUnderflowException while reading the tag skips the entry.
         */
        @JvmStatic
        fun maskEntries(buffer: ByteBuffer, keepPrefixed: Boolean) {
            outer@ for (entry in EntryParser.splitEntries(buffer.asReadOnlyBuffer()) as ArrayList<TaggedEntry>) {
                val id = entry.id
                val data = entry.data
                if (id != 5) {
                    continue
                }
                var i = 0
                val isType5 = id == 5
                val readOnly = try {
                    Guards.check(isType5)
                    val view = data.asReadOnlyBuffer()
                    if (EntryParser.readTag(view) != 4) {
                        continue
                    }
                    view
                } catch (e: BufferUnderflowException) {
                    continue
                }
                // With keepPrefixed set, payloads of at least six bytes are compared with
                // METADATA_PREFIX at absolute indices, so the view's position does not move. A
                // full match continues the outer loop; the first mismatch falls through to the
                // write.
                if (keepPrefixed && readOnly.remaining() >= 6) {
                    val position = readOnly.position()
                    while (true) {
                        if (i >= 6) {
                            continue@outer
                        }
                        if (readOnly.get(position + i) != METADATA_PREFIX[i]) {
                            break
                        }
                        i++
                    }
                }
                buffer.put(data.position(), 31.toByte())
            }
        }

        /**
         * Passes 6 as pinnedItemTag's change flags, so that call treats the modifier's change bits
         * as already supplied and only asks whether viewState changed. On restart the scope reruns
         * through PreviewRecomposer with the same modifier and flags.
         */
        @JvmStatic
        fun pinnedItemTagPreview(modifier: LayoutMode, composer: ComposeHost, i: Int) {
            val hVar = composer as ComposeContext
            hVar.startRestartGroup(1787013665)
            if (hVar.shouldExecute(i and 1, (i and 3) != 2)) {
                pinnedItemTag(modifier, TagViewState(R.color.surface_primary, R.color.text_primary), hVar, 6, 0)
            } else {
                hVar.skipToGroupEnd()
            }
            val r = hVar.endRestartGroup()
            if (r != null) {
                r.updateBlock = PreviewRecomposer(modifier, i, 1.toByte())
            }
        }

        /**
         * Emits a box node drawn with the background color and, inside it, a row node holding a
         * pin icon at size 14 and the pinned label, both tinted with the text color. Bit 1 of i2
         * means the modifier was defaulted and is replaced by EmptyModifier. When the caller
         * supplied no change bits in i, the composer is asked whether modifier and viewState
         * changed, which decides whether the body can be skipped.
         */
        @JvmStatic
        fun pinnedItemTag(modifier: LayoutMode, viewState: TagViewState, composer: ComposeHost, i: Int, i2: Int) {
            val hVar = composer as ComposeContext
            hVar.startRestartGroup(-428804214)
            val i3 = i2 and 1
            var flags: Int
            var modifier1: LayoutMode
            if (i3 != 0) {
                flags = i or 6
                modifier1 = modifier
            } else if ((i and 6) == 0) {
                modifier1 = modifier
                flags = (if (hVar.changed(modifier)) 4 else 2) or i
            } else {
                modifier1 = modifier
                flags = i
            }
            if ((i and 48) == 0) {
                // Example: i = 0, i2 = 0, an unchanged modifier and a changed viewState give flags
                // 2 or 32 = 34. Since 34 and 19 is 2, not 18, the body runs; with both unchanged,
                // flags is 18 and the body may be skipped.
                flags = flags or if (hVar.changed(viewState)) 32 else 16
            }
            if (hVar.shouldExecute(flags and 1, (flags and 19) != 18)) {
                val empty = EmptyModifier.INSTANCE
                if (i3 != 0) {
                    modifier1 = empty
                }
                val h2 = RxActions.colorResource(hVar, viewState.backgroundColorResId)
                val h3 = RxActions.colorResource(hVar, viewState.textColorResId)
                val modifier2 = ModifierSupport.background(modifier1, h2, ModifierSupport.defaultShape)
                val measurePolicy = BoxLayouts.boxMeasurePolicy(Alignments.boxDefault, false)
                val hashInt = java.lang.Long.hashCode(hVar.compoundKeyHash)
                val currentCompositionLocalMap = hVar.currentLocalMap()
                val mergedModifier = ComposeModifiers.materialize(hVar, modifier2)
                // A node is created while the composer is inserting and reused on later passes.
                // The same setters then update its measure policy, local map, key hash and
                // modifier, and the row node below repeats this order.
                hVar.startReusableNode()
                val inserting = hVar.inserting
                val factory = NodeFactories.nodeConstructor
                if (inserting) {
                    hVar.createNode(factory)
                } else {
                    hVar.useNode()
                }
                val setMeasurePolicy = ComposableActions.setMeasurePolicy
                StringUtils2.update(hVar, setMeasurePolicy, measurePolicy)
                val setLocalMap = ComposableActions.setLocalMap
                StringUtils2.update(hVar, setLocalMap, currentCompositionLocalMap)
                val keyHash: Int = hashInt
                val setKeyHash = ComposableActions.setCompositeKeyHash
                StringUtils2.update(hVar, setKeyHash, keyHash)
                StringUtils2.reconcile(hVar)
                val setModifier = ComposableActions.setModifier
                StringUtils2.update(hVar, setModifier, mergedModifier)
                val modifier3 = DialogFactory.padding(empty, 4.0f)
                val measurePolicy2 =
                    RowLayouts.rowMeasurePolicy(Arrangements.defaultArrangement, Alignments.rowVertical, hVar, 48)
                val hashInt2 = java.lang.Long.hashCode(hVar.compoundKeyHash)
                val currentCompositionLocalMap2 = hVar.currentLocalMap()
                val mergedModifier2 = ComposeModifiers.materialize(hVar, modifier3)
                hVar.startReusableNode()
                if (hVar.inserting) {
                    hVar.createNode(factory)
                } else {
                    hVar.useNode()
                }
                StringUtils2.update(hVar, setMeasurePolicy, measurePolicy2)
                StringUtils2.update(hVar, setLocalMap, currentCompositionLocalMap2)
                Outlines.applyKeyHash(hashInt2, hVar, setKeyHash, hVar)
                StringUtils2.update(hVar, setModifier, mergedModifier2)
                hVar.startReplaceGroup(756529204)
                Image2.icon(
                    Logger3.painterResource(R.drawable.ic_blnc_pin_filled, hVar, 0), null,
                    SizeModifiers.size(empty, 14.0f), h3, hVar, 440, 0
                )
                hVar.endGroup(false)
                // Upper-casing with Locale.ROOT keeps the label independent of the device
                // language, for example the Turkish dotted i.
                val upperCase = DialogFactory.stringResource(hVar, R.string.item_tag_pinned).uppercase(Locale.ROOT)
                TextDisplay.text(
                    upperCase, DialogFactory.paddingDefaults(empty, 2.0f, 0.0f, 4.0f, 0.0f, 10), h3, 0L, null, 0L,
                    null, 0L, 0, false, 0, 0, TextStyles.DEFAULT, hVar, 0, 0, 65528
                )
                // The two endGroup(true) calls close the row node and then the box node, in the
                // reverse order of their startReusableNode calls.
                hVar.endGroup(true)
                hVar.endGroup(true)
            } else {
                hVar.skipToGroupEnd()
            }
            val r = hVar.endRestartGroup()
            if (r != null) {
                // The restart block captures modifier1, which is EmptyModifier when the default
                // was used, so a restart reproduces the same arguments.
                r.updateBlock = ComposableBlock(modifier1, viewState, i, i2)
            }
        }

        /**
         * Returns the cached descriptor for key, or one built by DescriptorFactory on a miss;
         * nothing in this method writes the new descriptor back into the cache.
         */
        @JvmStatic
        fun descriptorFor(key: DescriptorKey): Descriptor {
            val descriptor = DescriptorRegistry.cache.get(key) as Descriptor?
            if (descriptor == null) {
                return DescriptorFactory.create(key)
            }
            return descriptor
        }

        /**
         * Adds whichever of the four page-scroll accessibility actions the node's semantics
         * define, each with its own label. Nodes that ModifierSupport.isEligible rejects are
         * skipped, as are nodes whose kind code is 8.
         */
        @JvmStatic
        fun addPageActions(info: NodeInfoWrapper, node: SemanticsNodeRef) {
            val config = node.config
            val entries = config.entries
            val key = SemanticsKeys.kind
            val o = config.entries.get(key)
            val kind = o as KindValue?
            if (ModifierSupport.isEligible(node) && (kind == null || kind.code != 8)) {
                val up = entries.get(PageActions.pageUp) as ActionValue?
                if (up != null) {
                    info.addAction(ActionEntry(android.R.id.accessibilityActionPageUp, up.label))
                }
                val down = entries.get(PageActions.pageDown) as ActionValue?
                if (down != null) {
                    info.addAction(ActionEntry(android.R.id.accessibilityActionPageDown, down.label))
                }
                val left = entries.get(PageActions.pageLeft) as ActionValue?
                if (left != null) {
                    info.addAction(ActionEntry(android.R.id.accessibilityActionPageLeft, left.label))
                }
                val right = entries.get(PageActions.pageRight) as ActionValue?
                if (right != null) {
                    info.addAction(ActionEntry(android.R.id.accessibilityActionPageRight, right.label))
                }
            }
        }

        /**
         * Builds a new map from the provisions, keeping each one only when it is forced or parent
         * does not already provide its local. The holder comes from the provision and the holder
         * previously stored in previous for that local, which is null on first use.
         */
        @JvmStatic
        fun mergeLocals(inputs: Array<LocalProvision>, parent: LocalMap, previous: LocalMap): LocalMap {
            val builder = LocalMapBuilder(LocalMap.EMPTY)
            for (provision in inputs) {
                val local = provision.local
                if (provision.forced || !parent.containsKey(local)) {
                    builder.put(local, local.updatedHolder(provision, previous.get(local) as ValueHolder?))
                }
            }
            return builder.build()
        }

        /**
         * Compiles only because ComposeErrors.fail returns Nothing, leaving no path that reaches
         * the end of the function.
         */
        @JvmStatic
        fun requireComposition(composition: CompositionRef?): CompositionRef {
            if (composition != null) {
                return composition
            }
            ComposeErrors.fail("Inconsistent composition")
        }

        /**
         * Trace.beginSection accepts at most 127 characters, so a 200-character label keeps only
         * its first 127.
         */
        @JvmStatic
        fun beginTraceSection(label: String) {
            Trace.beginSection(if (label.length > 127) label.substring(0, 127) else label)
        }

        /**
         * A StateHolder qualifies when its policy is one of the three listed and its inner value
         * is null or, checked recursively, qualifies. Any other value qualifies when it is an
         * instance of a SAVEABLE_TYPES class, except a FunctionObject that is also Serializable,
         * which is rejected first. A null obj returns false, since isInstance(null) is false.
         */
        @JvmStatic
        fun canBeSaved(obj: Any?): Boolean {
            if (obj !is StateHolder) {
                if (obj is FunctionObject && obj is Serializable) {
                    return false
                }
                for (i in 0 until 7) {
                    if (SAVEABLE_TYPES[i].isInstance(obj)) {
                        return true
                    }
                }
                return false
            }
            if (obj.policy() !== EqualityPolicy.DEFAULT && obj.policy() !== IdentityPolicy.INSTANCE &&
                obj.policy() !== AlwaysChangedPolicy.INSTANCE
            ) {
                return false
            }
            val inner = obj.value
            if (inner != null) {
                return canBeSaved(inner)
            }
            return true
        }

        /**
         * Unpacks a defaults mask. Bits 1 and 2 widen the range to the whole string and bit 8
         * clears alreadyEncoded. Bits 0x10, 0x20 and 0x40 clear strict, plus handling and Unicode
         * passthrough, which otherwise default to true. The 128 passed on sets none of the bits
         * percentEncodeImpl tests, so these values arrive unchanged.
         */
        @JvmStatic
        fun percentEncode(i: Int, i1: Int, i2: Int, str: String, str2: String, z: Boolean): String {
            val start = if ((i2 and 1) != 0) 0 else i
            val end = if ((i2 and 2) != 0) str.length else i1
            val alreadyEncoded = if ((i2 and 8) != 0) false else z
            val strict = (i2 and 0x10) == 0
            val plusIsSpace = (i2 and 0x20) == 0
            val unicodeAllowed = (i2 and 0x40) == 0
            return percentEncodeImpl(str, start, end, str2, alreadyEncoded, strict, plusIsSpace, unicodeAllowed, 128)
        }

        /**
         * Returns str[start, end) unchanged when every code point may stay; otherwise it copies
         * the allowed prefix and encodes the rest. A code point stays when it is printable (32 or
         * above, not 127) and ASCII unless Unicode is allowed. It must also not be in str2, not be
         * '%' unless alreadyEncoded (and strict) permits it, and not be '+' when z2 is set.
         * Anything else becomes its UTF-8 bytes as %XX, so 'é' becomes %C3%A9.
         */
        @JvmStatic
        fun percentEncodeImpl(
            str: String,
            input: Int,
            endIndex: Int,
            str2: String,
            z: Boolean,
            z1: Boolean,
            z2: Boolean,
            z3: Boolean,
            mask: Int
        ): String {
            var start = input
            var end = endIndex
            var alreadyEncoded = z
            var strict = z1
            var unicodeAllowed = false
            if ((mask and 1) != 0) {
                start = 0
            }
            if ((mask and 2) != 0) {
                end = str.length
            }
            if ((mask and 8) != 0) {
                alreadyEncoded = false
            }
            if ((mask and 0x10) != 0) {
                strict = false
            }
            if ((mask and 0x40) == 0) {
                unicodeAllowed = z3
            }
            var i = start
            while (i < end) {
                val codePointAt = str.codePointAt(i)
                if (codePointAt >= 32 && codePointAt != 127 && (codePointAt < 128 || unicodeAllowed) &&
                    !StringUtils.hasChar(str2, codePointAt.toChar()) &&
                    (codePointAt != 37 || alreadyEncoded && (!strict || isPercentEncoded(i, end, str))) &&
                    (codePointAt != 43 || !z2)
                ) {
                    i += Character.charCount(codePointAt)
                    continue
                }
                val result = Utf8Buffer()
                result.writeUtf8Range(start, i, str)
                var encoded: Utf8Buffer? = null
                while (i < end) {
                    val i2 = str.codePointAt(i)
                    // With alreadyEncoded set, tab, line feed, form feed and carriage return are
                    // dropped from the output rather than encoded.
                    if (!alreadyEncoded || i2 != 9 && i2 != 10 && i2 != 12 && i2 != 13) {
                        var plus = "+"
                        // Only when str2 is that exact set object is a space written as '+';
                        // otherwise a space that is in str2 is encoded as %20.
                        if (i2 == 32 && str2 === " !\"#\$&'()+,/:;<=>?@[\\]^`{|}~") {
                            result.writeUtf8("+")
                        } else if (i2 == 43 && z2) {
                            if (!alreadyEncoded) {
                                plus = "%2B"
                            }
                            result.writeUtf8(plus)
                        } else if (i2 >= 32 && i2 != 127 && (i2 < 128 || unicodeAllowed) &&
                            !StringUtils.hasChar(str2, i2.toChar()) &&
                            (i2 != 37 || alreadyEncoded && (!strict || isPercentEncoded(i, end, str)))
                        ) {
                            result.writeUtf8CodePoint(i2)
                        } else {
                            if (encoded == null) {
                                encoded = Utf8Buffer()
                            }
                            encoded.writeUtf8CodePoint(i2)
                            // Each UTF-8 byte of the code point is written as '%' plus two hex
                            // digits, and reading the reused buffer leaves it empty for the next
                            // code point.
                            while (!encoded.exhausted()) {
                                val byte = encoded.readByte().toInt()
                                result.writeByte(37)
                                result.writeByte(HEX_DIGITS[((byte and 0xff) shr 4) and 0xf].code)
                                result.writeByte(HEX_DIGITS[byte and 0xf].code)
                            }
                        }
                    }
                    i += Character.charCount(i2)
                }
                return result.readUtf8()
            }
            return str.substring(start, end)
        }

        /**
         * Passes only when both are positive. Otherwise (3, -1) raises the message naming both
         * values, while (0, 0) raises the size-only message because the two are equal.
         */
        @JvmStatic
        fun checkSizeAndStep(size: Int, step: Int) {
            if (size > 0 && step > 0) {
                return
            }
            Failures.raiseInvalid(
                if (size != step) "Both size $size and step $step must be greater than zero."
                else "size $size must be greater than zero."
            )
        }

        /**
         * Copies every name and value into a fresh builder, so edits to the builder do not touch
         * req.
         */
        @JvmStatic
        fun newHeaderBuilder(req: HeaderList): HeaderBuilder {
            val result = HeaderBuilder(0.toByte())
            result.namesAndValues.addAll(Arrays.asList(*req.namesAndValues))
            return result
        }

        @JvmStatic
        fun headerValue(req: HeaderList, i: Int): String =
            req.namesAndValues.getOrNull(i * 2 + 1) ?: throw IndexOutOfBoundsException("value[$i]")

        @JvmStatic
        fun wrapView(view: View): ViewHandle {
            val wrapper = ViewWrapper(view)
            val source = ViewSource(wrapper, 3.toByte())
            return ViewHandle(source)
        }
        /**
         * Appends the name and the trimmed value as two consecutive entries. Names are not
         * validated here, and repeated names are kept as separate headers.
         */
        @JvmStatic
        fun addHeader(builder: HeaderBuilder, name: String, value: String) {
            val list = builder.namesAndValues
            list.add(name)
            list.add(StringUtils.trim(value).toString())
        }

        /**
         * toTypedArray copies the list, so later builder changes do not affect the returned
         * HeaderList.
         */
        @JvmStatic
        fun buildHeaders(builder: HeaderBuilder): HeaderList {
            return HeaderList(builder.namesAndValues.toTypedArray())
        }

        /**
         * Header i keeps its name at index 2i and its value at 2i + 1. Header 1 reads index 2, and
         * a negative or too-large i throws IndexOutOfBoundsException naming it.
         */
        @JvmStatic
        fun headerName(req: HeaderList, i: Int): String =
            req.namesAndValues.getOrNull(i * 2) ?: throw IndexOutOfBoundsException("name[$i]")

}
