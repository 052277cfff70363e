package com.flipboard.composeBridge;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ComposeView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.ComposeMode;

@RunWith(RobolectricTestRunner.class)
public class ComposeBridgeActivityTest {

  @Test
  public void customFeedsShowsTheEditorInAComposeHost() {
    // As ComposeBridgeLauncher.openCustomFeeds builds it.
    Intent intent = ComposeBridgeActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), ComposeMode.CustomFeeds);
    unnamed.ExtraKeys.putSectionExtra(intent, null);
    intent.putExtra("extra_nav_from", "home_carousel");
    ComposeBridgeActivity activity = Robolectric.buildActivity(ComposeBridgeActivity.class, intent).setup().get();
    assertFalse(activity.isFinishing());
    ViewGroup content = activity.findViewById(android.R.id.content);
    assertTrue(content.getChildAt(0) instanceof ComposeView);
  }

  @Test
  public void flipWithNothingToFlipFinishesAtOnce() {
    Intent intent = ComposeBridgeActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), ComposeMode.ItemFlip);
    ComposeBridgeActivity activity = Robolectric.buildActivity(ComposeBridgeActivity.class, intent).setup().get();
    assertTrue(activity.isFinishing());
  }
}
