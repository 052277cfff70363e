package flipboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import backend.FlapBackend;
import com.flipboard.share.ShareResultReceiver;
import flipboard.model.FeedItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowLooper;
import unnamed.AppSessionManager;
import unnamed.LinkHelper;
import unnamed.Section;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

  @Test
  public void promotedAdOpensItsPageInTheWebView() {
    // As LinkHelper.openPromotedAd builds it.
    Intent intent = LinkHelper.createDetailIntent(RuntimeEnvironment.getApplication(), null, null, "advertisement", false)
        .putExtra("extra_item_promoted", true).putExtra("extra_referring_ad_id", 7)
        .putExtra("extra_referring_ad_type", "native").putExtra("detail_open_url", "https://example.com/ad");
    DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    assertFalse(activity.isFinishing());
    WebView web = activity.findViewById(flipboard.app.R.id.detail_content_container_web);
    assertEquals(View.VISIBLE, web.getVisibility());
    assertEquals("https://example.com/ad", Shadows.shadowOf(web).getLastLoadedUrl());
  }

  @Test
  public void withNothingToShowItCloses() {
    Intent intent = LinkHelper.createDetailIntent(RuntimeEnvironment.getApplication(), "gone", null, null, false);
    DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).create().get();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void shareGoesThroughTheAppsShareFlow() throws Exception {
    FlapBackend backend = FlapBackend.startForApp();
    try {
      Section section = AppSessionManager.instance.getCurrentAccount().getOrCreateSectionById("flipboard/topic%2Ftechnology");
      FeedItem item = new FeedItem();
      item.setId("t1");
      item.setType("post");
      item.setTitle("A phone battery that lasts a week");
      item.setSourceURL("https://example.com/battery");
      section.addToFilteredItems(java.util.List.of(item));
      Intent intent = LinkHelper.createDetailIntent(RuntimeEnvironment.getApplication(), "t1", section.toc.getRemoteid(), "layout_item", false);
      // the system's share chooser, which a device has
      android.content.ComponentName system = new android.content.ComponentName("android", "com.android.internal.app.ChooserActivity");
      Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(system);
      android.content.IntentFilter chooses = new android.content.IntentFilter(Intent.ACTION_CHOOSER);
      chooses.addCategory(Intent.CATEGORY_DEFAULT);
      Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(system, chooses);
      DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
      activity.getCoreActionsBar().onCoreActionClick.onShareClick(); // the Share button
      Intent chooser = null;
      for (int i = 0; i < 200 && chooser == null; i++) {
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
        chooser = Shadows.shadowOf(activity).getNextStartedActivity();
      }
      assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
      Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
      assertEquals("A phone battery that lasts a week\n\nhttps://example.com/battery", send.getStringExtra(Intent.EXTRA_TEXT));
      // the chooser reports the picked target back to the app (ShareResultReceiver), with the item
      PendingIntent callback = ((RoboIntentSender) chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER)).getPendingIntent();
      Intent back = Shadows.shadowOf(callback).getSavedIntent();
      assertEquals(ShareResultReceiver.class.getName(), back.getComponent().getClassName());
      assertEquals("layout_item", back.getStringExtra("extra_nav_from"));
    } finally {
      backend.stop();
    }
  }
}
