/*
 * Checks that a broadcast PendingIntent addressed to FlipboardWidgetPinBroadcastReceiver resolves
 * to a receiver declared in the manifest. It also checks that the receiver, when run, shows the
 * widget_added_to_home toast.
 */
package flipboard.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FlipboardWidgetPinBroadcastReceiverTest {

  @Test
  public void theLaunchersPinCallbackTellsTheUserTheWidgetWasAdded() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // the callback WidgetSettingsFragment hands to requestPinAppWidget
    PendingIntent pinIntent = PendingIntent.getBroadcast(app, 0, new Intent(app, FlipboardWidgetPinBroadcastReceiver.class),
        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    // Reads the intent saved inside the PendingIntent, which is the one the pin callback would
    // fire.
    Intent sent = Shadows.shadowOf(pinIntent).getSavedIntent();
    ComponentName target = sent.getComponent();
    // getReceiverInfo throws when no receiver is declared for that component, so this checks
    // manifest registration, not only the class.
    assertEquals(FlipboardWidgetPinBroadcastReceiver.class.getName(), app.getPackageManager().getReceiverInfo(target, 0).name);
    // onReceive is called directly with the saved intent rather than through a sent broadcast.
    new FlipboardWidgetPinBroadcastReceiver().onReceive(app, sent);
    assertEquals(app.getString(flipboard.app.R.string.widget_added_to_home), ShadowToast.getTextOfLatestToast());
  }
}
