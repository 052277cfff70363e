/*
 * Reads responses that an OkHttp client already holds in its HTTP cache, without going to the
 * network: a URL the cache does not hold gives null.
 */
package unnamed

import okhttp3.CacheControl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request

object ImageCache {
    /** The session's network client, which keeps what it loads in the app's HTTP cache (ValueFactory kind 0). */
    @JvmField
    val defaultClient: Lazy<OkHttpClient> = lazy { ValueFactory(0.toByte()).invoke() as OkHttpClient }

    /** The cached body and its content type for url, or null when the client's cache lacks it. */
    @JvmStatic
    fun fetch(client: OkHttpClient, url: String): android.util.Pair<ByteArray, MediaType?>? {
        val request = Request.Builder().url(url).cacheControl(CacheControl.FORCE_CACHE).build()
        client.newCall(request).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) return null
            return android.util.Pair(body.bytes(), body.contentType())
        }
    }
}
