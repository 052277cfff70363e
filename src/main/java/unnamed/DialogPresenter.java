/*
 * Lets callers show something on an activity, passing a ResultCallback3 along with it.
 */
package unnamed;

import android.app.Activity;

public interface DialogPresenter {

    public void show(Activity activity, ResultCallback3 resultCallback3);
}
