/*
 * Runs one of three server requests for a user session, selected by taskType: editing a magazine's
 * cover item, removing a contributor, or fetching lists. The caller sets pageKey, requestPayload
 * and callback before execute, and they hold different types in each mode, so each branch casts
 * them as it needs. The first two modes hand the built URL to FlapClient.send. The lists mode
 * makes the HTTP call itself and reports to a ListsCallback.
 */
package unnamed;

import flipboard.model.FeedItem;
import flipboard.model.SectionListResult;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class FlapRequestTask extends AbstractLauncher {
    public final FlapClient flapClient;
    public String pageKey;
    public Object requestPayload;
    public Object callback;
    public final byte taskType;

    public FlapRequestTask(FlapClient flapClient, UserSession session, byte b) {
        super(session);
        this.taskType = b;
        this.flapClient = flapClient;
    }

    @Override
    public final void execute() {
        String url;
        byte b = this.taskType;
        UserSession session = this.session;
        FlapClient client = this.flapClient;
        switch (b) {
            case 0:
                FeedItem feedItem = (FeedItem) this.requestPayload;
                // Without a feed item only the target and coverItemId key are sent; with one, the
                // item's id is sent and the imageURL pairs are passed along with the imageURL !=
                // null flags.
                if (feedItem == null) {
                    url = client.buildUrl("/v1/curator/editMagazine", session, "target", this.pageKey, "key", "coverItemId", "value", "");
                } else {
                    String imageURL = feedItem.getImageUrl();
                    url = client.buildUrl("/v1/curator/editMagazine", session, "target", this.pageKey, "key", "coverItemId", imageURL != null, "key", "imageURL", "value", ((FeedItem) this.requestPayload).getId(), imageURL != null, "value", imageURL);
                }
                FlapClient.log.debug("flap.editMagazine: url=%s", url);
                FlapClient.send((FlapListener) this.callback, url);
                return;
            case 1:
                Object[] objArr = new Object[1];
                // In this mode callback holds the contributor id and requestPayload holds the
                // RemovalCallback.
                String contributorId = (String) this.callback;
                String removeUrl = client.buildUrl("/v1/curator/removeContributor", session, "target", this.pageKey, "contributorid", contributorId);
                objArr[0] = removeUrl;
                FlapClient.log.debug("flap.removeContributor: url=%s", objArr);
                FlapClient.send((RemovalCallback) this.requestPayload, removeUrl);
                return;
            default:
                Object[] objArr2 = new Object[1];
                // Here pageKey becomes the request path and requestPayload the pageKey query
                // value.
                String path = "/" + this.pageKey;
                String key = (String) this.requestPayload;
                String listsUrl = client.buildUrl(path, session, "pageKey", key);
                objArr2[0] = listsUrl;
                FlapClient.log.debug("flap.lists: url=%s", objArr2);
                try {
                    OkHttpClient httpClient = AppSessionManager.instance.getSyncManager().httpClient;
                    Request.Builder builder = MobileDataManager.newRequestBuilder();
                    builder.url(listsUrl);
                    builder.header("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                    Request request = builder.build();
                    try (Response response = httpClient.newCall(request).execute()) {
                        // Any status other than 200 goes to onError with the response message; only a
                        // 200 body is parsed as SectionListResult.
                        if (response.code() != 200) {
                            ((ListsCallback) this.callback).notifyFailure("Unexpected response from flap: " + response.message());
                        } else {
                            SectionListResult result = (SectionListResult) GsonHelper.fromJsonStream(AppSessionManager.instance.getSyncManager().openResponseStream(response), SectionListResult.class);
                            ((ListsCallback) this.callback).notifySuccess(result);
                        }
                    }
                } catch (IOException e) {
                    FlapClient.log.error("%-E", e);
                    ((ListsCallback) this.callback).notifyFailure("Unexpected exception: " + e);
                } finally {
                    // The callback is cleared after every outcome, so it must be set again before
                    // this mode runs once more.
                    this.callback = null;
                }
                return;
        }
    }
}
