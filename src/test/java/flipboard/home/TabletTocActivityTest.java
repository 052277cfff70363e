package flipboard.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import unnamed.AppPreferences;
import unnamed.LaunchIntents;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw720dp")
public class TabletTocActivityTest {

  @Test
  public void normalLaunchOnLargeScreenShowsTheTableOfContents() {
    AppPreferences.get().edit().putBoolean("do_first_launch", false).commit();
    Intent intent = LaunchIntents.create(RuntimeEnvironment.getApplication(), "startup");
    assertEquals(TabletTocActivity.class.getName(), intent.getComponent().getClassName());
    // Not made visible: the cover page's 10 s image animation redraws frame after frame, and
    // Robolectric's clock does not move while it drains the frames.
    TabletTocActivity activity = Robolectric.buildActivity(TabletTocActivity.class, intent)
        .create().start().postCreate(null).resume().get();
    assertFalse(activity.isFinishing());
    assertNotNull(activity.getTocViews().flipView.getParent());
  }

  @Test
  public void notificationsActionOpensTheNotificationsPanel() {
    AppPreferences.get().edit().putBoolean("do_first_launch", false).commit();
    Intent intent = LaunchIntents.create(RuntimeEnvironment.getApplication(), "widget")
        .putExtra("extra_action_name", "NOTIFICATIONS");
    TabletTocActivity activity = Robolectric.buildActivity(TabletTocActivity.class, intent)
        .create().start().postCreate(null).resume().get();
    org.robolectric.shadows.ShadowLooper.idleMainLooper();
    assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("notifications"));
    assertEquals(null, activity.getIntent().getStringExtra("extra_action_name"));
  }
}
