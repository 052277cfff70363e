/*
 * Checks the media playback service. Resolving it through the package manager with the
 * session-service action proves the manifest declares it. The service is then created and bound,
 * and it is asked for a session on behalf of a test controller. The session must wrap an
 * ExoPlayer, and a second request must return the same instance. destroy on the controller ends
 * the service's lifecycle at the end.
 */
package flipboard.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class MediaPlaybackServiceTest {

  @Test
  public void theControllersBindGetsTheOneSessionWithItsPlayer() {
    Intent bind = new Intent(MediaSessionService.SERVICE_INTERFACE)
        .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), MediaPlaybackService.class));
    // the component MediaPlaybackController's SessionToken names, bound with the session-service action
    ResolveInfo declared = RuntimeEnvironment.getApplication().getPackageManager().resolveService(bind, 0);
    assertEquals(MediaPlaybackService.class.getName(), declared.serviceInfo.name);
    ServiceController<MediaPlaybackService> controller = Robolectric.buildService(MediaPlaybackService.class, bind).create();
    MediaPlaybackService service = controller.get();
    // A non-null binder for the session-service action is what lets media controllers connect.
    assertNotNull(service.onBind(bind));
    // Builds controller details without a real remote app, so onGetSession can be called directly.
    MediaSession.ControllerInfo player = MediaSession.ControllerInfo.createTestOnlyControllerInfo(
        "flipboard.app", 1, 1000, 1005100, 3, true, new Bundle());
    MediaSession session = service.onGetSession(player);
    assertNotNull(session);
    assertTrue(session.getPlayer() instanceof ExoPlayer);
    // every controller shares the one session
    assertSame(session, service.onGetSession(player));
    controller.destroy();
  }
}
