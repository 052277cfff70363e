package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Work run on the main thread for a context; kind 3: after an app link added a section, the home
 * screen opens so the followed section shows.
 */
public final class ContextTask implements Runnable {
    public final Context context;
    public final byte kind;

    public ContextTask(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            Intent intent = LaunchIntents.create(context, "app_link");
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
