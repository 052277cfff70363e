/*
 * Checks that InviteBroadcastReceiver posts one usage event per explicit broadcast on the usage
 * manager's event bus. The event carries the chosen app's package as target_id when the chooser
 * extra is present, and no target_id when it is absent.
 */
package flipboard.receivers;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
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
public class InviteBroadcastReceiverTest {

  @Test
  public void chooserCallbackLogsTheInviteLinkWithTheChosenApp() {
    Context context = RuntimeEnvironment.getApplication();
    List<UsageEvent> events = new ArrayList<>();
    // The subscription is made before any broadcast so that both events are caught; the list keeps
    // delivery order, so index 0 is the broadcast that carries a component.
    UsageEvent.Companion.getUsageManager().getEventBus().subscribe(events::add);

    context.sendBroadcast(new Intent(context, InviteBroadcastReceiver.class)
        .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("com.example.mail", "com.example.mail.Compose")));
    context.sendBroadcast(new Intent(context, InviteBroadcastReceiver.class));
    // Robolectric delivers broadcasts through the main looper, so onReceive has not run until the
    // looper is idled here.
    ShadowLooper.idleMainLooper();

    assertEquals(2, events.size());
    assertEquals(UsageEvent.EventAction.create_invite_link, events.get(0).event_action);
    assertEquals("com.example.mail", events.get(0).getEvent_data().get("target_id"));
    assertEquals(null, events.get(1).getEvent_data().get("target_id"));
  }
}
