/*
 * The session's recent network requests, oldest first, that issue reports attach.
 */
package unnamed

import java.util.Collections

class RequestLogger {
    val entries: MutableList<Any> = Collections.synchronizedList(ArrayList())
}
