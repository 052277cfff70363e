/*
 * Checks that the comment action in a custom tab's menu reaches the tabs receiver through its
 * pending intent and leads to the compose bridge activity, where the item's comments open.
 */
package com.flipboard.customTabs;

import static org.junit.Assert.assertEquals;

import android.app.PendingIntent;
import android.content.Intent;
import com.flipboard.composeBridge.ComposeBridgeActivity;
import flipboard.activities.AboutActivity;
import flipboard.model.FeedItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import unnamed.AppSessionManager;
import unnamed.AppUtils;
import unnamed.CustomTabsState;
import unnamed.ItemMeta;
import unnamed.Section;
import unnamed.TabActionHandler;
import unnamed.ValidItem;

@RunWith(RobolectricTestRunner.class)
public class CustomTabsReceiverTest {

  @Test
  public void theTabsCommentMenuItemOpensTheItemsComments() throws Exception {
    // A real activity serves as the tab handler's host and as the context whose started activities
    // the shadow records.
    AboutActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
    FeedItem item = new FeedItem("post");
    item.setId("i1");
    item.setSocialActivityId("sa1");
    Section section = AppSessionManager.instance.getUser().getOrCreateSectionById("flipboard/topic%2Ftechnology");
    // The item meta wraps the FeedItem and repeats its id i1.
    ValidItem valid = new ValidItem("post", new ItemMeta("i1", 0, item, null, false, null, null, null, null, null, null, false)) {};
    // the tab FlipboardHelpers opened for a web item
    CustomTabsState.handler = new TabActionHandler(host, section, "section", valid, (byte) 3);
    // Builds the pending intent behind the tab menu's comment entry; the saved intent inside must
    // resolve, through the package manager, to the receiver declared in the manifest.
    PendingIntent menu = AppUtils.createMenuActionIntent(host, 1, "action_comment");
    Intent sent = Shadows.shadowOf(menu).getSavedIntent();
    assertEquals(CustomTabsReceiver.class.getName(),
        host.getPackageManager().getReceiverInfo(sent.getComponent(), 0).name);
    // The receiver is called directly with the saved intent instead of through a broadcast, so its
    // result can be read at once.
    new CustomTabsReceiver().onReceive(host.getApplicationContext(), sent);
    Intent next = Shadows.shadowOf(host).getNextStartedActivity();
    assertEquals(ComposeBridgeActivity.class.getName(), next.getComponent().getClassName());
  }
}
