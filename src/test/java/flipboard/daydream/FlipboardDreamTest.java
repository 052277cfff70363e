/*
 * Drives the screensaver service through start-up by hand under Robolectric. It first has the app
 * refresh the account's cover-story section from a local FlapBackend, then builds the dream, gives
 * it a window, attaches it and starts dreaming. It checks that the shown title is one of the
 * fetched stories and that the dream is interactive with its flip hint hidden. Finally it checks
 * that a tap on the image starts LaunchActivity in a new task.
 */
package flipboard.daydream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import backend.FlapBackend;
import flipboard.activities.LaunchActivity;
import flipboard.app.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import unnamed.AppSessionManager;
import unnamed.FeedSectionUpdater;
import unnamed.Section;

@RunWith(RobolectricTestRunner.class)
public class FlipboardDreamTest {

  @Test
  public void screensaverShowsTheCoverAndATapOpensTheApp() throws Exception {
    FlapBackend backend = FlapBackend.startForApp();
    // the cover stories, as the app fetched them before (the dream's own fetch, BackgroundTask 0)
    Section covers = AppSessionManager.instance.getCurrentAccount().coverStorySection;
    FeedSectionUpdater.refreshSection(covers, false, false);
    // Polls up to 600 rounds, each idling the main looper and then sleeping 50 ms, so about 30
    // seconds at most, until the refresh has filled covers.items with results posted to the main
    // thread.
    for (int i = 0; i < 600 && covers.items.isEmpty(); i++, Thread.sleep(50)) ShadowLooper.idleMainLooper();
    // Only create() runs here; every later lifecycle step is called by hand below, in the order
    // the system would call it.
    FlipboardDream dream = Robolectric.buildService(FlipboardDream.class).create().get();
    // The system hands the dream its window when it binds it; Robolectric has no dream manager.
    Object window = ReflectionHelpers.callConstructor(Class.forName("com.android.internal.policy.PhoneWindow"),
        ClassParameter.from(Context.class, dream));
    // DreamService reads this field for getWindow() and findViewById, so both below depend on it
    // being set.
    ReflectionHelpers.setField(dream, "mWindow", window);

    // onAttachedToWindow runs before the decor view is added to the window manager, and
    // onDreamingStarted runs after it, the order the system uses.
    dream.onAttachedToWindow();
    dream.getSystemService(WindowManager.class).addView(dream.getWindow().getDecorView(), dream.getWindow().getAttributes());
    dream.onDreamingStarted();
    ShadowLooper.idleMainLooper(); // the cover cycle's first story

    // one of the cover stories (the page shuffles them), with its title
    java.util.List<String> titles = new java.util.ArrayList<>();
    for (flipboard.model.FeedItem item : covers.items) titles.add(item.getTitle());
    String shown = ((TextView) dream.findViewById(R.id.title)).getText().toString();
    // The shown title is the failure message, so a mismatch reports which text appeared.
    assertTrue(shown, titles.contains(shown));

    assertTrue(dream.isInteractive());
    assertEquals(View.GONE, dream.findViewById(R.id.cover_flip_hint).getVisibility());
    // The dream's fetch task has been created by the time dreaming has started.
    assertNotNull(dream.fetchTask);
    dream.findViewById(R.id.image_container).performClick();
    Intent next = Shadows.shadowOf(dream).getNextStartedActivity();
    assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
    // A service has no activity task of its own, so the started activity needs
    // FLAG_ACTIVITY_NEW_TASK.
    assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    backend.stop();
  }
}
