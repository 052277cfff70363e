/*
 * Holds the application context for code that runs outside any activity.
 */
package unnamed;

import android.content.Context;

public final class ContextHolder {
    public static final ContextHolder instance = new ContextHolder();
    public Context context;
}
