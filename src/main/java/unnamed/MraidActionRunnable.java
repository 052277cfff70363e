/*
 * Runnable that defers one of eight static operations on an interstitial controller, picked by a
 * byte code fixed at construction, so one class can be posted to a thread or handler for any of
 * them. run() dispatches on the code each time it is called: codes 0 to 6 each map to their own
 * method, and any other value falls through to g.
 */
package unnamed;

import com.amazon.device.ads.DTBAdMRAIDInterstitialController;

public final class MraidActionRunnable implements Runnable {
    public final byte action;
    public final DTBAdMRAIDInterstitialController controller;

    public MraidActionRunnable(DTBAdMRAIDInterstitialController controller, byte action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                DTBAdMRAIDInterstitialController.k(controller);
                break;
            case 1:
                DTBAdMRAIDInterstitialController.i(controller);
                break;
            case 2:
                DTBAdMRAIDInterstitialController.j(controller);
                break;
            case 3:
                DTBAdMRAIDInterstitialController.e(controller);
                break;
            case 4:
                DTBAdMRAIDInterstitialController.h(controller);
                break;
            case 5:
                DTBAdMRAIDInterstitialController.l(controller);
                break;
            case 6:
                DTBAdMRAIDInterstitialController.f(controller);
                break;
            // Any code outside 0 to 6, negative bytes included, ends up here.
            default:
                DTBAdMRAIDInterstitialController.g(controller);
                break;
        }
    }
}
