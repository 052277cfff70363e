/*
 * Bundles unrelated static helpers on the companion object: UTF-8 validation, path-data parsing
 * and drawing, composable-style functions that track changed parameters in a dirty bit mask, item
 * overflow-menu and commentary navigation, wake-lock handling around service starts,
 * system-property reading, binary searches over paragraph spans, a request with a body that
 * follows redirects, and decoding of serialized annotation constants. Most helpers stand alone.
 * The main couplings are parsePathData producing the node arrays that drawSvgPath consumes,
 * findInvalidUtf8 delegating to incompleteUtf8Code and packTwoBytes, and readAnnotation and
 * readConstantValue recursing into each other. startWakefulService and completeWakefulIntent share
 * wakeLock and may only touch it while holding lock.
 */
@file:OptIn(InternalComposeApi::class)

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import com.google.android.gms.stats.WakeLock
import flipboard.app.R
import flipboard.model.ConfigService
import flipboard.toolbox.usage.UsageEvent
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Holds only the two constructor values. The three fragment callbacks have empty bodies, so
 * calling them has no effect. Every other member sits on the companion object and needs no
 * instance.
 */
class CommonUtils(@JvmField val target: Any?, @JvmField val kind: Byte) {

    fun onFragmentAttached(manager: androidx.fragment.app.a0, fragment: androidx.fragment.app.q) {}

    fun onFragmentResumed(manager: androidx.fragment.app.a0, fragment: androidx.fragment.app.q) {}

    fun onFragmentDetached(manager: androidx.fragment.app.a0, fragment: androidx.fragment.app.q) {}

