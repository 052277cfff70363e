package flipboard.daydream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import flipboard.activities.LaunchActivity;
import flipboard.app.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class FlipboardDreamTest {

  @Test
  public void screensaverShowsTheCoverAndATapOpensTheApp() throws Exception {
    FlipboardDream dream = Robolectric.buildService(FlipboardDream.class).create().get();
    // The system hands the dream its window when it binds it; Robolectric has no dream manager.
    Object window = ReflectionHelpers.callConstructor(Class.forName("com.android.internal.policy.PhoneWindow"),
        ClassParameter.from(Context.class, dream));
    ReflectionHelpers.setField(dream, "mWindow", window);

    dream.onAttachedToWindow();
    dream.onDreamingStarted();

    assertTrue(dream.isInteractive());
    assertEquals(View.GONE, dream.findViewById(R.id.cover_flip_hint).getVisibility());
    assertNotNull(dream.fetchTask);
    dream.findViewById(R.id.image_container).performClick();
    Intent next = Shadows.shadowOf(dream).getNextStartedActivity();
    assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
    assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
  }
}
