/*
 * Contract for a factory that lists preview items and creates an instance from a Context.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface ExtensionFactory {

    List getPreviewItems();

    Object create(Context context);

}
