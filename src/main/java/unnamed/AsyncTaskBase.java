/*
 * A background task working for an ActionSheet (ClearingAsyncTask clears the sheet's current value).
 */
package unnamed;

import android.os.AsyncTask;

public abstract class AsyncTaskBase extends AsyncTask<Object, Object, Object> {
    public final ActionSheet owner;

    public AsyncTaskBase(ActionSheet owner) {
        this.owner = owner;
    }
}
