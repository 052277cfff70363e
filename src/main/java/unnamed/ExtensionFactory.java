/*
 * Contract for a factory that lists preview items and creates an instance from a Context. It is an
 * androidx.startup Initializer: the preview items are the initializers it depends on.
 */
package unnamed;

import android.content.Context;

import androidx.startup.Initializer;

import java.util.List;

public interface ExtensionFactory extends Initializer<Object> {

    List getPreviewItems();

    Object create(Context context);

    @Override
    default List dependencies() {
        return getPreviewItems();
    }

}
