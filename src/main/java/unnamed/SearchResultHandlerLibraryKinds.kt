/*
 * Code that the original build merged into SearchResultHandler: kotlinx-serialization's JSON path
 * stack (variant 0), a shared handler-thread handle (1), a record store entry (2), an image
 * loader's result (3), a stream segment (5), and a search-results consumer (4) whose view model
 * and events exist nowhere in the app. Left out of the build because it needs the libraries'
 * internals; nothing in the app constructs these variants. The original class comment follows.
 */
/*
 * Packs several unrelated roles into one class, chosen by the constructor that sets variant, with
 * primary, secondary, tertiary and number reused differently in each role. As a path stack
 * (variant 0), secondary holds the element array, tertiary the matching index array and number the
 * top position; pathString reads them and grow enlarges them. As a shared handle (variant 1),
 * primary is the lock and number a reference count lowered by release. As the search consumer
 * (variant 4), accept buffers found posts in primary and pushes rows into the SearchViewModel in
 * secondary at section number.
 */
package unnamed

import android.graphics.Bitmap
import android.os.HandlerThread
import flipboard.model.toValidItem
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import java.util.Collections
class SearchResultHandlerLibraryKinds : ItemConsumer {

    // Selects which of the roles below this instance plays; the other fields are read according to it.
    @JvmField
    var variant: Byte

    @JvmField
    val primary: Any?

    @JvmField
    var secondary: Any?

    @JvmField
    var tertiary: Any?

    @JvmField
    var number: Int

    /**
     * Exactly one of bitmap and source must be non-null, otherwise AssertionError; a null
     * loadedFrom also fails, before any of the remaining fields are set.
     */
    constructor(bitmap: Bitmap?, source: ImageSource?, loadedFrom: LoadOrigin?, orientation: Int) {
        variant = 3
        if ((bitmap != null) == (source != null)) {
            throw AssertionError()
        }
        secondary = bitmap
        tertiary = source
        if (loadedFrom == null) {
            Failures.nullValue("loadedFrom == null")
            throw NullPointerException()
        }
        primary = loadedFrom
        number = orientation
    }

    constructor(store: RecordStore?, key: String?, value: String?, number: Int) {
        variant = 2
        secondary = store
        primary = key
        tertiary = value
        this.number = number
    }

    /**
     * Starts an empty stack with eight slots, every index -1 and number -1, so pathString walks
     * zero entries and returns just "$".
     */
    constructor(source: PathSource?) {
        variant = 0
        primary = source
        secondary = arrayOfNulls<Any>(8)
        val indices = IntArray(8)
        for (i in 0 until 8) {
            indices[i] = -1
        }
        tertiary = indices
        number = -1
    }

    constructor() {
        variant = 1
        primary = Any()
        secondary = null
        tertiary = null
        number = 0
    }

    /**
     * Passes a null bitmap, so source is required to satisfy the one-of check in the four-argument
     * constructor.
     */
    constructor(source: ImageSource?, loadedFrom: LoadOrigin?) : this(
        null,
        source ?: run {
            Failures.nullValue("source == null")
            throw NullPointerException()
        },
        loadedFrom,
        0
    )

    constructor(items: ArrayList<*>?, model: SearchViewModel?, index: Int, section: Section?) {
        variant = 4
        primary = items
        secondary = model
        number = index
        tertiary = section
    }

    constructor(number: Int, segment: StreamSegment?, data: SegmentData?, key: SegmentKey?) {
        variant = 5
        primary = key
        this.number = number
        secondary = segment
        tertiary = data
    }

