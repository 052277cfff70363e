/*
 * The device-locale receiver that AppSessionManager.initialize registers (kind 7). While the content
 * edition follows the system default, a new locale changes the content language, so the account's
 * recommended boards are dropped and an AccountEvent goes out, as a picked edition does.
 * Kind 11 is ScreenshotCapturer's configuration receiver: it takes the new display size and refills the pool.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class LocaleChangeReceiver extends BroadcastReceiver {
    public final AppSessionManager manager;
    public final ScreenshotCapturer capturer;
    public final byte kind;

    public LocaleChangeReceiver(AppSessionManager manager, byte kind) {
        this.manager = manager;
        this.capturer = null;
        this.kind = kind;
    }

    public LocaleChangeReceiver(ScreenshotCapturer capturer, byte kind) {
        this.manager = null;
        this.capturer = capturer;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 11) {
            capturer.width = context.getResources().getDisplayMetrics().widthPixels;
            capturer.height = context.getResources().getDisplayMetrics().heightPixels;
            synchronized (capturer.bitmapPool) {
                capturer.bitmapPool.clear();
            }
            capturer.prefillPool();
        } else if (EditionRegistry.buildEditionInfo() == null) {
            UserSession account = manager.getCurrentAccount();
            account.recommendedBoards = null;
            UserSession.eventBus.subject.onNext(new AccountEvent(account));
        }
    }
}
