/*
 * Posts a list of feed item ids to a social endpoint and reports the outcome to a listener.
 * execute builds the authenticated URL from socialId, sectionId and service, and encodes the ids
 * as a form body. It sends a synchronous POST through the shared sync manager's client and parses
 * a JSON map from the reply. A non-200 code, a null map, a false success flag and an IOException
 * all end in onError, and a true flag ends in onSuccess. The listener is cleared afterwards in
 * every case, so it must be set again before each execute.
 */
package unnamed;

import flipboard.model.FeedItem;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class FlapPostTask extends AbstractLauncher {
    public FlapListener listener;
    public List items;
    public final FlapClient flap;
    public String service;
    public String socialId;
    public String sectionId;

    public FlapPostTask(FlapClient flap, UserSession session) {
        super(session);
        this.flap = flap;
    }

    @Override
    public void execute() {
        String authenticatedURL = this.flap.buildUrl("/v1/social/" + socialId, this.session, "sectionid", sectionId, "service", service);
        StringBuilder sb = new StringBuilder();
        Collection items = this.items;
        // Null items give an empty body; each id becomes an encoded oid pair, and the pairs are
        // joined by ampersands, so ids a and b yield oid=a&oid=b.
        if (items != null) {
            for (Object item : items) {
                FeedItem feedItem = (FeedItem) item;
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append("oid=");
                sb.append(android.net.Uri.encode(feedItem.getId()));
            }
        }
        String data = sb.toString();
        FlapClient.log.debug("flap.%s: url=%s?%s", this.socialId, authenticatedURL, data);
        try {
            OkHttpClient client = AppSessionManager.instance.getSyncManager().httpClient;
            Request.Builder requestBuilder = MobileDataManager.newRequestBuilder();
            requestBuilder.url(authenticatedURL);
            byte[] body = data.getBytes();
            MediaType mediaType = null;
            try {
                mediaType = MediaType.get("application/x-www-form-urlencoded;charset=UTF-8");
            } catch (IllegalArgumentException ignored) {
                // an unparsable type leaves the body without a media type
            }
            requestBuilder.method("POST", RequestBody.create(body, mediaType));
            Request request = requestBuilder.build();
            Response response = client.newCall(request).execute();
            if (response.code() != 200) {
                response.close();
                this.listener.onError("Unexpected response from flap: " + response.message());
            }
            else {
                Map map = (Map) GsonHelper.fromJsonStream(AppSessionManager.instance.getSyncManager().openResponseStream(response), Map.class);
                if (map == null) {
                    this.listener.onError("Unexpected null response from flap");
                }
                else {
                    // A missing success key counts as failure, and the reply's errormessage string
                    // is then passed to onError.
                    boolean success = CommonUtils.getBooleanOrDefault("success", map, false);
                    FlapListener aliveListener = this.listener;
                    if (success) {
                        aliveListener.onSuccess(map);
                    }
                    else {
                        aliveListener.onError(CommonUtils.getStringFromMap("errormessage", map));
                    }
                }
            }
        }
        catch (IOException error) {
            this.listener.onError(error.getMessage());
        }
        finally {
            // Clearing here makes the listener one-shot and drops the reference once the request
            // ends.
            this.listener = null;
        }
    }
}