    // Builds a "$"-rooted path from the element stack and their recorded indices.
    fun pathString(): String {
        // number is the top position, so number + 1 entries are walked. Example: a class
        // descriptor at index 1 named "items", then a list descriptor at index 3, gives
        // "$.items[3]"; a plain key "k" adds "['k']".
        val builder = StringBuilder("\$")
        val depth = number + 1
        for (i in 0 until depth) {
            val element = (secondary as Array<Any?>)[i]
            if (element is SerialDescriptor) {
                val isList = element.kind == StructureKind.LIST
                val indices = tertiary as IntArray
                if (isList) {
                    // A list entry whose index is still -1 adds nothing; other descriptors skip
                    // any negative index.
                    if (indices[i] != -1) {
                        builder.append("[")
                        builder.append((tertiary as IntArray)[i])
                        builder.append("]")
                    }
                } else {
                    val index = indices[i]
                    if (index >= 0) {
                        builder.append(".")
                        builder.append(element.getElementName(index))
                    }
                }
            } else if (element === DebugInfoDisabled.MARKER) {
                builder.append("[<debug info disabled>]")
            } else if (element !== PathTombstone.MARKER) {
                builder.append("['")
                builder.append(element)
                builder.append("']")
            }
        }
        return builder.toString()
    }

    /**
     * The buffer in primary is emptied only by SearchReset, so each page-done or completed event
     * rebuilds rows from every post found since the last reset.
     */
    override fun accept(o: Any?) {
        val event = o as SearchEvent
        val index = number
        val model = secondary as SearchViewModel
        val results = model.results
        val items = primary as ArrayList<PostRequest>
        if (event is SearchReset) {
            items.clear()
            return
        }
        if (event is SearchItemFound) {
            val validItem = event.item.toValidItem()
            if (validItem is PostRequest) {
                items.add(validItem)
                return
            }
        } else if (event is SearchPageDone || event is SearchCompleted) {
            val list: List<Any> =
                if ((results.sections[index] as List<*>).getOrNull(0) is SearchLoadingItem && items.isEmpty()) {
                    listOf(NoResultsItem())
                } else {
                    val section = tertiary as Section
                    items.map { FetchingItem(section, it) }
                }
            model.replaceItems(index, (results.sections[index] as List<*>).size - 1, list)
            val finished = event is SearchCompleted
            // reachedEnd is true only for SearchCompleted with an empty buffer; a page-done event
            // resets it to false.
            model.reachedEnd = finished && items.isEmpty()
            val type = if (event.isLoadMore) "more_article_request" else "article_search"
            val elapsed = System.currentTimeMillis() - model.searchStartTime
            // The last argument is 0 when the search completed and 1 when more pages may follow.
            SearchUsageLogger.logSearchResults(
                model.currentQuery(),
                model.searchSource,
                items.size,
                type,
                0,
                "main_search",
                elapsed,
                if (finished) 0 else 1
            )
            return
        }
    }

    /**
     * Maps number to a limit: 2 gives 2048, 3 gives 512, anything else 0.
     */
    fun byteLimit(): Int {
        val number = this.number
        if (number != 2) {
            if (number != 3) {
                return 0
            }
            return 512
        }
        return 2048
    }

    fun release() {
        // The lock in primary keeps the decrement and thread shutdown atomic; checkState rejects a
        // release when the count is already zero.
        synchronized(primary!!) {
            Checks.checkState(number > 0)
            if (--number == 0) {
                // Only the release that reaches zero quits the thread and drops both references.
                val thread = tertiary as HandlerThread?
                if (thread != null) {
                    thread.quit()
                    tertiary = null
                    secondary = null
                }
            }
        }
    }

    fun grow() {
        // Capacity becomes twice number. Example: number 8 gives 16 slots; the first 8 indices are
        // copied from the old array and the rest stay -1.
        val size = number * 2
        secondary = (secondary as Array<Any?>).copyOf(size)
        val indices = IntArray(size)
        for (i in 0 until size) {
            indices[i] = -1
        }
        (tertiary as IntArray).copyInto(indices)
        tertiary = indices
    }

    override fun toString(): String {
        when (variant.toInt()) {
            0 -> return pathString()
            else -> return super.toString()
        }
    }
}
