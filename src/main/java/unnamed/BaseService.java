/*
 * Abstract Service base exposing a constant defaultValue, statically set to zero.
 */
package unnamed;

import android.app.Service;

public abstract class BaseService extends Service {
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }
}
