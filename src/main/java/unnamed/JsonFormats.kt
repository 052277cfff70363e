/*
 * The app's JSON format for its own payloads (mention links, Branch link properties): unknown keys
 * are skipped, since those payloads carry keys of other parties too.
 */
package unnamed

import kotlinx.serialization.json.Json

object JsonFormats {
    @JvmField
    val json = Json { ignoreUnknownKeys = true }
}
