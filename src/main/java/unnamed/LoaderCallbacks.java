/*
 * Callbacks that create a loader for an id, receive its finished data, and handle its reset.
 */
package unnamed;

import android.os.Bundle;

public interface LoaderCallbacks {
   Loader onCreateLoader(int id, Bundle args);

   void onLoadFinished(Loader loader, Object data);

   void onLoaderReset(Loader loader);
}
