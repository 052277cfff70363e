/*
 * One end-to-end test of the TV home screen, run against a FlapBackend. It opens
 * FlipboardTvActivity and waits for the TV content groups from the downloaded config. It then
 * cycles the activity from pause back to resume so the screen shows those groups, and waits until
 * a known video title is laid out. Finally it taps that video's tile and checks both the intent
 * that starts TvVideoActivity and the text the player shows. findText and collectTexts both walk
 * the view tree depth-first; unlike the copy in the local-TV test, collectTexts here also counts
 * views that are not visible.
 */
package flipboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.FlapBackend;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FlipboardTvActivityTest {

  @Test
  public void tvHomeShowsTheConfiguredGroupsVideosAndATapPlaysOne() throws Exception {
    FlapBackend backend = FlapBackend.startForApp();
    try {
      unnamed.AppSessionManager.instance.getSyncManager().updateState(true, false, true); // on Wi-Fi
      Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlipboardTvActivity.class);
      ActivityController<FlipboardTvActivity> controller = Robolectric.buildActivity(FlipboardTvActivity.class, intent).setup();
      // The activity must still be alive after setup, or the later steps would have no screen to
      // read.
      assertFalse(controller.get().isFinishing());
      // The TV groups come with the downloaded config.json; the screen shows them when it is next resumed.
      for (int i = 0; i < 600 && unnamed.AdConfig.current().FlipboardTVContentGroups.isEmpty(); i++) {
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
      }
      // Pausing, stopping, restarting, starting and resuming mirrors leaving the screen and coming
      // back, so onResume runs again after the groups have arrived.
      controller.pause().stop().restart().start().resume();
      // Child 0 of android.R.id.content is the root of the activity's own layout.
      View content = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
      List<String> texts = new ArrayList<>();
      for (int i = 0; i < 600 && !texts.contains("A night ride on the northern sleeper"); i++) {
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
        // Each pass measures and lays out the content at 1080×1920 so that newly bound tiles have
        // views before their texts are collected.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        texts.clear();
        collectTexts(content, texts);
      }
      assertTrue(texts.toString(), texts.containsAll(List.of("Highlights", "A night ride on the northern sleeper", "In the kitchen")));
      // A tap on a tile plays its video in the TV player (ClickOutHandler kind 17), beside its carousel's other videos.
      View tile = findText(content, "A night ride on the northern sleeper");
      while (!tile.hasOnClickListeners()) tile = (View) tile.getParent();
      // The loop above climbs from the title's TextView to the nearest ancestor that has a click
      // listener, which may be the TextView itself; that click must start the player.
      tile.performClick();
      // The start is read from the application's shadow, which records activities started from the
      // app's context.
      Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      assertEquals(TvVideoActivity.class.getName(), started.getComponent().getClassName());
      // Only the URL's ending is checked, so the assertion holds whatever host the backend serves
      // the video from.
      assertTrue(started.getStringExtra("extra_video_url"), started.getStringExtra("extra_video_url").endsWith("/video/tv1.mp4"));
      // The recorded intent is fed to a real TvVideoActivity so the player's own screen can be
      // checked.
      TvVideoActivity player = Robolectric.buildActivity(TvVideoActivity.class, started).setup().get();
      View screen = player.findViewById(android.R.id.content);
      screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
      screen.layout(0, 0, 1080, 1920);
      texts.clear();
      collectTexts(screen, texts);
      // The player lists the tapped video together with another video from the same carousel.
      assertTrue(texts.toString(), texts.containsAll(List.of("A night ride on the northern sleeper", "Inside the river park's new boat launch")));
    } finally {
      backend.stop();
    }
  }

  /**
   * Returns the first view, in depth-first order, that is a TextView whose text equals the given
   * text exactly, or null if there is none. The instanceof test in the loop condition makes a view
   * that is not a group end the search at once.
   */
  private static View findText(View view, String text) {
    if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = findText(((ViewGroup) view).getChildAt(i), text);
      if (found != null) return found;
    }
    return null;
  }

  /**
   * Appends every TextView's text, whatever its visibility, by walking ViewGroups depth-first.
   */
  private static void collectTexts(View view, List<String> out) {
    if (view instanceof TextView) out.add(((TextView) view).getText().toString());
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
    }
  }
}
