/*
 * Library code that the original build merged into CommonUtils: androidx vector path parsing and drawing,
 * kotlin-reflect annotation decoding, media3 data-source helpers, Compose text paragraph lookups and runtime
 * internals, Room's cursor helper, appcompat tooltip and tint helpers, the coroutines thread-context helper.
 * Left out of the build because it needs the libraries' internals; nothing in the app calls it.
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

object CommonUtilsLibraryCopies {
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

        @JvmStatic
        fun refreshNode(node: rh5) {
            hc8.F(node).E()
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

        @JvmStatic
        suspend fun animateToTarget(state: tk, target: Any?, velocity: Float) {
            state.b(target, sn6.Default, hk(state, velocity, null))
        }
}