    companion object {
        /**
         * Created lazily by startWakefulService and released by completeWakefulIntent. Both read
         * and write it only while holding lock, and once created it stays non-null.
         */
        @JvmField
        var wakeLock: WakeLock? = null

        const val ZERO = 0

        @JvmField
        val widthTable = FloatArray(128 - 37)

        @JvmField
        val sharedInstance = fl2()

        @JvmField
        val sharedHandle = gg6(26.toByte())

        @JvmField
        val normalClosure = mq(1000)

        init {
            mq(1007)
        }

        @JvmField
        val policyViolation = mq(1008)

        @JvmField
        val protocolError = mq(1002)

        /**
         * Monitor shared by startWakefulService and completeWakefulIntent, so creating, acquiring
         * and releasing wakeLock happens as one step together with setting or clearing the intent
         * marker.
         */
        @JvmField
        val lock = Any()

        /**
         * Returns the index from ml4.v when it is zero or more, so callers never receive -1. A
         * negative result makes the method gather every column name in column order and throw
         * IllegalArgumentException listing them.
         */
        @JvmStatic
        fun getColumnIndexOrThrow(statement: ce8, name: String): Int {
            val index = ml4.v(statement, name)
            if (index >= 0) {
                return index
            }
            // Column names are collected only on the failure path, so a successful lookup does no
            // extra work.
            val columnCount = statement.getColumnCount()
            val list = ArrayList<String>(columnCount)
            for (i in 0 until columnCount) {
                list.add(statement.getColumnName(i))
            }
            val joined = p81.P0(list, null, null, null, null, null, 63)
            throw IllegalArgumentException("Column '$name' does not exist. Available columns: [$joined]")
        }

        /**
         * Prefers the drawable from u0b.u for the attribute's resource id. It falls back to
         * TypedArray.getDrawable, which may itself return null, when the attribute is missing,
         * when the resource id is 0 (the value is not a resource reference), or when u0b.u returns
         * null.
         */
        @JvmStatic
        fun getDrawable(context: Context, array: TypedArray, index: Int): Drawable? {
            if (array.hasValue(index)) {
                val resourceId = array.getResourceId(index, 0)
                if (resourceId != 0) {
                    val drawable = u0b.u(resourceId, context)
                    if (drawable != null) {
                        return drawable
                    }
                }
            }
            return array.getDrawable(index)
        }

        /**
         * Re-indents a JSON object with six spaces per nesting level. Input that is not a JSON
         * object, including a top-level array or malformed text, has its stack trace printed and
         * is returned unchanged.
         */
        @JvmStatic
        fun prettyPrintJson(json: String): String {
            return try {
                // org.json escapes each forward slash as a backslash-slash pair when serializing.
                // The regex, written as \\\\/ in source, matches that pair, so a\/b comes back as
                // a/b.
                JSONObject(json).toString(6).replace(Regex("\\\\/"), "/")
            } catch (e: JSONException) {
                e.printStackTrace()
                json
            }
        }

        /**
         * Returns null both for an absent key and for a key mapped to null. A present value that
         * is not a String makes the cast throw ClassCastException instead of returning null.
         */
        @JvmStatic
        fun getStringValue(key: String, map: Map<*, *>): String? {
            if (map.containsKey(key)) {
                return map[key] as String?
            }
            return null
        }

        /**
         * Zero and one arguments get the fixed Collections results: the empty list and an
         * immutable single-element list. Two or more arguments go to to4. Callers must not modify
         * the zero- or one-item results, since both reject changes.
         */
        @JvmStatic
        fun asList(vararg items: Any?): List<*> {
            if (items.isEmpty()) {
                return Collections.EMPTY_LIST
            }
            if (items.size == 1) {
                return Collections.singletonList(items[0])
            }
            return to4(items)
        }

        /** Packs an incomplete two-byte sequence, or returns -1 if it is malformed. */
        @JvmStatic
        fun packTwoBytes(byte1: Int, byte2: Int): Int {
            // Accepts a lead byte of signed -12 or less and a second byte of -65 or less, the
            // continuation range. Both values are sign-extended ints, so the XOR cancels the
            // shared high bits. Example: -30 and -100 give 0xFFFFFFE2 xor 0xFFFF9C00 = 0x63E2,
            // which is 25570.
            if (byte1 <= -12 && byte2 <= -65) {
                return byte1 xor (byte2 shl 8)
            }
            return -1
        }

        /** State of the incomplete UTF-8 sequence that starts at [index] - 1 and runs to [limit]. */
        @JvmStatic
        fun incompleteUtf8Code(index: Int, bytes: ByteArray, limit: Int): Int {
            val byte1 = bytes[index - 1].toInt()
            // limit - index counts the bytes after the lead. For 0 the lead itself is returned
            // when it is at most -12; for 1 the work goes to packTwoBytes; for 2 three bytes are
            // packed, with the third shifted into bits 16 to 23. A lead above -12, such as -11, or
            // a following byte above -65 yields -1. findInvalidUtf8 calls this with at most two
            // trailing bytes, so any larger count raises AssertionError.
            when (limit - index) {
                0 -> {
                    if (byte1 > -12) {
                        return -1
                    }
                    return byte1
                }
                1 -> return packTwoBytes(byte1, bytes[index].toInt())
                2 -> {
                    val byte2 = bytes[index].toInt()
                    val byte3 = bytes[index + 1].toInt()
                    if (byte1 <= -12 && byte2 <= -65 && byte3 <= -65) {
                        return (byte3 shl 16) xor ((byte2 shl 8) xor byte1)
                    }
                    return -1
                }
                else -> throw AssertionError()
            }
        }

        @JvmStatic
        fun refreshNode(node: rh5) {
            hc8.F(node).E()
        }

        /**
         * Trims every char at or below the space character. A string made only of tabs, newlines
         * or other control chars therefore counts as blank, while non-breaking and other spaces
         * above U+0020 do not.
         */
        @JvmStatic
        fun isNullOrBlank(obj: String?): Boolean {
            return obj == null || obj.trim { it <= ' ' }.isEmpty()
        }

        /**
         * Inspects only the parser's current event and never advances it, so the caller must
         * position the parser first. The name is compared exactly.
         */
        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun isEndTag(parser: XmlPullParser, name: String): Boolean {
            return parser.eventType == XmlPullParser.END_TAG && parser.name == name
        }

        /**
         * True only on API level 34 exactly, and only for a NoSuchMethodError whose message names
         * a constructor of android.media.NotProvisionedException. Any other error type, a null
         * throwable, a null message or any other API level gives false.
         */
        @JvmStatic
        fun isNotProvisionedError(ex: Throwable?): Boolean {
            return Build.VERSION.SDK_INT == 34 && ex is NoSuchMethodError && ex.message != null && ex.message!!
                .contains("Landroid/media/NotProvisionedException;.<init>(")
        }

        /**
         * Same test as isNotProvisionedError, but it matches a constructor of
         * android.media.ResourceBusyException instead.
         */
        @JvmStatic
        fun isResourceBusyError(ex: Throwable?): Boolean {
            return Build.VERSION.SDK_INT == 34 && ex is NoSuchMethodError && ex.message != null && ex.message!!
                .contains("Landroid/media/ResourceBusyException;.<init>(")
        }

        /**
         * Compares the configuration's font scale against 1.3, inclusive. For example, 1.15 gives
         * false while 1.3 and 2.0 give true.
         */
        @JvmStatic
        fun isLargeFontScale(context: Context): Boolean {
            return context.resources.configuration.fontScale >= 1.3f
        }

        /**
         * Like isEndTag, this reads only the current event and never calls next, so repeated calls
         * without advancing the parser give the same answer.
         */
        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun isStartTag(parser: XmlPullParser, name: String): Boolean {
            return parser.eventType == XmlPullParser.START_TAG && parser.name == name
        }

        /**
         * Draw the path based on the input path data.
         */
        @JvmStatic
        fun drawSvgPath(nodes: Array<md7>, path: Path) {
            // current carries the pen state between nodes in six slots: the pen's x and y, the
            // last control point's x and y, and the x and y where the current subpath started. It
            // starts at the origin, so a leading relative command is measured from 0,0.
            val current = FloatArray(6)
            // Starting as 'm' means the first S, s, T or t finds no earlier curve and uses the
            // current point instead of a reflected one.
            var previousCmd = 'm'
            for (node in nodes) {
                val cmd = node.a
                val values = node.b
                var currentX = current[0]
                var currentY = current[1]
                var ctrlPointX = current[2]
                var ctrlPointY = current[3]
                var currentSegmentStartX = current[4]
                var currentSegmentStartY = current[5]
                // incr is how many floats one repeat of the command consumes, so a node holding
                // several groups draws several segments; for example, L with four floats draws two
                // lines. Letters not listed here (L, M, T and their lower-case forms) take pairs.
                val incr = when (cmd) {
                    'A', 'a' -> 7
                    'C', 'c' -> 6
                    'H', 'V', 'h', 'v' -> 1
                    'Q', 'S', 'q', 's' -> 4
                    'Z', 'z' -> {
                        // Z carries no values, so all of its drawing happens here and the loop
                        // below never runs. The stored pen and control point are both reset to the
                        // subpath start, so the next node's relative coordinates are measured from
                        // there.
                        path.close()
                        // Move the pen back to the start of the closed segment.
                        path.moveTo(currentSegmentStartX, currentSegmentStartY)
                        currentX = currentSegmentStartX
                        ctrlPointX = currentX
                        currentY = currentSegmentStartY
                        ctrlPointY = currentY
                        2
                    }
                    else -> 2
                }
                // Each pass handles one group of values, then moves the pen to newX, newY and sets
                // previousCmd. Within one node, a second group of S or T therefore reflects the
                // control point left by the first group.
                var k = 0
                while (k < values.size) {
                    val newX: Float
                    val newY: Float
                    when (cmd) {
                        'A' -> {
                            // Absolute arc. md7.a receives the current point, the end point from
                            // values k+5 and k+6, values k to k+2 unchanged, and the two flags
                            // from values k+3 and k+4, each true when non-zero. Afterwards the
                            // control point is set to the end point.
                            md7.a(
                                path, currentX, currentY, values[k + 5], values[k + 6],
                                values[k], values[k + 1], values[k + 2],
                                values[k + 3] != 0f, values[k + 4] != 0f
                            )
                            newX = values[k + 5]
                            newY = values[k + 6]
                            ctrlPointX = newX
                            ctrlPointY = newY
                        }
                        'C' -> {
                            // The second control point, values k+2 and k+3, is stored because a
                            // following S or s reflects it through the new end point.
                            path.cubicTo(
                                values[k], values[k + 1], values[k + 2], values[k + 3],
                                values[k + 4], values[k + 5]
                            )
                            newX = values[k + 4]
                            newY = values[k + 5]
                            ctrlPointX = values[k + 2]
                            ctrlPointY = values[k + 3]
                        }
                        'H' -> {
                            // A horizontal line keeps the y coordinate. Neither H nor V touches
                            // the stored control point.
                            newY = currentY
                            path.lineTo(values[k], newY)
                            newX = values[k]
                        }
                        'Q' -> {
                            path.quadTo(values[k], values[k + 1], values[k + 2], values[k + 3])
                            ctrlPointX = values[k]
                            ctrlPointY = values[k + 1]
                            newX = values[k + 2]
                            newY = values[k + 3]
                        }
                        'V' -> {
                            newX = currentX
                            path.lineTo(newX, values[k])
                            newY = values[k]
                        }
                        'a' -> {
                            // Relative arc. The end point is made absolute by adding the current
                            // point before the call, while values k to k+2 and the flags pass
                            // through unchanged.
                            md7.a(
                                path, currentX, currentY, values[k + 5] + currentX, values[k + 6] + currentY,
                                values[k], values[k + 1], values[k + 2],
                                values[k + 3] != 0f, values[k + 4] != 0f
                            )
                            newX = currentX + values[k + 5]
                            newY = currentY + values[k + 6]
                            ctrlPointX = newX
                            ctrlPointY = newY
                        }
                        'c' -> {
                            // Path.rCubicTo takes offsets from the current point, but the stored
                            // control point is made absolute so later reflections can work in
                            // absolute terms. Example: current 10,10 with control offset 2,3
                            // stores 12,13.
                            path.rCubicTo(
                                values[k], values[k + 1], values[k + 2], values[k + 3],
                                values[k + 4], values[k + 5]
                            )
                            ctrlPointX = values[k + 2] + currentX
                            ctrlPointY = values[k + 3] + currentY
                            newX = currentX + values[k + 4]
                            newY = currentY + values[k + 5]
                        }
                        'h' -> {
                            path.rLineTo(values[k], 0f)
                            newX = currentX + values[k]
                            newY = currentY
                        }
                        'q' -> {
                            // As with c, the offsets go to Path unchanged while the control point
                            // is stored in absolute form.
                            path.rQuadTo(values[k], values[k + 1], values[k + 2], values[k + 3])
                            ctrlPointX = values[k] + currentX
                            ctrlPointY = values[k + 1] + currentY
                            newX = currentX + values[k + 2]
                            newY = currentY + values[k + 3]
                        }
                        'v' -> {
                            path.rLineTo(0f, values[k])
                            newX = currentX
                            newY = currentY + values[k]
                        }
                        'L' -> {
                            path.lineTo(values[k], values[k + 1])
                            newX = values[k]
                            newY = values[k + 1]
                        }
                        'M' -> {
                            // Only the first pair of an M node starts a new subpath and updates
                            // the subpath start that Z later returns to.
                            newX = values[k]
                            newY = values[k + 1]
                            if (k > 0) {
                                // Further coordinate pairs after a moveto are implicit linetos.
                                path.lineTo(newX, newY)
                            } else {
                                path.moveTo(newX, newY)
                                currentSegmentStartX = newX
                                currentSegmentStartY = newY
                            }
                        }
                        'S' -> {
                            // When the previous command was a cubic (C, c, S or s), the first
                            // control point is the stored one reflected through the current point;
                            // otherwise it is the current point itself. Example: current 10,10
                            // with stored control 6,8 gives 14,12.
                            var reflectiveCtrlPointX = currentX
                            var reflectiveCtrlPointY = currentY
                            if (previousCmd == 'c' || previousCmd == 's' || previousCmd == 'C' || previousCmd == 'S') {
                                reflectiveCtrlPointX = currentX * 2f - ctrlPointX
                                reflectiveCtrlPointY = currentY * 2f - ctrlPointY
                            }
                            path.cubicTo(
                                reflectiveCtrlPointX, reflectiveCtrlPointY,
                                values[k], values[k + 1], values[k + 2], values[k + 3]
                            )
                            ctrlPointX = values[k]
                            ctrlPointY = values[k + 1]
                            newX = values[k + 2]
                            newY = values[k + 3]
                        }
                        'T' -> {
                            // Reflects like S, but over quadratics. Unlike S, the reflected point
                            // itself becomes the stored control point, since T supplies none of
                            // its own, so a chain of T commands keeps reflecting it.
                            var reflectiveCtrlPointX = currentX
                            var reflectiveCtrlPointY = currentY
                            if (previousCmd == 'q' || previousCmd == 't' || previousCmd == 'Q' || previousCmd == 'T') {
                                reflectiveCtrlPointX = currentX * 2f - ctrlPointX
                                reflectiveCtrlPointY = currentY * 2f - ctrlPointY
                            }
                            path.quadTo(reflectiveCtrlPointX, reflectiveCtrlPointY, values[k], values[k + 1])
                            newX = values[k]
                            newY = values[k + 1]
                            ctrlPointX = reflectiveCtrlPointX
                            ctrlPointY = reflectiveCtrlPointY
                        }
                        'l' -> {
                            path.rLineTo(values[k], values[k + 1])
                            newX = currentX + values[k]
                            newY = currentY + values[k + 1]
                        }
                        'm' -> {
                            // newX and newY are absolute here. The first pair moves the pen and
                            // sets the subpath start; later pairs draw relative lines.
                            newX = currentX + values[k]
                            newY = currentY + values[k + 1]
                            if (k > 0) {
                                path.rLineTo(values[k], values[k + 1])
                            } else {
                                path.rMoveTo(values[k], values[k + 1])
                                currentSegmentStartX = newX
                                currentSegmentStartY = newY
                            }
                        }
                        's' -> {
                            // For the relative form the reflected point is written as an offset
                            // from the current point. Example: current 10,10 with stored control
                            // 6,8 gives the offset 4,2. Without a preceding cubic the offset stays
                            // 0,0, which is the current point.
                            var reflectiveCtrlPointX = 0f
                            var reflectiveCtrlPointY = 0f
                            if (previousCmd == 'c' || previousCmd == 's' || previousCmd == 'C' || previousCmd == 'S') {
                                reflectiveCtrlPointX = currentX - ctrlPointX
                                reflectiveCtrlPointY = currentY - ctrlPointY
                            }
                            path.rCubicTo(
                                reflectiveCtrlPointX, reflectiveCtrlPointY,
                                values[k], values[k + 1], values[k + 2], values[k + 3]
                            )
                            ctrlPointX = values[k] + currentX
                            ctrlPointY = values[k + 1] + currentY
                            newX = currentX + values[k + 2]
                            newY = currentY + values[k + 3]
                        }
                        't' -> {
                            // Uses the same relative reflection as s, but the stored control point
                            // is converted back to absolute by adding the current point.
                            var reflectiveCtrlPointX = 0f
                            var reflectiveCtrlPointY = 0f
                            if (previousCmd == 'q' || previousCmd == 't' || previousCmd == 'Q' || previousCmd == 'T') {
                                reflectiveCtrlPointX = currentX - ctrlPointX
                                reflectiveCtrlPointY = currentY - ctrlPointY
                            }
                            path.rQuadTo(reflectiveCtrlPointX, reflectiveCtrlPointY, values[k], values[k + 1])
                            ctrlPointY = reflectiveCtrlPointY + currentY
                            newX = currentX + values[k]
                            newY = currentY + values[k + 1]
                            ctrlPointX = reflectiveCtrlPointX + currentX
                        }
                        else -> {
                            // Unrecognized letters draw nothing and leave the pen where it is,
                            // although their values are still stepped through.
                            newX = currentX
                            newY = currentY
                        }
                    }
                    k += incr
                    currentX = newX
                    currentY = newY
                    previousCmd = cmd
                }
                // The pen state is written back so the next node's relative commands and
                // reflections start from it.
                current[0] = currentX
                current[1] = currentY
                current[2] = ctrlPointX
                current[3] = ctrlPointY
                current[4] = currentSegmentStartX
                current[5] = currentSegmentStartY
                // previousCmd is set even for nodes with no values, such as Z, so a following S or
                // T does not reflect across them.
                previousCmd = node.a
            }
        }

        /**
         * Opens the commentary screen in comments mode. Nothing happens when the context has no
         * section or when sw5.b returns null for this activity, item, section and flags. Otherwise
         * the intent from vg1.a gets the display type, the expand and magazine flags and the nav
         * source as extras. The section and item are passed with the intent to zv4.d and zv4.c,
         * and the activity starts the intent.
         */
        @JvmStatic
        fun openComments(context: ed3, action: fa1) {
            val section = context.b
            if (section != null) {
                val activity = context.a
                val item = action.c
                val navFrom = context.c
                val expandComment = action.a
                val isMagazineComment = action.b
                // Only the ordinal is sent, so reordering ua1's constants changes the value
                // written for each mode.
                val displayType = ua1.COMMENTS
                if (sw5.b(activity, item, section, isMagazineComment, navFrom) != null) {
                    val intent = vg1.a(activity, uo7.Commentary)
                    intent.putExtra("extra_commentary_display_type", displayType.ordinal)
                    intent.putExtra("extra_expand_comment_on_open", expandComment)
                    intent.putExtra("extra_is_magazine_comment", isMagazineComment)
                    zv4.d(intent, section)
                    zv4.c(intent, item)
                    intent.putExtra("extra_nav_from", navFrom)
                    activity.startActivity(intent)
                }
            }
        }

        /**
         * Scans bytes from startIndex up to, but not including, limit. It returns 0 when every
         * sequence is complete and well formed and -1 at the first malformed byte. When the range
         * ends inside a multi-byte sequence it returns a packed state from incompleteUtf8Code
         * instead. Bytes are signed: ASCII is 0 or above, and continuation bytes 0x80 to 0xBF are
         * -128 to -65.
         */
        @JvmStatic
        fun findInvalidUtf8(startIndex: Int, bytes: ByteArray, limit: Int): Int {
            var index = startIndex
            // This fast path skips the ASCII prefix, so a range made only of ASCII returns 0 at
            // the next check.
            while (index < limit && bytes[index] >= 0) {
                index++
            }
            if (index >= limit) {
                return 0  // Legal UTF-8 Byte Sequence.
            }
            while (index < limit) {
                val next = index + 1
                val byte1 = bytes[index].toInt()
                if (byte1 < 0) {
                    // Leads below -32 (0xE0) start two-byte forms. A lead below -62 (0xC2) covers
                    // stray continuation bytes and the overlong leads 0xC0 and 0xC1; it falls
                    // through to -1.
                    if (byte1 < -32) {
                        // Two-byte character
                        if (next >= limit) {
                            // A lone lead at the very end is incomplete rather than invalid, so
                            // the lead itself is returned as the state.
                            return byte1
                        }
                        if (byte1 >= -62) {
                            index += 2
                            if (bytes[next] <= -65) {
                                continue
                            }
                        }
                    } else if (byte1 < -16) {
                        // Three-byte character
                        if (next >= limit - 1) {
                            // Fewer than two bytes follow the lead, so the cut-off sequence is
                            // packed rather than rejected.
                            return incompleteUtf8Code(next, bytes, limit)
                        }
                        val third = index + 2
                        val byte2 = bytes[next].toInt()
                        // This rejects overlong forms and surrogate characters.
                        if (byte2 <= -65 && (byte1 != -32 || byte2 >= -96) && (byte1 != -19 || byte2 < -96)) {
                            // For lead 0xE0 (-32) the second byte must be at least 0xA0 (-96), and
                            // for 0xED (-19) it must be below 0xA0. For example, 0xED 0xA0 0x80 is
                            // rejected.
                            index += 3
                            if (bytes[third] <= -65) {
                                continue
                            }
                        }
                    } else {
                        // Four-byte character
                        if (next >= limit - 2) {
                            return incompleteUtf8Code(next, bytes, limit)
                        }
                        val third = index + 2
                        var byte2 = bytes[next].toInt()
                        if (byte2 <= -65) {
                            // Adding 112 maps second bytes 0x90 to 0xBF onto 0 to 47, and 0x80 to
                            // 0x8F onto -16 to -1. Shifting the lead left by 28 places its low
                            // nibble in bits 28 to 31; leads 0xF8 and above turn negative.
                            byte2 += 112
                            // The sum shifted right by 30 is zero only for leads 0xF0 to 0xF4 with
                            // an allowed second byte: 0xF0 needs 0x90 or more, and 0xF4 needs less
                            // than 0x90. Example: 0xF4 0x90 gives 0 + 2^30, which shifts to 1 and
                            // is rejected.
                            if ((byte2 + (byte1 shl 28)) shr 30 == 0) {
                                val fourth = index + 3
                                if (bytes[third] <= -65) {
                                    index += 4
                                    if (bytes[fourth] <= -65) {
                                        continue
                                    }
                                }
                            }
                        }
                    }
                    // Every failed check in the three multi-byte branches ends here with -1.
                    return -1
                }
                // A non-negative byte inside the main loop is ASCII and advances the index by one.
                index = next
            }
            return 0
        }

        /**
         * Builds the class name with resolveClassName and a list of name and value pairs, which
         * b16.K turns into the argument map. An argument whose value readConstantValue cannot
         * decode is left out instead of failing the whole annotation.
         */
        @JvmStatic
        fun readAnnotation(annotation: gt7, strings: ro6): qc5 {
            val className = resolveClassName(strings, annotation.c)
            val arguments = annotation.d
            val list = r43.x(arguments)
            for (argument in arguments as List<et7>) {
                val value = readConstantValue(argument.d, strings)
                val entry = if (value != null) {
                    ia7(strings.getString(argument.c), value)
                } else {
                    null
                }
                if (entry != null) {
                    list.add(entry)
                }
            }
            val map = b16.K(list)
            return qc5(className, map)
        }

        /**
         * Chooses a value type from the ordinal of the constant's type, looked up in the switch
         * map; a null type gives -1 and therefore null. The numeric field d is narrowed by
         * truncation for byte, short, int and char, so 300 read as a byte becomes 44. Booleans are
         * true for any non-zero d.
         */
        @JvmStatic
        fun readConstantValue(value: dt7, strings: ro6): kd5? {
            val isUnsigned = lk3.U.e(value.F)
            val type = value.c
            val ordinal = if (type != null) cz7.`$SwitchMap$unnamed$ct7`[type.ordinal] else -1
            // When lk3.U.e reports the flag, only the four integral ordinals are accepted, and
            // each produces its own wrapper. Any other type calls ej7.p with a message and yields
            // null.
            if (isUnsigned) {
                when (ordinal) {
                    1 -> return gd5(value.d.toInt().toByte())
                    2 -> return jd5(value.d.toInt().toShort())
                    3 -> return hd5(value.d.toInt())
                    4 -> return id5(value.d)
                    else -> {
                        ej7.p(value.c, "Cannot read value of unsigned type: ")
                        return null
                    }
                }
            }
            return when (ordinal) {
                -1 -> null
                1 -> vc5(value.d.toInt().toByte())
                2 -> ed5(value.d.toInt().toShort())
                3 -> ad5(value.d.toInt())
                4 -> dd5(value.d)
                5 -> wc5(value.d.toInt().toChar())
                6 -> zc5(value.e)
                7 -> xc5(value.f)
                8 -> uc5(value.d != 0L)
                9 -> fd5(strings.getString(value.g))
                // Class literal: with an array dimension of 0 the name alone goes to bd5; a
                // positive count is passed with the name to sc5.
                10 -> {
                    val className = resolveClassName(strings, value.x)
                    val arrayDimensions = value.E
                    if (arrayDimensions == 0) {
                        bd5(className)
                    } else {
                        sc5(className, arrayDimensions)
                    }
                }
                11 -> {
                    val className = resolveClassName(strings, value.x)
                    yc5(className, strings.getString(value.y))
                }
                // Nested annotations and arrays recurse through readAnnotation and this method.
                // Array elements that decode to null are dropped, so the result may be shorter
                // than the serialized list.
                12 -> rc5(readAnnotation(value.C, strings))
                13 -> {
                    val elements = value.D
                    val list = r43.x(elements)
                    for (element in elements as List<dt7>) {
                        val elementValue = readConstantValue(element, strings)
                        if (elementValue != null) {
                            list.add(elementValue)
                        }
                    }
                    tc5(list)
                }
                else -> {
                    // Any ordinal outside the handled set calls c55.k() and yields null.
                    c55.k()
                    null
                }
            }
        }

        /**
         * Only ek is caught and discarded. Every other exception propagates to the caller.
         */
        @JvmStatic
        suspend fun runInScopeQuietly(first: p14, second: d24) {
            try {
                md1.o(p0(first, second, null, 3.toByte()))
            } catch (e: ek) {
            }
        }

        /**
         * From API 26 the call goes straight to k80.n0. On older versions, ju9.D is first cleared
         * through ju9.b(null) when its a field is this view. Then, for empty text, the method
         * calls a() on ju9.E if that also belongs to the view and removes the long-click and hover
         * handlers. For any other text it constructs a ju9 for the view and text.
         */
        @JvmStatic
        fun setTooltipText(view: View, text: CharSequence?) {
            if (Build.VERSION.SDK_INT >= 26) {
                k80.n0(view, text)
                return
            }
            val pending = ju9.D
            if (pending != null && pending.a === view) {
                ju9.b(null)
            }
            // TextUtils.isEmpty treats null and zero-length text alike, so both remove the
            // handlers.
            if (TextUtils.isEmpty(text)) {
                val active = ju9.E
                if (active != null && active.a === view) {
                    active.a()
                }
                view.setOnLongClickListener(null)
                view.isLongClickable = false
                view.setOnHoverListener(null)
                return
            }
            ju9(view, text)
        }

        @JvmStatic
        fun launchAction(context: ed3, action: qx8) {
            ey7.u0(cd9.J(context.a), null, null, lp(context, action, null, 2.toByte()), 3)
        }

        /**
         * Follows the same flow as openComments, but with the flips display type; the
         * expand-comment extra is always false here.
         */
        @JvmStatic
        fun openFlips(context: ed3, action: fa1) {
            val section = context.b
            if (section != null) {
                val activity = context.a
                val item = action.c
                val navFrom = context.c
                val isMagazineComment = action.b
                val displayType = ua1.FLIPS
                if (sw5.b(activity, item, section, isMagazineComment, navFrom) != null) {
                    val intent = vg1.a(activity, uo7.Commentary)
                    intent.putExtra("extra_commentary_display_type", displayType.ordinal)
                    intent.putExtra("extra_expand_comment_on_open", false)
                    intent.putExtra("extra_is_magazine_comment", isMagazineComment)
                    zv4.d(intent, section)
                    zv4.c(intent, item)
                    intent.putExtra("extra_nav_from", navFrom)
                    activity.startActivity(intent)
                }
            }
        }

        /**
         * dirty packs one three-bit slot per parameter: bits 1 to 3 for modifier, 4 to 6 for
         * provider, 7 to 9 for the fixed default content and 10 to 12 for content. A slot the
         * caller left at zero is filled with its higher marker (4, 32, 256, 2048) when the check
         * on h returns true, and with its lower marker (2, 16, 128, 1024) otherwise.
         */
        @JvmStatic
        fun statefulContainer(modifier: Modifier, provider: yv7, content: ComposableLambda, composer: Composer, changed: Int) {
            val defaultContent = u0b.b
            val h = composer
            h.startRestartGroup(-714464401)
            var dirty = if ((changed and 6) == 0) {
                (if (h.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (h.changed(provider)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (h.changedInstance(defaultContent)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (h.changedInstance(content)) 2048 else 1024)
            }
            // 0x493 selects bit 0 and the low marker bit of each slot. The comparison is false
            // only when bit 0 is clear and all four slots hold their lower markers, 2 + 16 + 128 +
            // 1024 = 1170. Example: changed of 0 with all four checks false gives dirty 0x492, so
            // the second argument to h.N is false.
            if (h.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                var remembered = h.rememberedValue()
                // A pb7 is built only when h.K() returns the xh1.a marker; any other result is
                // cast to on6 and used as the state.
                if (remembered === Composer.Empty) {
                    val holder = pb7(null, ica.E)
                    h.updateRememberedValue(holder)
                    remembered = holder
                }
                val state = remembered as MutableState<Any?>
                // Shifting right by 6 moves the default-content slot from bits 7 to 9 into bits 1
                // to 3, where rememberContentState reads it. For example, slot value 256 becomes
                // 4.
                val contentState = rememberContentState(defaultContent, h, (dirty shr 6) and 0xe)
                ComposeHelpers.provide(
                    provider.a(contentState),
                    ComposeHelpers.rememberLambda(274270255, mj0(modifier, state, content, contentState, 0.toByte()), h),
                    h,
                    56
                )
            } else {
                h.skipToGroupEnd()
            }
            val scope = h.endRestartGroup()
            if (scope != null) {
                // The lambda stored here captures the caller's changed value, not dirty.
                scope.updateScope(kn(modifier, provider, content, changed, 3.toByte()))
            }
        }

        /**
         * Same as openFlips, but with the likes display type.
         */
        @JvmStatic
        fun openLikes(context: ed3, action: fa1) {
            val section = context.b
            if (section != null) {
                val activity = context.a
                val item = action.c
                val navFrom = context.c
                val isMagazineComment = action.b
                val displayType = ua1.LIKES
                if (sw5.b(activity, item, section, isMagazineComment, navFrom) != null) {
                    val intent = vg1.a(activity, uo7.Commentary)
                    intent.putExtra("extra_commentary_display_type", displayType.ordinal)
                    intent.putExtra("extra_expand_comment_on_open", false)
                    intent.putExtra("extra_is_magazine_comment", isMagazineComment)
                    zv4.d(intent, section)
                    zv4.c(intent, item)
                    intent.putExtra("extra_nav_from", navFrom)
                    activity.startActivity(intent)
                }
            }
        }

        /**
         * Single-parameter version of the same scheme, but the modifier slot is always ORed with
         * the h.f result, even when changed already fills it. 0x13 selects bits 0, 1 and 4, so the
         * comparison with 18 is false only when bit 0 is clear, bit 1 is set and changed itself
         * carries 16.
         */
        @JvmStatic
        fun simpleLayout(modifier: Modifier, content: ComposableLambda, composer: Composer, changed: Int) {
            val h = composer
            h.startRestartGroup(-1854833411)
            val dirty = (if (h.changed(modifier)) 4 else 2) or changed
            if (h.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                var remembered = h.rememberedValue()
                if (remembered === Composer.Empty) {
                    // The measure policy is the shared ij.k object. It is stored only when h.K()
                    // returns the marker.
                    remembered = ij.k
                    h.updateRememberedValue(remembered)
                }
                val measurePolicy = remembered as MeasurePolicy
                val hashCode = h.compoundKeyHash
                val locals = h.currentCompositionLocalMap
                val materialized = ComposeHelpers.materialize(h, modifier)
                h.startReusableNode()
                // h.S chooses between h.k(zh5.l0) and h.i0(). The br1.K calls that follow then
                // pass the measure policy, locals, hash code and materialized modifier, each with
                // its own gg6 key.
                if (h.inserting) {
                    h.createNode(UiNodes.CONSTRUCTOR)
                } else {
                    h.useNode()
                }
                ComposeHelpers.set(h, NodeSetters.SET_MEASURE_POLICY, measurePolicy)
                ComposeHelpers.set(h, NodeSetters.SET_LOCALS, locals)
                ComposeHelpers.set(h, NodeSetters.SET_KEY_HASH, hashCode)
                ComposeHelpers.reconcile(h)
                ComposeHelpers.set(h, NodeSetters.SET_MODIFIER, materialized)
                content.invoke(h, 6)
                h.endNode()
            } else {
                h.skipToGroupEnd()
            }
            val scope = h.endRestartGroup()
            if (scope != null) {
                scope.updateScope(p09(0.toByte(), changed, modifier, content))
            }
        }

        /**
         * Requires a section on the context; without one nothing happens, not even the usage
         * event. The tap_item_overflow usage event is submitted before i9 is built. The i9.c and
         * i9.b calls then run in a fixed order: service actions, like, show less, pin, flip,
         * share, view on web, copy link, save image, flag, and finally remove and promote to
         * cover. menu.i() runs last.
         */
        @JvmStatic
        fun showItemOverflowMenu(context: ed3, request: rz8) {
            val section = context.b
            if (section != null) {
                val activity = context.a
                val anchor = request.a
                val item = request.e
                val showLike = request.b
                val showFlip = request.c
                val showShare = request.d
                val navFlag = context.d
                n9a.c(
                    UsageEvent.EventCategory.item, UsageEvent.EventAction.tap_item_overflow, section,
                    item, null, -1
                ).submit()
                val menu = i9(activity)
                val title = jz4.c(activity, item, section, "layout_overflow")
                // The title from jz4.c is optional. It is also handed to the show-less action
                // below, possibly as null.
                if (title != null) {
                    menu.f(title)
                }
                // Service entries need four things: the item must come from a third-party service,
                // to3.k0.y().d1 must accept that service, a config must be found in au8.b (or in
                // uy2.a when au8.b is null), and the config must have a non-null display name.
                // Failing any one skips the whole block.
                if (item.isFromThirdPartyService()) {
                    if (to3.k0.y().d1(item.service)) {
                        val service = item.service
                        val services = au8.b
                        val configService = (services ?: uy2.a).get(service) as ConfigService?
                        if (configService != null) {
                            val serviceName = configService.displayName()
                            if (serviceName != null) {
                                // The service label, bookmark state and author link come from the
                                // flip attribution item when one is present, and from the item
                                // itself otherwise.
                                val attributionItem = item.flipAttributionItem ?: item
                                val serviceLabel = to3.d(
                                    attributionItem.service,
                                    attributionItem.activityPubServiceDomain
                                )
                                if (item.isFromActivityPub()) {
                                    val label = activity.getString(
                                        R.string.social_action_boost_on_service_format,
                                        serviceName
                                    )
                                    val icon = u0b.u(R.drawable.ic_boost_thin, activity)
                                    i9.c(menu, label, null, 0, icon, serviceLabel, ty4(activity, section, item), 942)
                                }
                                if (item.isFromActivityPub()) {
                                    val bookmarked = attributionItem.isBookmarked()
                                    val label = activity.getString(
                                        if (bookmarked) R.string.social_action_bookmarked_on_service_format
                                        else R.string.social_action_bookmark_on_service_format,
                                        serviceName
                                    )
                                    val icon = u0b.u(
                                        if (bookmarked) R.drawable.ic_bookmark_filled else R.drawable.ic_bookmark,
                                        activity
                                    )
                                    i9.c(
                                        menu, label, null, 0, icon, serviceLabel,
                                        qg0(attributionItem, bookmarked), 942
                                    )
                                }
                                // The follow entry is offered for both checked services, but only
                                // when the attribution item's findOriginal() result has an author
                                // section link.
                                if (item.isFromBluesky() || item.isFromActivityPub()) {
                                    val authorSectionLink = attributionItem.findOriginal().authorSectionLink
                                    if (authorSectionLink != null) {
                                        val label = activity.getString(
                                            R.string.social_action_follow_user_on_service_format,
                                            authorSectionLink.authorDisplayName, serviceName
                                        )
                                        val icon = u0b.u(2131231060, activity)
                                        i9.c(
                                            menu, label, null, 0, icon, serviceLabel,
                                            kv3(authorSectionLink, item, 12.toByte()), 942
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                if (showLike) {
                    if (item.isLikeableByUser(to3.k0.y())) {
                        val liked = item.isLiked()
                        i9.b(
                            menu, if (liked) R.string.item_was_liked_state else R.string.like_button, 0,
                            if (liked) R.drawable.ic_blnc_heart_filled else R.drawable.ic_blnc_heart,
                            if (liked) android.R.color.transparent else 0, false,
                            zc1(activity, section, item, anchor, 7.toByte()), 974
                        )
                    }
                }
                // Show less and the jz4.i entries are skipped for items that carry a flintAd.
                // Otherwise they need either to3.C() together with section.i1(), or item.canMute,
                // since && binds tighter than ||.
                if (item.flintAd == null) {
                    if (to3.C() && section.i1() || item.canMute) {
                        val showLess = zc1(activity, item, section, title, 8.toByte())
                        i9.b(
                            menu, R.string.show_less_like_this, 0, R.drawable.ic_show_less_like_this, 0, false,
                            showLess, 1006
                        )
                        jz4.i(activity, menu, item, true, ob(item, section, 20.toByte()))
                    }
                }
                // Pin and unpin need the enableVenetiaMagazineAdvancement flag from ek1.a(),
                // section.v1(), section.j1 for the current user's g, and an item that is not
                // promoted. The pinned state selects both the text and the icon.
                if (ek1.a().enableVenetiaMagazineAdvancement && section.v1()) {
                    if (section.j1(to3.k0.y().g) && !item.isPromoted()) {
                        i9.b(
                            menu, if (item.pinned) R.string.item_action_unpin else R.string.item_action_pin, 0,
                            if (item.pinned) R.drawable.ic_blnc_pinned_filled else R.drawable.ic_blnc_pin, 0, false,
                            ty4(item, section, activity), 1006
                        )
                    }
                }
                // Flip and share each need their caller flag and item.canShareUrl(). View on web
                // and flag are passed unconditionally.
                if (showFlip && item.canShareUrl()) {
                    i9.b(
                        menu, R.string.action_sheet_flip_item_into_magazine, 0, R.drawable.ic_blnc_flip, 0, false,
                        zc1(activity, section, item, menu, 6.toByte()), 1006
                    )
                }
                if (showShare && item.canShareUrl()) {
                    i9.b(
                        menu, R.string.share_button, 0, R.drawable.ic_blnc_share, 0, false,
                        br(activity, section, navFlag, item), 1006
                    )
                }
                i9.b(
                    menu, R.string.view_on_web_popover, 0, R.drawable.ic_open_in_new, 0, false,
                    ty4(activity, item, section, 2.toByte()), 1006
                )
                val sourceURL = item.sourceURL
                if (sourceURL != null) {
                    // Copy link is offered only when m5.E returns a non-null string for the source
                    // URL.
                    val link = m5.E(sourceURL) as String?
                    if (link != null) {
                        i9.b(
                            menu, R.string.copy_link_button, 0, R.drawable.ic_link, 0, false,
                            wy4(activity, link, 0.toByte()), 1006
                        )
                    }
                }
                if (nx4.e(item)) {
                    i9.b(
                        menu, R.string.save_image_to_device, 0, 2131231234, 0, false,
                        ty4(activity, item, section, 3.toByte()), 1006
                    )
                }
                i9.b(
                    menu, R.string.flag_inappropriate, 0, R.drawable.ic_report, 0, false,
                    ty4(activity, item, section, 4.toByte()), 1006
                )
                val isOwner = section.j1(to3.k0.y().g)
                val isAuthor = item.isAuthor(to3.k0.y())
                val removalId = kp3.g0(section, item)
                // Removal needs either section ownership or item authorship, plus a non-null id
                // from kp3.g0. Promote to cover additionally requires ownership and an item that
                // is not a status.
                if ((isOwner || isAuthor) && removalId != null) {
                    i9.b(
                        menu,
                        if (section.n1()) R.string.action_sheet_remove_from_group else R.string.action_sheet_remove,
                        0, R.drawable.ic_remove_circle_outline, 0, false,
                        ty4(activity, item, section, 5.toByte()), 1006
                    )
                    if (isOwner && !item.isStatus()) {
                        i9.b(
                            menu, R.string.action_sheet_promote_to_cover, 0, R.drawable.ic_add_photo_alternate, 0,
                            false, kv3(item, section, 11.toByte()), 1006
                        )
                    }
                }
                menu.i()
            }
        }

        /**
         * Slots in dirty: text in bits 1 to 3, modifier in 4 to 6 (always forced to 0x30), factory
         * in 7 to 9, update in 10 to 12, and release in 13 to 15. Each marker is ORed in from the
         * h.f or h.h result whatever changed already holds.
         */
        @JvmStatic
        fun hostedView(
            text: String,
            modifier: Modifier,
            factory: s14,
            update: s14,
            release: s14,
            composer: Composer,
            changed: Int
        ) {
            val h = composer
            h.startRestartGroup(1290593387)
            val dirty = changed or (if (h.changed(text)) 4 else 2) or 0x30 or (if (h.changedInstance(factory)) 256 else 128) or
                (if (h.changedInstance(update)) 2048 else 1024) or (if (h.changedInstance(release)) 16384 else 8192)
            val usedModifier: Modifier
            if (h.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
                // A callback counts as changed when its slot equals its higher marker exactly. In
                // that case a new sb built from factory, update and release replaces the stored
                // one. Example: an update slot holding 2048 forces a rebuild even if factory and
                // release are unchanged.
                val callbacksChanged = (dirty and 0x380) == 256 || (dirty and 0x1c00) == 2048 ||
                    (dirty and 0xe000) == 16384
                var remembered = h.rememberedValue()
                val empty = Composer.Empty
                if (callbacksChanged || remembered === empty) {
                    remembered = sb(factory, update, release)
                    h.updateRememberedValue(remembered)
                }
                val viewFactory = remembered as s14
                // The update object is rebuilt from text only when the text slot equals 4, or when
                // nothing has been stored yet.
                val textChanged = (dirty and 0xe) == 4
                var rememberedUpdate = h.rememberedValue()
                if (textChanged || rememberedUpdate === empty) {
                    rememberedUpdate = uh1(text, 0.toByte())
                    h.updateRememberedValue(rememberedUpdate)
                }
                val viewUpdate = rememberedUpdate as s14
                val defaultModifier: Modifier = Modifier
                ComposeHelpers.androidView(viewFactory, defaultModifier, viewUpdate, h, 48)
                // usedModifier records which modifier this pass used, so the lambda stored in
                // scope.d passes that same value on.
                usedModifier = defaultModifier
            } else {
                h.skipToGroupEnd()
                usedModifier = modifier
            }
            val scope = h.endRestartGroup()
            if (scope != null) {
                scope.updateScope(f22(text, usedModifier, factory, update, release, changed, 1.toByte()))
            }
        }

        /**
         * Uses binary multiples. From 10 of a unit the value is truncated to a whole number, and
         * from 1 of a unit it is shown with one decimal. KB switches to whole numbers only at 100
         * KiB (102400). Examples: 1536 gives 1.5 with KB, 150000 gives 146KB because 150000 / 1024
         * truncates to 146, and 5000000 gives about 4.77 with the MB pattern. Sizes from 1 to 1023
         * and negative sizes print as a bare number with no unit, and 0 gives "0".
         */
        @JvmStatic
        fun formatFileSize(size: Long): String {
            if (size >= 10995116277760L) {
                return tx3.b("%dTB", size / 1099511627776L)
            }
            if (size >= 1099511627776L) {
                return tx3.b("%.1fTB", size / 1.0995116E12f)
            }
            if (size >= 10737418240L) {
                return tx3.b("%dGB", size / 1073741824L)
            }
            if (size >= 1073741824L) {
                return tx3.b("%.1fGB", size / 1.0737418E09f)
            }
            if (size >= 10485760L) {
                return tx3.b("%dMB", size / 1048576L)
            }
            if (size >= 1048576L) {
                return tx3.b("%.1fMB", size / 1.048576E06f)
            }
            if (size >= 102400L) {
                return tx3.b("%dKB", size / 1024L)
            }
            if (size >= 1024L) {
                return tx3.b("%.1fKB", size / 1024.0f)
            }
            if (size == 0L) {
                return "0"
            }
            return tx3.b("%d", size)
        }

        @JvmStatic
        suspend fun animateToTarget(state: tk, target: Any?, velocity: Float) {
            state.b(target, sn6.Default, hk(state, velocity, null))
        }

        /**
         * Marks the intent with the wakeful extra, starts the service, and takes one hold on the
         * shared, reference-counted wake lock for up to 60000 ms; completeWakefulIntent later
         * releases that hold when it sees the marker. An intent that already carried the marker
         * starts without another acquire, so the same intent never holds twice. When startService
         * returns null no hold is taken, but the marker stays set on the intent.
         */
        @JvmStatic
        fun startWakefulService(context: Context, intent: Intent): ComponentName? {
            synchronized(lock) {
                if (wakeLock == null) {
                    wakeLock = WakeLock(
                        context,
                        PowerManager.PARTIAL_WAKE_LOCK,
                        "wake:com.google.firebase.iid.WakeLockHolder"
                    )
                    wakeLock!!.setReferenceCounted(true)
                }
                // The flag is read before the marker is written, so it reflects whether the caller
                // passed an intent that was already marked.
                val hasWakeLockExtra =
                    intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)
                intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true)
                val name = context.startService(intent)
                if (name != null) {
                    if (!hasWakeLockExtra) {
                        wakeLock!!.acquire(60000L)
                    }
                    return name
                } else {
                    return null
                }
            }
        }

        /**
         * contentChanged is true when the content slot (changed and 0xe) is 4, without consulting
         * h. (slot xor 6) > 4 holds for slot 0 and for slots 8 and above; in those cases
         * h.f(content) decides. Slot 2 or 6 gives false.
         */
        @JvmStatic
        fun rememberContentState(content: ComposableLambda, composer: Composer, changed: Int): lj0 {
            val contentChanged =
                (((changed and 0xe) xor 6) > 4 && composer.changed(content)) || (changed and 6) == 4
            val h = composer
            var remembered = h.rememberedValue()
            val empty = Composer.Empty
            if (contentChanged || remembered === empty) {
                // A new lj0 wraps content only when content changed or nothing was stored yet. The
                // s built from the state is likewise rebuilt when h.f(state) is true, and both are
                // then passed to m36.e.
                remembered = lj0(content)
                h.updateRememberedValue(remembered)
            }
            val state = remembered as lj0
            val stateChanged = h.changed(state)
            var rememberedEffect = h.rememberedValue()
            if (stateChanged || rememberedEffect === empty) {
                rememberedEffect = s(state, 14.toByte())
                h.updateRememberedValue(rememberedEffect)
            }
            Effects.disposableEffect(state, rememberedEffect as Function1<*, *>, h)
            return state
        }

        /**
         * Reads the named JVM system property. An absent property, or a SecurityException while
         * reading it, yields default. A value that nd9.p0 parses must lie within min..max
         * inclusive, or an IllegalStateException naming the property, the range and the value is
         * thrown; for example, min 1, max 10 and value 20 throws. Text that nd9.p0 cannot parse
         * leads to c55.o with the message parts, after which 0 is returned rather than default.
         */
        @JvmStatic
        fun getLongSystemProperty(
            default: Long, min: Long, max: Long,
            property: String
        ): Long {
            cj9.a
            var value: String? = null
            try {
                value = System.getProperty(property)
            } catch (e: SecurityException) {
            }
            if (value == null) return default

            val parsed = nd9.p0(value)
            if (parsed != null) {
                if (min <= parsed && parsed <= max) return parsed
                val builder = StringBuilder("System property '")
                builder.append(property)
                builder.append("' should be in range ")
                builder.append(min)
                at1.w(builder, "..", max, ", but is '")
                throw IllegalStateException(builder.append(parsed).append('\'').toString())
            }
            c55.o("System property '", property, "' has unrecognized value '", value)
            return 0L
        }

        /**
         * Upper-cases only the first char, using the default locale, so results can differ with
         * the device locale, as with the dotted and dotless i in Turkish. Example: hello becomes
         * Hello. A null or empty input is returned as it is.
         */
        @JvmStatic
        fun capitalize(text: String?): String? {
            return if (text != null && text.isNotEmpty()) {
                val firstLetter = text.substring(0, 1).uppercase(Locale.getDefault())
                val theRest = text.substring(1)
                firstLetter + theRest
            } else {
                text
            }
        }

        /**
         * The lower bound is always 1, so a property value of 0 or below throws. Bit 8 of flags
         * raises the upper bound from 2097150 to Int.MAX_VALUE. Both bounds fit in an Int, so
         * toInt() on a range-checked result is exact.
         */
        @JvmStatic
        fun getIntSystemProperty(default: Int, flags: Int, property: String): Int {
            val max: Int = if ((flags and 8) != 0) {
                Int.MAX_VALUE
            } else {
                2097150
            }
            return getLongSystemProperty(default.toLong(), 1L, max.toLong(), property).toInt()
        }

        /**
         * Bounds given in either order are swapped first. For example, clamp(5, 10, 0) returns 5
         * and clamp(15, 10, 0) returns 10. Equal bounds also take the swap branch, which changes
         * nothing.
         */
        @JvmStatic
        fun clamp(value: Float, min: Float, max: Float): Float {
            var min = min
            var max = max
            if (!(min < max)) {
                val temp = max
                max = min
                min = temp
            }
            return Math.max(min, Math.min(value, max))
        }

        /**
         * The value returned by hu0.N is kept and handed back to hu0.D in the finally block.
         * suspendCoroutineUninterceptedOrReturn returns as soon as block suspends, so finally runs
         * at that point, before the coroutine resumes, as well as on normal completion or an
         * exception. block receives value and an i89 built from the continuation and context.
         */
        @JvmStatic
        suspend fun runWithThreadContext(context: et1, value: Any?, countOrElement: Any?, block: d24?): Any? {
            val oldValue = hu0.N(context, countOrElement)
            try {
                return suspendCoroutineUninterceptedOrReturn { continuation ->
                    val frame = i89(continuation, context)
                    if (block == null) {
                        w10.O(block, value, frame)
                    } else {
                        block.invoke(value, frame)
                    }
                }
            } finally {
                hu0.D(context, oldValue)
            }
        }

        /** Clamps [value] between zero and [bound], whichever way round they are. */
        @JvmStatic
        fun clamp(value: Int, bound: Int): Int {
            var low = bound
            var high = 0
            // Example: bound 5 gives the range 0..5, so 7 becomes 5. Bound -5 gives -5..0, so 7
            // becomes 0 and -9 becomes -5. Bound 0 pins every value to 0.
            if (low > 0) {
                high = low
                low = 0
            }
            return Math.max(low, Math.min(value, high))
        }

        /**
         * Empties the directory depth first, deleting each subdirectory only after emptying it,
         * but keeps the directory itself. The results of delete() are ignored, so entries that
         * cannot be deleted stay without any signal. A null, missing or non-directory file does
         * nothing.
         */
        @JvmStatic
        fun deleteContents(file: File?) {
            if (file != null && file.exists() && file.isDirectory) {
                for (child in file.listFiles()) {
                    if (child.isDirectory) {
                        deleteContents(child)
                        child.delete()
                    } else {
                        child.delete()
                    }
                }
            }
        }

        /**
         * Releases one hold only when the lock exists and the intent carries the marker set by
         * startWakefulService. The marker is cleared before the release, so completing the same
         * intent object twice releases only once.
         */
        @JvmStatic
        fun completeWakefulIntent(intent: Intent) {
            synchronized(lock) {
                if (wakeLock != null &&
                    intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)
                ) {
                    intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)
                    wakeLock!!.release()
                }
            }
        }

        /**
         * Returns a new array of exactly count floats holding the first min(count, src.size)
         * values, with any extra slots left at 0. For example, a 3-element source with count 5
         * gives the three values followed by 0, 0. A negative count calls ej7.b() and returns
         * null.
         */
        @JvmStatic
        fun copyFloatArray(src: FloatArray, count: Int): FloatArray? {
            if (count >= 0) {
                val length = src.size
                if (length < 0) {
                    throw ArrayIndexOutOfBoundsException()
                }
                val actualCount = Math.min(count, length)
                val result = FloatArray(count)
                System.arraycopy(src, 0, result, 0, actualCount)
                return result
            }
            ej7.b()
            return null
        }

        /**
         * Creates an array of path nodes from the path data string, the same as the "d" string in an svg file.
         */
        @JvmStatic
        fun parsePathData(pathDef: String): Array<md7>? {
            val list = ArrayList<md7>()
            var start = 0
            var end = 1
            // Each pass moves end to the next command letter, so start..end covers one command and
            // its numbers. Example: "M10,20L30-5" yields M with 10, 20 and L with 30, -5.
            while (end < pathDef.length) {
                while (end < pathDef.length) {
                    val c = pathDef[end]
                    // Note that 'e' or 'E' are not valid path commands, but could be
                    // used for floating point numbers' scientific notation.
                    // Therefore, when searching for next command, we should ignore 'e'
                    // and 'E'.
                    if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
                        break
                    }
                    end++
                }
                // Chars at or below space are trimmed, so whitespace around commands is harmless,
                // and an empty chunk adds nothing.
                val ret = pathDef.substring(start, end).trim { it <= ' ' }
                if (ret.isNotEmpty()) {
                    // Z and z never carry numbers, so they get an empty array without any parsing.
                    val values: FloatArray? = if (ret[0] != 'z' && ret[0] != 'Z') {
                        try {
                            // Sized to the chunk length, which is the most numbers the chunk can
                            // hold; copyFloatArray cuts it down to count afterwards.
                            val results = FloatArray(ret.length)
                            val length = ret.length
                            var count = 0
                            // Parsing starts at 1 to skip the command letter.
                            var startPosition = 1
                            while (startPosition < length) {
                                var afterExponent = false
                                var seenDot = false
                                var endOfNumber = false
                                var endWithNegOrDot = false
                                var endPosition = startPosition
                                while (endPosition < ret.length) {
                                    val currentCharacter = ret[endPosition]
                                    // Space and comma both end a number, and startPosition then
                                    // moves past them, so neither becomes part of the next number.
                                    if (currentCharacter == ' ') {
                                        afterExponent = false
                                        endOfNumber = true
                                    } else if (currentCharacter == 'E' || currentCharacter == 'e') {
                                        afterExponent = true
                                    } else {
                                        when (currentCharacter) {
                                            ',' -> {
                                                afterExponent = false
                                                endOfNumber = true
                                            }
                                            // A '-' starts a new number unless it follows the start or an exponent.
                                            '-' -> if (endPosition != startPosition && !afterExponent) {
                                                afterExponent = false
                                                endOfNumber = true
                                                endWithNegOrDot = true
                                            } else {
                                                afterExponent = false
                                            }
                                            // A second '.' starts another number.
                                            '.' -> if (!seenDot) {
                                                afterExponent = false
                                                seenDot = true
                                            } else {
                                                afterExponent = false
                                                endOfNumber = true
                                                endWithNegOrDot = true
                                            }
                                            else -> afterExponent = false
                                        }
                                    }
                                    if (endOfNumber) {
                                        break
                                    }
                                    endPosition++
                                }
                                // When there is nothing to be split, the startPosition and endPosition point to
                                // the same character.
                                if (startPosition < endPosition) {
                                    results[count] = ret.substring(startPosition, endPosition).toFloat()
                                    count++
                                }
                                // When a '-' or a second '.' ends a number, that char begins the
                                // next one, so startPosition stays on it; other separators are
                                // skipped. Examples: "L30-5" splits into 30 and -5, and "l.5.5"
                                // into 0.5 and 0.5. A '-' right after e or E stays inside the
                                // number, as in 1e-3.
                                startPosition = if (endWithNegOrDot) endPosition else endPosition + 1
                            }
                            copyFloatArray(results, count)
                        } catch (e: NumberFormatException) {
                            // One bad number discards the whole path: the error goes to ej7.r and
                            // the method returns null.
                            ej7.r("error in parsing \"$ret\"", e)
                            return null
                        }
                    } else {
                        FloatArray(0)
                    }
                    list.add(md7(ret[0], values))
                }
                start = end
                end++
            }
            // The outer loop exits once end reaches the length, so a single trailing command
            // letter, such as the z of "M0,0z", never became a chunk; it is added here with no
            // values.
            if (end - start == 1 && start < pathDef.length) {
                list.add(md7(pathDef[start], FloatArray(0)))
            }
            return list.toTypedArray()
        }

        /**
         * Walks both strings together. A space is skipped only where the chars differ, and a space
         * in first is skipped before one in second. Other differing chars must match ignoring
         * case. Both strings must be used up, so unmatched trailing spaces make the result false.
         * Example: "a b" and "AB" are equal, while "ab " and "AB" are not.
         */
        @JvmStatic
        fun equalsIgnoringSpacesAndCase(first: String, second: String): Boolean {
            val length = first.length
            val length1 = second.length
            var i = 0
            var j = 0
            while (i < length && j < length1) {
                val nextI = i + 1
                val char1 = first[i]
                val nextJ = j + 1
                val char2 = second[j]
                if (char1 != char2) {
                    if (char1 == ' ') {
                        i = nextI
                        continue
                    }
                    if (char2 != ' ') {
                        if (Character.toLowerCase(char1) != Character.toLowerCase(char2)) {
                            return false
                        }
                        i = nextI
                    }
                } else {
                    i = nextI
                }
                j = nextJ
            }
            return i == length && j == length1
        }

        /**
         * Sends body to url through a ra9 wrapping the factory and follows at most five 307 or 308
         * redirects, using the first Location header. Each attempt's stream is closed in finally,
         * and close errors are ignored. Any failure is rethrown wrapped in x76 along with the
         * first data spec and details from dataSource. That includes a non-redirect mj4, a
         * redirect with no usable Location, and a sixth redirect.
         */
        @JvmStatic
        @Throws(x76::class)
        fun executePost(dataSourceFactory: n72, url: String, body: ByteArray?, requestHeaders: Map<String, String>): w76 {
            val dataSource = ra9(dataSourceFactory)
            val uri = Uri.parse(url)
            a19.x(uri, "The uri must be set.")
            val dataSpec = t72(uri, 2, body, requestHeaders, 0L, -1L, null, 1)
            var currentSpec = dataSpec
            var redirectCount = 0
            try {
                while (true) {
                    val inputStream = r72(dataSource, currentSpec)
                    try {
                        val bytes = tv0.b(inputStream)
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        // The load info is built from the first dataSpec, not the redirected one.
                        // It holds the elapsed time taken after the body was read and the
                        // response's byte count.
                        val loadInfo = sr5(-1L, dataSpec, elapsedRealtime)
                        loadInfo.f = dataSource.c
                        loadInfo.g = dataSource.d
                        loadInfo.d = bytes.size.toLong()
                        val response = m15(bytes)
                        response.c = tr5(loadInfo)
                        return w76(response)
                    } catch (e: mj4) {
                        val responseCode = e.c
                        var redirectUrl: String? = null
                        // Follow temporary and permanent redirects, at most five times.
                        if ((responseCode == 307 || responseCode == 308) && redirectCount < 5) {
                            val headerFields = e.d
                            if (headerFields != null) {
                                // Header values are looked up under the exact key Location, and
                                // only the first value is used. An absent or empty list ends the
                                // chain by rethrowing the caught exception.
                                val locations = headerFields["Location"] as List<*>?
                                if (locations != null && !locations.isEmpty()) {
                                    redirectUrl = locations[0] as String?
                                }
                            }
                        }
                        if (redirectUrl == null) {
                            throw e
                        }
                        redirectCount++
                        val builder = currentSpec.a()
                        builder.a = Uri.parse(redirectUrl)
                        a19.x(builder.a, "The uri must be set.")
                        currentSpec = t72(
                            builder.a, builder.b, builder.c, builder.d, builder.e, builder.f, builder.g,
                            builder.h
                        )
                    } finally {
                        try {
                            inputStream.close()
                        } catch (e: IOException) {
                        }
                    }
                }
            } catch (e: Exception) {
                throw x76(dataSpec, dataSource.c, dataSource.a.d(), dataSource.b, e)
            }
        }

        /**
         * Binary search that treats each na7 as covering the half-open span from b up to c, and
         * returns the index of the span containing index. Example with spans 0..5 and 5..9: index
         * 7 first checks element 0, whose end 5 is not beyond 7, so the search goes right; element
         * 1 contains 7 and 1 is returned. When no span contains index, found is -(insertion point
         * + 1), and that value is returned after ts4.a receives the debug text.
         */
        @JvmStatic
        fun findParagraphIndex(index: Int, list: List<*>): Int {
            val lastEnd = (p81.R0(list) as na7).c
            if (index > (p81.R0(list) as na7).c) {
                ts4.a("Index $index should be less or equal than last line's end $lastEnd")
            }
            var high = list.size - 1
            var low = 0
            var found = 0
            while (true) {
                if (low > high) {
                    found = -(low + 1)
                    break
                }
                found = (low + high) ushr 1
                val paragraph = list[found] as na7
                val comparison = if (paragraph.b > index) {
                    1
                } else if (paragraph.c <= index) {
                    -1
                } else {
                    0
                }
                if (comparison < 0) {
                    low = found + 1
                    continue
                }
                if (comparison <= 0) {
                    break
                }
                high = found - 1
            }
            if (found >= 0 && found < list.size) {
                return found
            }
            val size = list.size
            val paragraphs = jq5.a(list, null, ip5(10.toByte()), 31)
            ts4.a(
                r43.r(found, size, "Found paragraph index ", " should be in range [0, ", ").\nDebug info: index=")
                    .append(index).append(", paragraphs=[").append(paragraphs).append("]").toString()
            )
            return found
        }

        /**
         * Same search over the line spans d up to e, without the checks. A lineIndex outside every
         * span returns -(insertion point + 1); for example, past two paragraphs it gives -3.
         */
        @JvmStatic
        fun findParagraphForLine(lineIndex: Int, list: List<*>): Int {
            var high = list.size - 1
            var low = 0
            while (low <= high) {
                val middle = (low + high) ushr 1
                val paragraph = list[middle] as na7
                val comparison = if (paragraph.d > lineIndex) {
                    1
                } else if (paragraph.e <= lineIndex) {
                    -1
                } else {
                    0
                }
                if (comparison < 0) {
                    low = middle + 1
                    continue
                }
                if (comparison <= 0) {
                    return middle
                }
                high = middle - 1
            }
            return -(low + 1)
        }

        /**
         * Searches the vertical spans f up to g. A y of 0 or less clamps to the first paragraph,
         * and a y at or past the last g clamps to the last one, so only gaps between spans can
         * produce a negative result.
         */
        @JvmStatic
        fun findParagraphAtY(list: ArrayList<*>, y: Float): Int {
            if (y <= 0f) {
                return 0
            }
            if (y >= (p81.R0(list) as na7).g) {
                return list.size - 1
            }
            var high = list.size - 1
            var low = 0
            while (low <= high) {
                val middle = (low + high) ushr 1
                val paragraph = list[middle] as na7
                val comparison = if (paragraph.f > y) {
                    1
                } else if (paragraph.g <= y) {
                    -1
                } else {
                    0
                }
                if (comparison < 0) {
                    low = middle + 1
                    continue
                }
                if (comparison <= 0) {
                    return middle
                }
                high = middle - 1
            }
            return -(low + 1)
        }

        /**
         * Starts at the paragraph holding zp9.f(range) and walks forward until a paragraph's b is
         * at or past zp9.e(range). action.a is called only for paragraphs whose b differs from c,
         * so empty paragraphs are skipped.
         */
        @JvmStatic
        fun forEachParagraphInRange(list: ArrayList<*>, range: Long, action: s14) {
            var index = findParagraphIndex(zp9.f(range), list)
            val size = list.size
            while (index < size) {
                val paragraph = list[index] as na7
                if (paragraph.b >= zp9.e(range)) {
                    break
                }
                if (paragraph.b != paragraph.c) {
                    action.a(paragraph)
                }
                index++
            }
        }

        /**
         * Dispatches on the action's type. rm3 goes to c59.i, with a fixed fallback service string
         * when its service is null. sm3 starts the request from manager.j for the section's toc
         * and subscribes zl6 for the result, with um.f and um.e as the other callbacks. tm3 goes
         * to c59.h, and any other type calls c55.k().
         */
        @JvmStatic
        fun handleNavigation(context: ed3, action: um3) {
            val navFrom = context.c
            val activity = context.a
            if (action is rm3) {
                val service = action.c
                c59.i(
                    context.a, service ?: "flipboard", context.b, action.b, context.c, action.a, context.d,
                    true
                )
                return
            }
            if (action is sm3) {
                val section = action.b
                val manager = to3.k0.p()
                val toc = section.c
                val request = manager.j(activity, toc.remoteid, section.f1(), toc.imageUrl, false, null)
                val onResult = zl6(section, activity, navFrom, 23.toByte())
                val onError = um.f
                val onComplete = um.e
                bp0.y(request.e(onResult, onError, onComplete, onComplete))
                return
            }
            if (action is tm3) {
                c59.h(activity, action.b, context.b, navFrom, null)
                return
            }
            c55.k()
        }

        /**
         * Scales each Float by one million, rounds it, then sorts the scaled values ascending. An
         * entry of exactly -1 is not scaled: it writes Long.MIN_VALUE into the last slot, which
         * the sort excludes, so that value stays at the end. Example: 0.5, -1, 0.25 gives 250000,
         * 500000, Long.MIN_VALUE. An empty list gives a single 0.
         */
        @JvmStatic
        fun toMicrosArray(list: List<*>): LongArray {
            if (list.isEmpty()) {
                return longArrayOf(0L)
            }
            val size = list.size
            val result = LongArray(size)
            var count = 0
            for (i in 0 until size) {
                val value = (list[i] as Float).toDouble()
                if (value == -1.0) {
                    result[size - 1] = Long.MIN_VALUE
                } else {
                    result[count] = Math.round(value * 1E06)
                    count++
                }
            }
            Arrays.sort(result, 0, count)
            return result
        }

        /**
         * For a data-scheme URI, the payload is read through a k72 opened on the spec and stored
         * in request.c; k72 is closed in finally even when reading fails. Any other URI is stored
         * as its string form in request.b, so exactly one of the two fields is set.
         */
        @JvmStatic
        fun describeSource(loader: yr8, dataSpec: t72): fi {
            val request = yr8.j()
            if ("data" == dataSpec.a.scheme) {
                val dataSource = k72(false)
                try {
                    dataSource.a(dataSpec)
                    request.c = bca.s(fv5.I(dataSource))
                } finally {
                    dataSource.close()
                }
                return request
            }
            request.b = dataSpec.a.toString()
            return request
        }

        /**
         * Scans the current tag's attributes in order; the first exact name match wins, and
         * namespaces are not compared. Null means no attribute has that name.
         */
        @JvmStatic
        fun getAttributeValue(parser: XmlPullParser, name: String): String? {
            val attributeCount = parser.attributeCount
            for (i in 0 until attributeCount) {
                if (parser.getAttributeName(i) == name) {
                    return parser.getAttributeValue(i)
                }
            }
            return null
        }

        /**
         * default applies only when the key is absent. A present key whose value is null or not a
         * Boolean makes the cast throw.
         */
        @JvmStatic
        fun getBooleanValue(key: String, map: Map<*, *>, default: Boolean): Boolean {
            if (map.containsKey(key)) {
                return map[key] as Boolean
            }
            return default
        }

        /**
         * Reads the name at index through strings.b and prefixes a dot when strings.a(index) is
         * true; for example, kotlin/Int becomes .kotlin/Int.
         */
        @JvmStatic
        fun resolveClassName(strings: ro6, index: Int): String {
            val name = strings.b(index)
            if (strings.a(index)) {
                return ".$name"
            }
            return name
        }

        /**
         * Same lookup order as getColorStateList, but the TypedArray comes from attributes.c and
         * the fallback is attributes.j(index).
         */
        @JvmStatic
        fun getColorStateListFromWrapper(context: Context, attributes: zl6, index: Int): ColorStateList? {
            val array = attributes.c as TypedArray
            if (array.hasValue(index)) {
                val resourceId = array.getResourceId(index, 0)
                if (resourceId != 0) {
                    val list = jl.q(resourceId, context)
                    if (list != null) {
                        return list
                    }
                }
            }
            return attributes.j(index)
        }

        /**
         * Prefers jl.q for the attribute's resource id. An absent attribute, a resource id of 0 or
         * a null result falls back to TypedArray.getColorStateList.
         */
        @JvmStatic
        fun getColorStateList(context: Context, array: TypedArray, index: Int): ColorStateList? {
            if (array.hasValue(index)) {
                val resourceId = array.getResourceId(index, 0)
                if (resourceId != 0) {
                    val list = jl.q(resourceId, context)
                    if (list != null) {
                        return list
                    }
                }
            }
            return array.getColorStateList(index)
        }
    }
}
