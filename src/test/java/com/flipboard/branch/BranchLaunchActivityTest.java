/*
 * Launches the deep-link activity with a link URL and checks that, once the link resolves, it
 * starts the home carousel tagged as coming from a deep link and finishes itself.
 */
package com.flipboard.branch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import flipboard.gui.board.HomeCarouselActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class BranchLaunchActivityTest {

  @Test
  public void resolvedLinkSessionOpensHome() throws Exception {
    // Marks the first launch as done before the activity is built; commit() writes it
    // synchronously, so the setting is in place when the activity reads it.
    AppPreferences.get().edit().putBoolean("do_first_launch", false).commit();
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.app.link/abc"));
    BranchLaunchActivity activity = Robolectric.buildActivity(BranchLaunchActivity.class, intent).setup().get();
    Intent next = null;
    // The next activity starts asynchronously, so each round drains the main looper and then
    // sleeps 100 ms, for up to 600 rounds, until a started intent appears.
    for (int i = 0; i < 600 && next == null; i++) {
      ShadowLooper.idleMainLooper();
      next = Shadows.shadowOf(activity).getNextStartedActivity();
      if (next == null) Thread.sleep(100);
    }
    assertNotNull(next);
    assertEquals(HomeCarouselActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("branch_deep_link", next.getStringExtra("flipboard_nav_from"));
    assertTrue(activity.isFinishing());
  }
}
