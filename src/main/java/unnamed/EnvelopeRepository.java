/*
 * Keeps one cached identity envelope per process in property delegates: a primary ID, an optional
 * second ID, the email that produced it and two timestamps. updateCachedEnvelopes decides whether
 * to reuse the cache, refresh it with the current ID, or request a new envelope from a hash of the
 * email. Both network paths go through requestEnvelopes, which builds the query from consent
 * values and counts failures. toEnvelopes parses the JSON, and storeEnvelopeFields picks out the
 * IDs and stamps the refresh time.
 */
package unnamed;

import kotlin.reflect.KProperty;

import android.util.Log;

import com.flipboard.liveramp.AtsEnvelope;
import com.flipboard.liveramp.AtsEnvelopeResponse;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.List;

import kotlinx.serialization.KSerializer;

public final class EnvelopeRepository {
    public static final EnvelopeRepository instance = new EnvelopeRepository();
    /**
     * Counts failures shared by all calls. requestEnvelopes stops sending once this reaches 3 and
     * resets it to 0 on a successful response.
     */
    public static int requestFailures;
    /**
     * Metadata passed to every delegate get and set. Indices 0 to 4 (email, ID, second ID,
     * createdAt, lastRefreshTime) must stay in this order, because the rest of the class addresses
     * them by position.
     */
    public static final kotlin.reflect.KProperty[] properties = {
        new ReflectiveProperty(EnvelopeRepository.class, "lastEmailUsed", "getLastEmailUsed()Ljava/lang/String;", 0),
        new ReflectiveProperty(EnvelopeRepository.class, "envelopeId", "getEnvelopeId()Ljava/lang/String;", 0),
        new ReflectiveProperty(EnvelopeRepository.class, "googleEnvelopeId", "getGoogleEnvelopeId()Ljava/lang/String;", 0),
        new ReflectiveProperty(EnvelopeRepository.class, "createdAt", "getCreatedAt()J", 0),
        new ReflectiveProperty(EnvelopeRepository.class, "lastRefreshTime", "getLastRefreshTime()J", 0)};
    public static final PropertyDelegate lastEmailUsedProperty;
    public static final PropertyDelegate envelopeIdProperty;
    public static final PropertyDelegate googleEnvelopeIdProperty;
    public static final PropertyDelegate createdAtProperty;
    public static final PropertyDelegate lastRefreshTimeProperty;
    /**
     * 1000*60*60*24*15 = 1,296,000,000 ms, which is fifteen days and still below the int limit of
     * 2,147,483,647.
     */
    public static final int envelopeTtlMillis = 1_000 * 60 * 60 * 24 * 15;
    public static final int refreshIntervalMillis = 1_000 * 60 * 15;
    public static final DebugLogger logger = new DebugLogger("liveramp");
    public static final kotlinx.coroutines.sync.Mutex lock;

    static {
        lastEmailUsedProperty = new PropertyDelegate(new ProviderFactory3((byte) 24));
        envelopeIdProperty = new PropertyDelegate(new ProviderFactory3((byte) 25));
        googleEnvelopeIdProperty = new PropertyDelegate(new ProviderFactory3((byte) 26));
        createdAtProperty = new PropertyDelegate(new ProviderFactory3((byte) 27));
        lastRefreshTimeProperty = new PropertyDelegate(new ProviderFactory3((byte) 28));
        lock = kotlinx.coroutines.sync.MutexKt.Mutex(false);
    }

