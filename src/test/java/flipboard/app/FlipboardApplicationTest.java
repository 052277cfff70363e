/*
 * Checks that the manifest's application class is created at process start, that it becomes the
 * session manager's context and installs the help desk, and that an activity started from it is
 * given a new task.
 */
package flipboard.app;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import flipboard.activities.LaunchActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import unnamed.AppSessionManager;
import unnamed.HelpshiftContext;

@RunWith(RobolectricTestRunner.class)
public class FlipboardApplicationTest {

  @Test
  public void processStartBuildsTheSessionAndInstallsHelpDesk() {
    Application app = RuntimeEnvironment.getApplication();
    assertTrue(app instanceof FlipboardApplication);
    // Compared through getApplicationContext, so a context that wraps the application also passes.
    assertSame(app, AppSessionManager.instance.appContext.getApplicationContext());
    assertTrue(HelpshiftContext.installed.get());
  }

  @Test
  public void activityStartedFromTheApplicationGetsANewTask() {
    Application app = RuntimeEnvironment.getApplication();
    app.startActivity(new Intent(app, LaunchActivity.class));
    Intent started = Shadows.shadowOf(app).getNextStartedActivity();
    // A start from a non-activity context needs FLAG_ACTIVITY_NEW_TASK; the recorded intent shows
    // whether the application added it.
    assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
  }
}
