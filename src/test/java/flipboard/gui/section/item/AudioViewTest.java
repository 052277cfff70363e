package flipboard.gui.section.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import backend.FlapBackend;
import java.util.concurrent.TimeUnit;
import flipboard.activities.SectionActivity;
import flipboard.app.R;
import flipboard.app.StartApp;
import flipboard.service.FlipboardUrlHandler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import unnamed.MediaPlaybackController;

@RunWith(RobolectricTestRunner.class)
public class AudioViewTest {

  /** The Sports topic's episode card: a tap on its play overlay has MediaPlaybackService's player load and play it. */
  @Test
  public void aTapOnTheOverlayPlaysTheEpisodeInTheMediaPlaybackService() throws Exception {
    FlapBackend backend = FlapBackend.startForApp();
    try {
      StartApp.bindsMediaPlaybackService(RuntimeEnvironment.getApplication()); // as the device's system binds it
      FlipboardUrlHandler handler = Robolectric.buildActivity(FlipboardUrlHandler.class,
          new Intent(Intent.ACTION_VIEW, Uri.parse("flipboard://showsection/flipboard%2Ftopic%252Fsports"))).setup().get();
      SectionActivity activity = Robolectric.buildActivity(SectionActivity.class, Shadows.shadowOf(handler).getNextStartedActivity()).setup().get();
      View root = activity.getWindow().getDecorView();
      AudioView card = null;
      for (int i = 0; i < 600 && card == null; i++) {
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        card = find(root);
      }
      assertNotNull("no episode card", card);
      ImageView overlay = card.findViewById(R.id.item_play_overlay);
      overlay.performClick();
      MediaPlaybackController controller = MediaPlaybackController.instance;
      // the player's work is timed by the clock, and Robolectric's audio track takes each frame as played once written: the
      // player's first tick once it plays writes the whole sound and its next tick ends it. So the clock goes on a
      // millisecond at a time, each tick's work on the player's thread done and reported before the next, and stands
      // once the service's player plays, while its report comes to the controller
      for (int i = 0; i < 3000 && (servicePlayer() == null || !servicePlayer().isPlaying()); i++) {
        Thread.sleep(10);
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        if (servicePlayer() != null) Shadows.shadowOf(servicePlayer().getPlaybackLooper()).idle();
        ShadowLooper.idleMainLooper();
      }
      for (int i = 0; i < 100 && (controller.player == null || !controller.player.isPlaying()); i++) {
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
      }
      // the session's player (the service's) has fetched the episode's sound from the stand-in and reports it ready
      assertTrue(controller.player.isConnected());
      assertEquals(Player.STATE_READY, controller.player.getPlaybackState());
      String episode = card.getItem().getId(); // an episode of the stand-in's Sports topic
      assertEquals(episode, controller.player.getCurrentMediaItem().mediaId);
      assertEquals(card.getItem().getTitle(), String.valueOf(controller.player.getMediaMetadata().title));
      assertTrue(controller.player.isPlaying());
      assertEquals(episode, controller.currentId);
      assertTrue(controller.isPlayerPlaying); // what the card's overlay reads: it shows pause
      overlay.performClick(); // the second tap pauses it
      for (int i = 0; i < 20; i++) { // the session's report of the change comes back to the controller's listener
        Thread.sleep(50);
        ShadowLooper.idleMainLooper(); // the clock stands: the sound can't end meanwhile, only the tap stops it
      }
      assertFalse(servicePlayer().isPlaying()); // the service's player has paused
      assertEquals(R.drawable.audio_play_button_inverted, Shadows.shadowOf(overlay.getDrawable()).getCreatedFromResId());
    } finally {
      if (StartApp.playbackService != null) StartApp.playbackService.onDestroy(); // its session released, as the process ends
      MediaPlaybackController.instance = null;
      backend.stop();
    }
  }

  /** The service's own player (its session's), as the main thread knows it. */
  private static ExoPlayer servicePlayer() {
    java.util.List<androidx.media3.session.MediaSession> sessions = StartApp.playbackService == null ? java.util.List.of()
        : ((androidx.media3.session.MediaSessionService) StartApp.playbackService).getSessions();
    return sessions.isEmpty() ? null : (ExoPlayer) sessions.get(0).getPlayer();
  }

  private static AudioView find(View view) {
    if (view instanceof AudioView && ((AudioView) view).getValidAudioItem() != null) return (AudioView) view;
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      AudioView found = find(((ViewGroup) view).getChildAt(i));
      if (found != null) return found;
    }
    return null;
  }
}
