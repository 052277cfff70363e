/*
 * Checks the share alias from both the manifest side and the screen side. An explicit intent to
 * the alias resolves to ShareActivity as its target. A plain-text share limited to the app's
 * package matches only the exported alias. Building the alias's target with that share intent
 * opens the flip composer screen.
 */
package flipboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityAliasTest {

  @Test
  public void sharedLinkOpensTheFlipComposer() throws Exception {
    // as SocialHelper builds it for a flip from the companion build
    Intent explicit = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "https://example.com/a")
        .setType("text/plain").setClassName("flipboard.app", "flipboard.activities.ShareActivityAlias");
    // resolveActivity reads the manifest entry, so targetActivity names the class the alias
    // forwards to.
    ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(explicit, 0);
    assertEquals(ShareActivity.class.getName(), info.activityInfo.targetActivity);
    // and the system share sheet lists it for plain text
    Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("flipboard.app")
        .putExtra(Intent.EXTRA_TEXT, "A good read http://example.com/story");
    List<ResolveInfo> targets = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(share, 0);
    // Exactly one match means no other activity in the package accepts text/plain sends.
    assertEquals(1, targets.size());
    assertEquals("flipboard.activities.ShareActivityAlias", targets.get(0).activityInfo.name);
    assertTrue(targets.get(0).activityInfo.exported);
    // the link shared from another app opens the flip composer for it
    Class<? extends Activity> target = Class.forName(targets.get(0).activityInfo.targetActivity).asSubclass(Activity.class);
    ShareActivity activity = (ShareActivity) Robolectric.buildActivity(target, share).setup().get();
    assertFalse(activity.isFinishing());
    // The screen name shows which composer the activity chose for the shared text.
    assertEquals("compose_bridge_itemflip", activity.getScreenName());
  }
}
