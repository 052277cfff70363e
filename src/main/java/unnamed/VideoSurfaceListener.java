/*
 * Ties the video view's player to the life of its TextureView surface: a new texture is wrapped in
 * a Surface and playback is prepared, a resize reapplies the transform when enabled, and
 * destruction releases the player before the surface.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import flipboard.gui.FLFlippableVideoView;

/** Gives the video view a surface to draw on, and prepares playback once it has one. */
public final class VideoSurfaceListener implements TextureView.SurfaceTextureListener {
    public final FLFlippableVideoView view;

    public VideoSurfaceListener(FLFlippableVideoView view) {
        this.view = view;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        view.surface = new Surface(texture);
        view.prepare(true);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        if (view.shouldTransform) {
            view.applyTransform();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        view.releasePlayer();
        // The surface is nulled after release, so a later destroy call skips a second release.
        if (view.surface != null) {
            view.surface.release();
            view.surface = null;
        }
        // Returning true lets TextureView release the SurfaceTexture itself once this returns.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
