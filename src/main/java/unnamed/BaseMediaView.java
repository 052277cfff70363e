/*
 * Abstract View base implementing ViewContract; it adds only a context constructor and a static
 * DEFAULT_VALUE of 0.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public abstract class BaseMediaView extends View implements ViewContract {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;

        new CallbackSet((byte) 5);
    }

    protected BaseMediaView(Context context) {
        super(context);
    }
}
