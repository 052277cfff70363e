/*
 * Kind 6 of ComposableActions (an icon-and-title row) stays out of the build: IconContent.render is
 * compose-material's Icon(ImageVector, String, Modifier, Color), and compose-material is not served; its Color
 * parameter is also an inline class, whose mangled entry point Java source can't call. The case body stands here
 * verbatim, as it stood in ComposableActions.invoke.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import android.os.CancellationSignal;
import flipboard.app.R;
import flipboard.model.ItemFromServer;
import java.util.Collections;
import java.util.Map;

final class ComposableActionsUnreachableKinds {
    // Uses the same add_more_search_title string as kind 5 but renders it through
    // IconContent.render. It draws it with Descriptor.icon() and the text_primary color
    // rather than as a plain label.
    static void kind6(Object receiver, Object changed) {
        Composer composer2 = (Composer) receiver;
        int changedInt = (Integer) changed;
        boolean needsUpdate = (changedInt & 3) != 2 ? true : false;
        Composer composer3 = composer2;
        Composer composer = (Composer) composer3;
        int flag = changedInt & 1;
        if (composer.shouldExecute(needsUpdate, flag)) {
            int resId = R.string.add_more_search_title;
            IconContent.render(Descriptor.icon(), TextComposables.stringResource(composer, resId), null,
                    ResourceColors.colorResource(composer, R.color.text_primary), composer, 0, 4);
        } else {
            composer.skipToGroupEnd();
        }
        return;
    }
}
