/*
 * One method that returns a label String for the given Context.
 */
package unnamed;

import android.content.Context;

public interface LabelProvider {
    String getLabel(Context context);
}
