package unnamed;

import android.content.Context;
import android.content.Intent;

import com.flipboard.composeBridge.ComposeBridgeActivity;

/** The type of ComposeBridgeActivity's companion, for Java callers. */
public interface ComposeBridgeNavigator {
    static Intent createIntent(Context context, ComposeMode mode) {
        return ComposeBridgeActivity.Companion.createIntent(context, mode);
    }
}
