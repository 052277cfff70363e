/*
 * Base of the launch trampoline: a plain AppCompat activity.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

public abstract class ActivityBase extends AppCompatActivity {
}
