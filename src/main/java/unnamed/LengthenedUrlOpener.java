/*
 * Opens a lengthened URL. Links whose scheme is the app's own go to its URL handler together with
 * the string and intent; any other link starts an ACTION_VIEW activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import flipboard.model.LengthenURLResponse;
import flipboard.service.FlipboardUrlHandler;

public abstract class LengthenedUrlOpener {
    public static void openLengthenedUrl(Context context, LengthenURLResponse.Result result, String str, Intent intent) {
        Uri parse = Uri.parse(result.url);
        if (parse.getScheme().equals("flipboard")) {
            FlipboardUrlHandler.handleUrl(context, parse, str, intent, null, true, false);
        } else {
            context.startActivity(new Intent("android.intent.action.VIEW").setData(parse));
        }
    }
}