    /**
     * Suppose an ID was created 16 days ago: the TTL check clears it and the method falls through
     * to a new request. If it was created 2 days ago and refreshed 10 minutes ago, the method
     * returns at once. If it was refreshed 20 minutes ago, the method sends a refresh and falls
     * through only if that refresh stores nothing.
     */
    public final void updateCachedEnvelopes(String emailOriginal) throws IOException, NoSuchAlgorithmException {
        var envelopeId = getEnvelopeId();
        var now = System.currentTimeMillis();
        if (envelopeId != null) {
            // Age is measured from createdAt. Only a new envelope sets createdAt, so refreshes
            // never extend the fifteen-day lifetime.
            if ((now - ((Number) createdAtProperty.getValue(this, properties[3])).longValue()) > envelopeTtlMillis) {
                if (DebugLogger.enabled) {
                    Log.d(logger.tag, "[updateCachedEnvelopes] cached envelope has outlived its TTL");
                }
                clearCachedEnvelope();
            } else {
                if ((now - ((Number) lastRefreshTimeProperty.getValue(this, properties[4])).longValue()) <= refreshIntervalMillis) {
                    if (DebugLogger.enabled) {
                        Log.d(logger.tag, "[updateCachedEnvelopes] using cached envelope ID: ".concat(envelopeId));
                    }
                    return;
                }
                // The cached ID itself is sent as the identity value. storeEnvelopeFields returns
                // false for a null list, so an opt-out, the failure limit or a bad response all
                // lead to the new-request path below.
                if (storeEnvelopeFields(requestEnvelopes(19, "https://api.rlcdn.com/api/identity/v2/envelope/refresh", envelopeId))) {
                    if (DebugLogger.enabled) {
                        StringUtils2.logConcat("[updateCachedEnvelopes] refreshed envelope ID: ", instance.getEnvelopeId(), logger.tag);
                    }
                    return;
                }
                if (DebugLogger.enabled) {
                    Log.d(logger.tag, "[updateCachedEnvelopes] refresh failed, requesting a new envelope");
                }
            }
        }
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] bytes = emailOriginal.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        byte[] hash = digest.digest(bytes);
        // Only the SHA-256 digest of the email, formatted by hashTitleFields, goes into the
        // request.
        var values = requestEnvelopes(4, "https://api.rlcdn.com/api/identity/v2/envelope", kotlin.collections.ArraysKt.joinToString(hash, "", "", "", -1, "...", (kotlin.jvm.functions.Function1<Byte, CharSequence>) b -> String.format("%02x", b)));
        if (storeEnvelopeFields(values)) {
            // The email and creation time are written only after storing succeeds, so a failed
            // request leaves the earlier email in place.
            lastEmailUsedProperty.setValue(this, properties[0], emailOriginal);
            createdAtProperty.setValue(this, properties[3], System.currentTimeMillis());
            if (DebugLogger.enabled) {
                StringUtils2.logConcat("[updateCachedEnvelopes] retrieved envelope ID: ", instance.getEnvelopeId(), logger.tag);
            }
        } else if (DebugLogger.enabled) {
            Log.d(logger.tag, "[updateCachedEnvelopes] no envelope available");
        }
    }

    /**
     * Returns null without sending anything on a US opt-out or once the failure limit is reached.
     * Also returns null after a non-success status, a null body or an IOException. Otherwise
     * returns whatever toEnvelopes yields, which may itself be null.
     */
    public static List<AtsEnvelope> requestEnvelopes(int identityType, String envelopeApiUrl, String identityValue) {
        if (ConsentManager.isUsSaleOptOut()) {
            if (DebugLogger.enabled) {
                Log.d(logger.tag, "[requestEnvelopes] US sale opt-out, not requesting");
            }
            return null;
        }

        // Only a successful response resets the counter, and nothing is sent once it reaches 3. So
        // three failures without a success in between stop every later call while the class stays
        // loaded.
        if (requestFailures < 3) {
            okhttp3.HttpUrl.Builder parser = new okhttp3.HttpUrl.Builder();
            parser = okhttp3.HttpUrl.get(envelopeApiUrl).newBuilder();
            okhttp3.HttpUrl.Builder url = parser.build().newBuilder();
            url.addQueryParameter("pid", "PARTNER_ID");
            url.addQueryParameter("it", String.valueOf(identityType));
            url.addQueryParameter("iv", identityValue);
            url.addQueryParameter("atype", "2");

            // Each consent value is added only when present. The TCF string adds two parameters,
            // while the GPP string and section ID are added independently of each other.
            var tcfConsentString = ConsentManager.getStringValue("IABTCF_TCString");
            if (tcfConsentString != null) {
                url.addQueryParameter("ct", "4");
                url.addQueryParameter("cv", tcfConsentString);
            }
            var gppString = ConsentManager.getStringValue("IABGPP_HDR_GppString");
            if (gppString != null) {
                url.addQueryParameter("gpp", gppString);
            }
            var gppSectionId = ConsentManager.getStringValue("IABGPP_GppSID");
            if (gppSectionId != null) {
                url.addQueryParameter("gpp_sid", gppSectionId);
            }

            okhttp3.HttpUrl requestUrl = url.build();
            okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
            requestBuilder.url(requestUrl);
            requestBuilder.header("origin", "https://app.example");
            requestBuilder.header("accept", "application/json");
            var request = requestBuilder.build();

            try {
                okhttp3.OkHttpClient httpClient = AppSessionManager.instance.getSyncManager().httpClient;
                okhttp3.Response response = httpClient.newCall(request).execute();
                List<AtsEnvelope> result;
                try {
                    String responseBody = (String) ViewUtils2.nullIfBlank(response.body().string());
                    if (response.isSuccessful() && responseBody != null) {
                        requestFailures = 0;
                        // The counter is reset before parsing, so a body that fails to parse does
                        // not count as a failure.
                        result = toEnvelopes(responseBody);
                    } else {
                        if (DebugLogger.enabled) {
                            Log.d(logger.tag, "[requestEnvelopes] no envelope, response code: " + response.code());
                        }
                        requestFailures++;
                        result = null;
                    }
                } catch (Throwable e) {
                    // An exception while reading closes the response through closeFinally and is
                    // then rethrown. A rethrown IOException reaches the outer handler and counts
                    // as a failure.
                    kotlin.io.CloseableKt.closeFinally(response, e);
                    throw e;
                }
                response.close();
                return result;
            } catch (IOException e) {
                if (DebugLogger.enabled) {
                    StringUtils2.logConcat("[requestEnvelopes] failed, error: ", e.getMessage(), logger.tag);
                }
                requestFailures++;
                return null;
            }
        }

        if (DebugLogger.enabled) {
            Log.d(logger.tag, "[requestEnvelopes] request failed 3 times already, not trying again");
        }
        return null;
    }

    /**
     * Only ArgumentFailure becomes null here; other exceptions from decoding propagate to the
     * caller.
     */
    public static List<AtsEnvelope> toEnvelopes(String json) {
        try {
            return ((AtsEnvelopeResponse) JsonFormats.json.decodeFromString((KSerializer) AtsEnvelopeResponse.Companion.serializer(), json)).envelopes;
        } catch (ArgumentFailure e) {
            if (DebugLogger.enabled) {
                Log.d(logger.tag, "[toEnvelopes] failed to parse " + json + ", error: " + e.getMessage());
            }
            return null;
        }
    }

    /**
     * Returns true only when the list holds a type-19 entry with a non-blank value. On false
     * nothing is written, so earlier cached values survive.
     */
    public final boolean storeEnvelopeFields(List<AtsEnvelope> list) {
        if (list == null) {
            return false;
        }

        // The first matching entry wins. For entries [27 "b", 19 "a", 19 "c"], the ID becomes "a"
        // and the second ID becomes "b".
        AtsEnvelope first = null;
        Iterator<AtsEnvelope> iterator = list.iterator();
        while (iterator.hasNext()) {
            AtsEnvelope candidate = iterator.next();
            if (candidate.type == 19) {
                first = candidate;
                break;
            }
        }

        if (first == null || first.value == null) {
            return false;
        }
        String envelopeId = (String) ViewUtils2.nullIfBlank(first.value);
        if (envelopeId == null) {
            return false;
        }
        envelopeIdProperty.setValue(this, properties[1], envelopeId);

        AtsEnvelope second = null;
        Iterator<AtsEnvelope> secondIterator = list.iterator();
        while (secondIterator.hasNext()) {
            AtsEnvelope candidate = secondIterator.next();
            if (candidate.type == 27) {
                second = candidate;
                break;
            }
        }

        // Without a usable type-27 entry the second ID is stored as null, overwriting any earlier
        // value.
        String googleEnvelopeId = null;
        if (second != null && second.value != null) {
            googleEnvelopeId = (String) ViewUtils2.nullIfBlank(second.value);
        }
        googleEnvelopeIdProperty.setValue(this, properties[2], googleEnvelopeId);
        Long refreshTime = System.currentTimeMillis();
        lastRefreshTimeProperty.setValue(this, properties[4], refreshTime);
        return true;
    }

    /**
     * Leaves lastEmailUsed untouched and zeroes both timestamps.
     */
    public final void clearCachedEnvelope() {
        envelopeIdProperty.setValue(this, properties[1], null);
        googleEnvelopeIdProperty.setValue(this, properties[2], null);
        Long zero = 0L;
        createdAtProperty.setValue(this, properties[3], zero);
        lastRefreshTimeProperty.setValue(this, properties[4], zero);
    }

    public final String getEnvelopeId() {
        return (String) envelopeIdProperty.getValue(this, properties[1]);
    }

}
