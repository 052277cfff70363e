/*
 * Opens FirstLaunchCoverActivity with LinkHelper's first-launch intent and checks two paths. The
 * cover's Continue button starts TopicPickerActivity. A launch flagged as coming from the reminder
 * notification is recorded in pendingDeepLink, and the flag is then removed from the intent.
 */
package flipboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import unnamed.FirstLaunchCoverView;
import unnamed.LinkHelper;

@RunWith(RobolectricTestRunner.class)
public class FirstLaunchCoverActivityTest {

  @Test
  public void continueWithoutAccountOpensTheTopicPicker() {
    // The play store referral extra is set on the intent along with the first-launch fields.
    Intent intent = LinkHelper.createFirstLaunchIntent(RuntimeEnvironment.getApplication(), "firstlaunch")
        .putExtra("subscribe_to_play_store_referral", true);
    FirstLaunchCoverActivity activity = Robolectric.buildActivity(FirstLaunchCoverActivity.class, intent).setup().get();
    // The cover view is the first child of the content frame; the cast fails if the layout puts
    // anything else there.
    View content = ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    FirstLaunchCoverView cover = (FirstLaunchCoverView) content;
    assertEquals(View.VISIBLE, cover.getContinueButton().getVisibility());
    cover.getContinueButton().performClick();
    Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
    assertEquals(TopicPickerActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void launchFromTheReminderNotificationIsRecordedOnce() {
    Intent intent = LinkHelper.createFirstLaunchIntent(RuntimeEnvironment.getApplication(), "firstlaunch")
        .putExtra("extra_from_reminder_notification", true);
    FirstLaunchCoverActivity activity = Robolectric.buildActivity(FirstLaunchCoverActivity.class, intent).setup().get();
    // The reminder launch is recorded as reminder_notification in the session's pending deep link.
    assertEquals("reminder_notification", unnamed.AppSessionManager.instance.pendingDeepLink);
    // With the extra removed, reading the same intent again does not record the launch a second
    // time.
    assertFalse(activity.getIntent().hasExtra("extra_from_reminder_notification"));
  }
}
