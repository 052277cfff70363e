/*
 * Adds flip-count changes to the user's local counters (UserSession.updateFlipCounts) and
 * announces them, as UserSession.updateLocalFlipCount does for single flips.
 */
package unnamed;

import android.content.SharedPreferences;

public final class FlipCountUpdateTask implements Runnable {
    public final UserSession session;
    public final int numFlips;
    public final int numPublicFlips;

    public FlipCountUpdateTask(UserSession session, int numFlips, int numPublicFlips) {
        this.session = session;
        this.numFlips = numFlips;
        this.numPublicFlips = numPublicFlips;
    }

    @Override
    public void run() {
        SharedPreferences prefs = session.preferences;
        prefs.edit().putInt("local_flip_count", prefs.getInt("local_flip_count", 0) + numFlips)
                .putInt("local_public_flip_count", prefs.getInt("local_public_flip_count", 0) + numPublicFlips).apply();
        UserSession.eventBus.post(new FlipCountAction(session));
    }
}
