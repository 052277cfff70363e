package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the app's activities: the AppCompat activity with the injection flags its subclasses set. */
public abstract class BaseActivity extends AppCompatActivity {
    public boolean injected;
    public boolean didIntercept;

    /** Fills the activity's injected fields once its context is available; activities with injections override it. */
    public void inject() {
    }
}
