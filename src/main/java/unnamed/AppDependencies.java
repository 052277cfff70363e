/*
 * Module of the service component that hands out the application context.
 */
package unnamed;

import android.content.Context;

public final class AppDependencies {
    public final Context context;

    public AppDependencies(Context context) {
        this.context = context.getApplicationContext();
    }
}
