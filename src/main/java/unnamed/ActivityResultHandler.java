/*
 * Takes an activity result; returns true when the result was its own (by request code).
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public interface ActivityResultHandler {
    boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
