/*
 * Tests GenericFragmentActivity through intents built by createIntent from a title, an integer
 * type and two further arguments, or through ServiceConnectLauncher. Type 2 shows
 * ServiceListFragment under the given title. Type 27 with an extra_url shows a WebView whose
 * client hands a mailto link to the device's mail activity. The picker opened by
 * ServiceConnectLauncher passes its sign-in result on as the activity's own result, which a new
 * launcher then parses. Each test finds the shown fragment under the tag "generic_fragment_type".
 */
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
    // A mail activity is registered with an ACTION_SENDTO filter in the DEFAULT category for the
    // mailto scheme. Without it, the started intent would resolve to nothing and the mail-app
    // check would fail.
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
    // The page's WebViewClient is called directly with a hand-built main-frame GET request. A true
    // answer means the client took the URL itself rather than letting the WebView load it.
    assertTrue(Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, new android.webkit.WebResourceRequest() {
      public Uri getUrl() { return link; }
      public boolean isForMainFrame() { return true; }
      public boolean isRedirect() { return false; }
      public boolean hasGesture() { return true; }
      public String getMethod() { return "GET"; }
      public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
    }));
    Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
    // The started intent must both resolve to the registered mail activity and carry the link
    // unchanged as its data.
    assertTrue("the mail app opens", started != null && mail.equals(started.resolveActivity(packages)));
    assertEquals(link, started.getData());
  }

  /**
   * The service picker (type 29) opens, and its sign-in's answer names the service, so a ServiceConnectLauncher made
   * anew, as the screen under the picker gets when it is recreated (a rotation) while the picker is open, reads the
   * account that the sign-in added.
   */
  @Test
  public void pickerSignInAnswersItsServiceToANewContract() {
    // A Mastodon account is put into the current user's account map under account.key() before the
    // picker opens, as the account a completed sign-in would have added.
    unnamed.UserSession user = unnamed.AppSessionManager.instance.getCurrentAccount();
    flipboard.service.Account account = new flipboard.service.Account(user, new flipboard.model.UserService(null, "Anna", null, null, "anna@mastodon.social", "mastodon", "7", true, 0, null, null, null, null));
    user.accounts.put(account.key(), account);
    Intent intent = new unnamed.ServiceConnectLauncher().createIntent(RuntimeEnvironment.getApplication(), new unnamed.ServiceConnectInput("service_connect_mastodon"));
    GenericFragmentActivity activity = Robolectric.buildActivity(GenericFragmentActivity.class, intent).setup().get();
    unnamed.InjectableFragment picker = (unnamed.InjectableFragment) activity.getSupportFragmentManager().findFragmentByTag("generic_fragment_type");
    Intent login = new Intent(activity, ServiceLoginActivity.class).putExtra("service", "mastodon");
    // The login is launched through the picker's own launcher, so the result delivered next goes
    // back to the picker.
    picker.getActivityLauncher().launch(login);
    // receiveResult delivers RESULT_OK, with no data, to the launch made with this same intent.
    Shadows.shadowOf(activity).receiveResult(login, android.app.Activity.RESULT_OK, null);
    // A fresh ServiceConnectLauncher parses the activity's result code and intent. The null check
    // keeps the assertion from throwing when no result was produced.
    unnamed.ServiceConnectResult result = new unnamed.ServiceConnectLauncher().parseResult(Shadows.shadowOf(activity).getResultCode(), Shadows.shadowOf(activity).getResultIntent());
    assertEquals("anna@mastodon.social", result == null ? null : result.getUsername());
  }
}
