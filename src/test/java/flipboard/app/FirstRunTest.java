/*
 * Runs a new reader's first launch against a local back end, screen by screen: the launcher, the
 * first-launch cover's Continue, the topic picker's sign-up by email and password, and then home,
 * which must show two given story titles. Each screen is built by start from the intent that next
 * finds the previous one started. waitFor drives the main looper while the app waits on server
 * answers. The rule destroys every activity still alive when the test ends.
 */
package flipboard.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import backend.FlapBackend;
import flipboard.activities.AccountLoginActivity;
import flipboard.activities.FirstLaunchCoverActivity;
import flipboard.activities.TopicPickerActivity;
import flipboard.gui.board.HomeCarouselActivity;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import unnamed.FirstLaunchCoverView;

/** The first run as a new reader makes it: launcher, first-launch cover, the topic picker's sign-up, and home with the back end's stories. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
  @org.junit.Rule public final DestroyLeftActivities leftActivities = new DestroyLeftActivities(); // its home carousel ends with the test
  private FlapBackend backend;

  @After
  public void stop() throws Exception {
    // backend is null only when the test failed before FlapBackend.startForApp returned.
    if (backend != null) backend.stop();
  }

  @Test
  public void firstRunSignsUpAndOpensHomeOnTheBackEndsStories() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    backend = FlapBackend.startForApp();
    Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class, "flipboard.app.FacebookInitProvider");
    Activity launcher = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    FirstLaunchCoverActivity cover = (FirstLaunchCoverActivity) start(next(launcher));
    ((FirstLaunchCoverView) ((ViewGroup) cover.findViewById(android.R.id.content)).getChildAt(0)).getContinueButton().performClick();

    TopicPickerActivity picker = (TopicPickerActivity) start(next(cover));
    // Kept because the login's result is handed back below against this same intent.
    Intent signUp = next(picker);
    AccountLoginActivity login = (AccountLoginActivity) start(signUp);
    login.findViewById(R.id.account_login_email_button).performClick();
    ((EditText) login.findViewById(R.id.account_login_username_or_email)).setText("reader@example.com");
    login.findViewById(R.id.account_login_email_next_button).performClick();
    waitFor(() -> login.findViewById(R.id.account_login_password_input_layout).getVisibility() == View.VISIBLE);
    ((EditText) login.findViewById(R.id.account_login_password)).setText("secret12");
    login.findViewById(R.id.account_login_email_next_button).performClick();
    View details = login.findViewById(R.id.account_login_details_next_button);
    // Either the name-and-bio step appears, or the login finishes without it; both have to end the
    // wait.
    waitFor(() -> details.isShown() || login.isFinishing());
    if (!login.isFinishing()) details.performClick(); // the new account's name and bio, left as they are
    waitFor(login::isFinishing);
    // Robolectric does not send a finished activity's result to the one that started it, so it is
    // passed to the picker here, which then starts the next screen.
    Shadows.shadowOf(picker).receiveResult(signUp, Shadows.shadowOf(login).getResultCode(), Shadows.shadowOf(login).getResultIntent());

    Activity home = start(next(picker));
    while (!(home instanceof HomeCarouselActivity)) home = start(next(home));
    View root = home.getWindow().getDecorView();
    // Polled, since the feed fills only once the back end's answer has been handled on the main
    // thread.
    waitFor(() -> shows(root, "City council approves the new river park"));
    assertTrue(shows(root, "Night trains return to the northern line"));
  }

  private static Activity start(Intent intent) {
    assertNotNull(intent);
    // Resolving through the package manager gives the manifest's class name, so the test needs no
    // compile-time type for each screen.
    String name = intent.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0).name;
    Activity activity;
    try {
      // setup() takes the activity through create, start, resume and visible.
      activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
    // Runs the work the new activity posted, such as the start of the screen after it.
    ShadowLooper.idleMainLooper();
    return activity;
  }

  /** The next activity the given one (or the application) started. */
  private static Intent next(Activity activity) throws InterruptedException {
    Intent[] next = new Intent[1];
    // The one-element array lets the lambda hand out the intent it found; a start made from the
    // application context is recorded on the application, not on the activity.
    waitFor(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null
        || (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
    return next[0];
  }

  /** Waits up to 10 s for the condition, letting the main thread run the server's answers. */
  private static void waitFor(BooleanSupplier condition) throws InterruptedException {
    boolean met = condition.getAsBoolean();
    // At most 600 rounds, each idling the main looper and then sleeping 100 ms so answers from
    // other threads can be posted.
    for (int i = 0; i < 600 && !met; i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(100);
      met = condition.getAsBoolean();
    }
    assertTrue(met);
  }

  private static boolean shows(View view, String text) {
    // A view that isn't visible hides its whole subtree. contentEquals compares characters, so a
    // styled (spanned) text still matches.
    if (view.getVisibility() != View.VISIBLE) return false;
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
    }
    return false;
  }
}
