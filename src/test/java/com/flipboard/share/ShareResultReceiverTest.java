/*
 * Sends the share chooser's callback broadcast to the share result receiver and checks its
 * effects: one item share usage event carrying the chosen app's package and the item, section and
 * navigation details, and, for an ad, a request to the ad's share metric URL.
 */
package com.flipboard.share;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import flipboard.model.FeedItem;
import flipboard.toolbox.usage.UsageEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import unnamed.AppSessionManager;
import unnamed.ExtraKeys;
import unnamed.Section;

@RunWith(RobolectricTestRunner.class)
public class ShareResultReceiverTest {

  @Test
  public void chosenShareTargetIsLoggedAsAnItemShare() {
    Context context = RuntimeEnvironment.getApplication();
    Section section = AppSessionManager.instance.getCurrentAccount().getOrCreateSectionById("sid/tech");
    FeedItem item = new FeedItem();
    item.setId("item-1");
    item.setType("post");
    item.setSourceURL("https://example.com/story");
    List<UsageEvent> events = new ArrayList<>();
    // Every event published on the usage bus lands in this list, so the test can assert that
    // exactly one came from the broadcast.
    UsageEvent.Companion.getUsageManager().getEventBus().subscribe(events::add);

    // As ShareItemHelper builds the chooser callback.
    Intent intent = new Intent(context, ShareResultReceiver.class);
    ExtraKeys.putSectionExtra(intent, section);
    ExtraKeys.putItemExtras(intent, item);
    intent.putExtra("extra_nav_from", "item_menu");
    intent.putExtra("extra_is_nav_from_item_promoted", true);
    // The chosen component is what the system adds to a chooser's callback intent; only its
    // package name is expected to reach target_id.
    intent.putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("com.example.chat", "com.example.chat.Send"));
    // Robolectric queues the broadcast on the main looper; idling it runs onReceive before the
    // assertions.
    context.sendBroadcast(intent);
    ShadowLooper.idleMainLooper();

    assertEquals(1, events.size());
    UsageEvent event = events.get(0);
    assertEquals(UsageEvent.EventCategory.item, event.event_category);
    assertEquals(UsageEvent.EventAction.share, event.event_action);
    assertEquals("com.example.chat", event.getEvent_data().get("target_id"));
    assertEquals("item-1", event.getEvent_data().get("item_id"));
    assertEquals("sid/tech", event.getEvent_data().get("section_id"));
    assertEquals("item_menu", event.getEvent_data().get("nav_from"));
    // The promoted extra arrives in the event data as a boolean, not as a string.
    assertEquals(true, event.getEvent_data().get("promoted"));
  }

  @Test
  public void sharingAnAdFiresTheAdsShareMetric() throws Exception {
    // A local MockWebServer records the request the receiver sends to the ad's share metric.
    okhttp3.mockwebserver.MockWebServer server = new okhttp3.mockwebserver.MockWebServer();
    server.start();
    try {
      Context context = RuntimeEnvironment.getApplication();
      Section section = AppSessionManager.instance.getCurrentAccount().getOrCreateSectionById("sid/tech");
      FeedItem item = new FeedItem();
      item.setId("ad-1");
      item.setType("post");
      flipboard.model.Ad ad = new flipboard.model.Ad();
      ad.ad_type = "promoted_item";
      item.setFlintAd(ad);
      // The metric values are parsed from JSON so that the share entry points at the mock server's
      // /metric/share path.
      item.setMetricValues(new com.google.gson.Gson().fromJson(
          "{\"share\":\"" + server.url("/metric/share") + "\"}", flipboard.model.AdMetricValues.class));
      Intent intent = new Intent(context, ShareResultReceiver.class);
      ExtraKeys.putSectionExtra(intent, section);
      ExtraKeys.putItemExtras(intent, item);
      // No chosen component or navigation extras are set here; only the metric request is checked.
      context.sendBroadcast(intent);
      ShadowLooper.idleMainLooper();

      // takeRequest waits at most 10 seconds and returns null on timeout, so a missing request
      // fails at getPath.
      okhttp3.mockwebserver.RecordedRequest request = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS);
      assertEquals("/metric/share", request.getPath());
    } finally {
      // Shuts the server down whether or not the request arrived.
      server.shutdown();
    }
  }
}
