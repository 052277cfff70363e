/*
 * Checks that one explicit broadcast to InviteContributorReceiver with magazine, partner, invite
 * link and nav_from extras logs exactly one invite_contributor event. That event's data maps the
 * extras to magazine_id, url and nav_from.
 */
package flipboard.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import flipboard.toolbox.usage.UsageEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InviteContributorReceiverTest {

  @Test
  public void emailInviteIsLoggedForTheMagazine() {
    Context context = RuntimeEnvironment.getApplication();
    List<UsageEvent> events = new ArrayList<>();
    // The subscription comes before the broadcast so that the single event lands in the list.
    UsageEvent.Companion.getUsageManager().getEventBus().subscribe(events::add);

    context.sendBroadcast(new Intent(context, InviteContributorReceiver.class)
        .putExtra("extra_magazine_remote_id", "sid/mag1")
        .putExtra("extra_magazine_partner_id", "partner7")
        .putExtra("extra_magazine_invite_link", "https://example.com/invite/1")
        .putExtra("extra_nav_from", "magazine_header"));
    // Runs the broadcast queued on the main looper; the events are checked only afterwards.
    ShadowLooper.idleMainLooper();

    assertEquals(1, events.size());
    UsageEvent event = events.get(0);
    assertEquals(UsageEvent.EventAction.invite_contributor, event.event_action);
    // The partner id extra is sent, but only magazine_id, url and nav_from are asserted.
    assertEquals("sid/mag1", event.getEvent_data().get("magazine_id"));
    assertEquals("https://example.com/invite/1", event.getEvent_data().get("url"));
    assertEquals("magazine_header", event.getEvent_data().get("nav_from"));
  }
}
