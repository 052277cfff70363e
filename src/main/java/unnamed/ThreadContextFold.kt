/*
 * Fold operations over a coroutine context's thread-context elements. Kind 21 counts them (or
 * returns the single one), kind 22 finds the first, kind 23 updates each into an ElementList.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class ThreadContextFold(private val kind: Byte) : (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(acc: Any?, element: CoroutineContext.Element): Any? {
        if (element !is ElementConsumer) return acc
        return when (kind.toInt()) {
            21 -> {
                val count = acc as? Int ?: 1
                if (count == 0) element else count + 1
            }
            22 -> acc ?: element
            else -> (acc as ElementList).also { it.append(element, element.update()) }
        }
    }
}
