/*
 * Background task that clears its owner's current value and returns null.
 */
package unnamed;

public final class ClearingAsyncTask extends AsyncTaskBase {
    public ClearingAsyncTask(ActionSheet actionSheet) {
        super(actionSheet);
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        this.owner.current = null;
        return null;
    }
}
