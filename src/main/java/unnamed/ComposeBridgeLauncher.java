/*
 * Starts the compose bridge screen in CustomFeeds mode, passing a null section extra and the
 * caller's string under extra_nav_from.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class ComposeBridgeLauncher {

    public static void openCustomFeeds(final Context context, final String s) {
        final ComposeMode customFeeds = ComposeMode.CustomFeeds;
        final Intent intent = ComposeBridgeNavigator.createIntent(context, customFeeds);
        ExtraKeys.putSectionExtra(intent, null);
        intent.putExtra("extra_nav_from", s);
        context.startActivity(intent);
    }
}
