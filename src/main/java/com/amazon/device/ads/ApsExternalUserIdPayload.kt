/*
 * Builds an outgoing request payload from external user IDs and checks source names against a
 * block list, reading both from the two injected sources on every call, with nothing cached. build
 * returns an empty map when the ID list is null or empty, or when no entries were collected.
 * Otherwise it returns a one-entry map under "user" holding {"ext":{"eids":[...]}} and records a
 * metric. isBlocked does not depend on build and only reads the block list.
 */
package com.amazon.device.ads

import java.util.Collections
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.LogCategory
import unnamed.LogLevel
import unnamed.MetricsLogger
import unnamed.SdkLogger

internal class ApsExternalUserIdPayload(
    private val externalIdsSource: ExternalIdsSource,
    private val blockListSource: BlockListSource,
) {
    fun interface ExternalIdsSource {
        /** @return A list of external IDs, or null if none is provided. */
        fun get(): List<Any?>?
    }

    fun interface BlockListSource {
        fun getRawBlockList(): String?
    }

    fun build(): Map<String, Any> {
        val externalIds = externalIdsSource.get()
        if (externalIds.isNullOrEmpty()) {
            // No external IDs to forward.
            return emptyMap()
        }

        try {
            val eids = JSONArray()
            for (eid in externalIds) {
                if (eid == null) continue

                eids.put(eid)
            }

            // No eids collected, no need to construct a payload.
            if (eids.length() == 0) {
                return emptyMap()
            }

            val payload = JSONObject()
                .put("ext", JSONObject().put("eids", eids))

            // The metric value is the collected count as a string; for example, three entries
            // record "3".
            MetricsLogger.record(
                null,
                METRIC_FORWARDED_EVENT,
                eids.length().toString(),
            )

            return Collections.singletonMap("user", payload)
        } catch (e: JSONException) {
            // A JSONException raised while assembling the payload is logged and falls through to
            // the empty map below, so it never reaches the caller.
            SdkLogger.log(LogLevel.ERROR, LogCategory.EXCEPTION, ERROR_BUILD_PAYLOAD, e)
        }

        return emptyMap()
    }

    /**
     * Returns true only when source is non-null and equals an element of the raw block list read
     * as a JSON array. A null source, a null list, malformed JSON or no match all give false; for
     * example, list ["a","b"] with source "b" returns true.
     */
    internal fun isBlocked(source: String?): Boolean {
        if (source != null) {
            val rawBlockList = blockListSource.getRawBlockList()
            if (rawBlockList != null) {
                try {
                    val blockArray = JSONArray(rawBlockList)
                    val length = blockArray.length()
                    for (i in 0 until length) {
                        val block = blockArray.optString(i)
                        if (block == source) {
                            return true
                        }
                    }
                } catch (ignored: JSONException) {
                }
            }
        }
        return false
    }

    companion object {
        private const val ERROR_BUILD_PAYLOAD = "Failed to build external user IDs payload"
        private const val METRIC_FORWARDED_EVENT = "ForwardedUserExternalIdEvent"
    }
}
