/*
 * Receives the server's answer for a short link and opens the full link it resolves to, with the
 * navigation source and intent of the original launch.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import flipboard.model.LengthenURLResponse;
import io.reactivex.rxjava3.functions.Consumer;

public final class ShortLinkConsumer implements Consumer<LengthenURLResponse> {
    public final Context context;
    public final String navFrom;
    public final Intent intent;

    public ShortLinkConsumer(Context context, String navFrom, Intent intent) {
        this.context = context;
        this.navFrom = navFrom;
        this.intent = intent;
    }

    @Override
    public void accept(LengthenURLResponse response) {
        if (response.success && response.result != null && response.result.url != null) {
            LengthenedUrlOpener.openLengthenedUrl(context, response.result, navFrom, intent);
        }
    }
}
