package flipboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class GenericFragmentActivityTest {

  @Test
  public void accountsTypeShowsTheServiceListUnderItsTitle() {
    Intent intent = GenericFragmentActivity.createIntent(
        RuntimeEnvironment.getApplication(), "Accounts", 2, "settings", 0);
    GenericFragmentActivity activity =
        Robolectric.buildActivity(GenericFragmentActivity.class, intent).setup().get();
    Fragment shown = activity.getSupportFragmentManager().findFragmentByTag("generic_fragment_type");
    assertTrue(shown instanceof unnamed.ServiceListFragment);
    assertEquals("Accounts", ((flipboard.gui.actionbar.FLToolbar) activity.findViewById(flipboard.app.R.id.toolbar)).getTitle().toString());
  }

  /** A mail link on a web page (a help page's address) opens the device's mail app, which writes to that address. */
  @Test
  public void mailLinkOnAWebPageOpensTheMailApp() {
    android.content.pm.PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
    android.content.ComponentName mail = new android.content.ComponentName("com.android.email", "com.android.email.Compose");
    Shadows.shadowOf(packages).addActivityIfNotPresent(mail);
    android.content.IntentFilter writes = new android.content.IntentFilter(Intent.ACTION_SENDTO);
    writes.addCategory(Intent.CATEGORY_DEFAULT);
    writes.addDataScheme("mailto");
    Shadows.shadowOf(packages).addIntentFilterForActivity(mail, writes);
    Intent intent = GenericFragmentActivity.createIntent(RuntimeEnvironment.getApplication(), "Help", 27, "settings", 0)
        .putExtra("extra_url", "https://example.com/help");
    GenericFragmentActivity activity = Robolectric.buildActivity(GenericFragmentActivity.class, intent).setup().get();
    android.webkit.WebView page = activity.findViewById(flipboard.app.R.id.generic_webview_webview);
    Uri link = Uri.parse("mailto:help@example.com");
    assertTrue(Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, new android.webkit.WebResourceRequest() {
      public Uri getUrl() { return link; }
      public boolean isForMainFrame() { return true; }
      public boolean isRedirect() { return false; }
      public boolean hasGesture() { return true; }
      public String getMethod() { return "GET"; }
      public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
    }));
    Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
    assertTrue("the mail app opens", started != null && mail.equals(started.resolveActivity(packages)));
    assertEquals(link, started.getData());
  }
}
