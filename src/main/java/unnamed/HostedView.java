/*
 * Android view hosted inside a layout node, laid out at the node's position.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public abstract class HostedView extends ViewGroup {
    public HostedView(Context context) {
        super(context);
    }
}
