/*
 * Exercises the compose bridge activity in three modes: custom feeds hosts its editor in a
 * ComposeView, item flip with nothing to flip finishes during setup, and a custom feed save that
 * fails shows a toast. The toastAfter helper invokes an action and waits on the main looper until
 * a new toast appears.
 */
package com.flipboard.composeBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewModelProvider;
import backend.FlapBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import unnamed.ComposeMode;
import unnamed.DispatchLambda3;
import unnamed.FollowTopicsViewModel;

@RunWith(RobolectricTestRunner.class)
public class ComposeBridgeActivityTest {

  @Test
  public void customFeedsShowsTheEditorInAComposeHost() {
    // As ComposeBridgeLauncher.openCustomFeeds builds it.
    Intent intent = ComposeBridgeActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), ComposeMode.CustomFeeds);
    // The custom feeds mode is started with no section, so the section extra is set to null.
    unnamed.ExtraKeys.putSectionExtra(intent, null);
    intent.putExtra("extra_nav_from", "home_carousel");
    ComposeBridgeActivity activity = Robolectric.buildActivity(ComposeBridgeActivity.class, intent).setup().get();
    assertFalse(activity.isFinishing());
    ViewGroup content = activity.findViewById(android.R.id.content);
    // The first child of the content root must be a ComposeView, which shows the screen is drawn
    // by Compose.
    assertTrue(content.getChildAt(0) instanceof ComposeView);
  }

  @Test
  public void flipWithNothingToFlipFinishesAtOnce() {
    Intent intent = ComposeBridgeActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), ComposeMode.ItemFlip);
    ComposeBridgeActivity activity = Robolectric.buildActivity(ComposeBridgeActivity.class, intent).setup().get();
    // No item extra is given, so there is nothing to flip and the activity must already be
    // finishing once setup returns.
    assertTrue(activity.isFinishing());
  }

  /**
   * Finish on the custom feed editor's landing page saves the feed as the editor closes: a save that the server rejects
   * (an RSS feed it doesn't know) or that can't reach it is told in a toast.
   */
  @Test
  public void failedCustomFeedSaveIsToldInAToast() throws Exception {
    FlapBackend backend = FlapBackend.startForApp();
    try {
      Intent intent = ComposeBridgeActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), ComposeMode.CustomFeeds);
      ComposeBridgeActivity activity = Robolectric.buildActivity(ComposeBridgeActivity.class, intent).setup().get();
      // ViewModelProvider scoped to the activity returns one instance per class, so this is the
      // same model the activity's content uses, and changes made to it here reach the screen.
      FollowTopicsViewModel model = new ViewModelProvider(activity).get(FollowTopicsViewModel.class);
      model.getSearchInput().setValue("My feed");
      model.followTopic("https://example.com/feed.xml");
      // As CustomFeedContent binds the landing page's Finish.
      DispatchLambda3 finish = new DispatchLambda3(0, model, FollowTopicsViewModel.class, "onLandingPageComplete", "onLandingPageComplete()V", 0, (byte) 8);
      // The first save reaches the running back end, which rejects the unknown feed URL; the
      // rejection's text becomes the toast.
      assertEquals("There is no such topic.", toastAfter(finish));
      // With the back end stopped, the second save cannot connect, so the generic failure message
      // is expected instead.
      backend.stop();
      assertEquals("Something went wrong", toastAfter(finish));
    } finally {
      // Stops the back end however the test ends, so a failed assertion does not leave it running.
      backend.stop();
    }
  }

  /**
   * Returns the latest toast's text if a new toast appears within 300 rounds of idling the main
   * looper and sleeping 20 ms, or null otherwise, which then fails the string comparison.
   */
  private static String toastAfter(DispatchLambda3 finish) throws InterruptedException {
    // The count is taken before invoking, so the toast left over from the first save is not
    // mistaken for the second one.
    int shown = ShadowToast.shownToastCount();
    finish.invoke();
    for (int i = 0; i < 300 && ShadowToast.shownToastCount() == shown; i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(20);
    }
    return ShadowToast.shownToastCount() == shown ? null : ShadowToast.getTextOfLatestToast();
  }
}
