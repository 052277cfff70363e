package flipboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import unnamed.LinkHelper;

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
}
