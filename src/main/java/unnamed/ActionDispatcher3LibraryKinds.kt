/*
 * Library code that the original build merged into ActionDispatcher3 (Compose text selection,
 * text classification, link annotations and coroutine start). Left out of the build because it
 * needs the libraries' internals; nothing in the app constructs these kinds.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.textclassifier.TextClassification
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

object ActionDispatcher3LibraryKinds {
    /** Built the link-click kind (5) from a tapped range and a context holder. */
    fun linkClick(scope: LinkScope, receiver: TaggedRange, param: ContextHolder) = ActionDispatcher3(receiver, param, 5)

    fun kind2(receiver: Any?, param: Any?): Any? {
                ClassificationHelper.show(receiver as Context, param as TextClassification)
                return Unit
    }

    fun kind3(receiver: Any?, param: Any?): Any? {
                val selection = receiver as PlaybackOwner
                // Packed width/height of the initial selection. Its high 32 bits are read below as
                // an integer width limit, and a raw 0 disables that limit.
                val initialSelection = ((param as StateValue).value as PackedSize).packed
                val dragPosition = selection.getDragPosition()
                // Packed x/y floats; this value marks an unspecified position
                var packedResult = 9205357640488583168L
                // With no drag position, the result stays unspecified.
                if (dragPosition != null) {
                    val touchPx = dragPosition.bits
                    val text = selection.getText()
                    if (text != null && text.text.length != 0) {
                        val mode = selection.draggingHandle.value as DragState?
                        if (mode != null) {
                            // The dragged handle picks which half of the packed selection range
                            // gives the text offset: the high 32 bits for Player or Controls, the
                            // low 32 bits for AccessibilityService. Any other state fails and
                            // returns null from invoke.
                            val lineLimits = when (mode) {
                                DragState.Player, DragState.Controls -> selection.getSize().selectionRange shr 32
                                DragState.AccessibilityService -> selection.getSize().selectionRange and 0xFFFFFFFFL
                                else -> {
                                    Errors.fail()
                                    return null
                                }
                            }.toInt()
                            val mediaState = selection.mediaState
                            if (mediaState != null) {
                                val layout = mediaState.getCurrentFrame()
                                if (layout != null) {
                                    val currentState = selection.mediaState
                                    if (currentState != null) {
                                        val transformedText = currentState.listener.currentText as StyledText?
                                        if (transformedText != null) {
                                            // The mapped offset is clamped to 0..length of the
                                            // displayed text, so getLineForOffset always receives
                                            // a valid index.
                                            val offset = LayoutUtils.clampIndex(
                                                selection.unscaledAxis.mapOffset(lineLimits),
                                                0,
                                                transformedText.text.length
                                            )
                                            // The high 32 bits of the local position hold the x
                                            // coordinate as float bits.
                                            val touchX = Float.fromBits((layout.toLocalPosition(touchPx) shr 32).toInt())
                                            val lines = layout.lines
                                            val paragraph = lines.paragraph
                                            val line = paragraph.getLineForOffset(offset)
                                            val left = lines.getLineLeft(line)
                                            val right = lines.getLineRight(line)
                                            // Line left and right may come in either order, so
                                            // min/max build the range before clamping the touch x
                                            // into the line.
                                            val x = LayoutUtils.clampFloat(touchX, min(left, right), max(left, right))
                                            // A position is produced only when no width is given,
                                            // or the touch lies within half that width of the
                                            // line. For example, with width 40, touch x 130 and
                                            // line right 100, x becomes 100; the distance of 30 is
                                            // over 20, so the result stays unspecified.
                                            if (PackedSize.equalsRaw(initialSelection, 0L) ||
                                                !(abs(touchX - x) > (initialSelection shr 32).toInt() / 2)
                                            ) {
                                                val top = paragraph.getLineTop(line)
                                                // The y coordinate is the vertical middle of the
                                                // line, halfway between its top and bottom.
                                                val y = (paragraph.getLineBottom(line) - top) / 2.0f + top
                                                // x goes in the high 32 bits and y in the low 32
                                                // bits. Masking y keeps its sign bits from
                                                // overwriting x.
                                                packedResult = (x.toRawBits().toLong() shl 32) or
                                                        (y.toRawBits().toLong() and 0xFFFFFFFFL)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return DegreeTime(packedResult)
    }

    fun kind4(receiver: Any?, param: Any?): Any? {
                val scope = receiver as TaskScope
                val handler = param as ActionHandler3
                // Starts the handler inside the given scope with UNDISPATCHED start mode, wrapped
                // in a SuspendAction.
                CoroutineLauncher.launch(scope, null, StartMode.UNDISPATCHED, SuspendAction(22, null, handler), 1)
                return Unit
    }

    fun kind5(receiver: Any?, param: Any?): Any? {
                var item: TaggedRange = receiver as TaggedRange
                var context: ContextHolder = param as ContextHolder

                var taggedSpan: ContentItem? = item.item as ContentItem?

                if (taggedSpan is UrlAnnotation) {
                    var listener = taggedSpan.action
                    // A listener on the annotation replaces the default browser intent.
                    if (listener != null) {
                        listener.handle(taggedSpan)
                    } else {
                        // A link that cannot be opened is ignored
                        try {
                            val url = taggedSpan.url
                            try {
                                // Opens the URL with ACTION_VIEW. If no activity can handle it,
                                // the ActivityNotFoundException is rethrown as
                                // IllegalArgumentException and swallowed by the outer catch.
                                context.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            } catch (e: ActivityNotFoundException) {
                                throw IllegalArgumentException("Can't open $url.", e)
                            }
                        } catch (e: IllegalArgumentException) {
                        }
                    }
                } else if(taggedSpan is TextSpecWithTitle) {
                    val listener: LinkListener? = taggedSpan.action
                    listener?.handle(taggedSpan)
                }
                return Unit
    }
}
