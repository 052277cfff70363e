/*
 * Calls one static DTBAdMRAIDBannerController operation on the stored controller, chosen by the
 * method byte, so that each operation can be passed anywhere a Runnable is accepted.
 */
package unnamed;

import com.amazon.device.ads.DTBAdMRAIDBannerController;

public final class BannerActionRunnable implements Runnable {
    public final DTBAdMRAIDBannerController controller;
    /**
     * Values 0 to 9 select their own calls, and every other value runs q.
     */
    public final byte method;

    public BannerActionRunnable(DTBAdMRAIDBannerController controller, byte method) {
        this.method = method;
        this.controller = controller;
    }

    @Override
    public final void run() {
        DTBAdMRAIDBannerController controller = this.controller;
        // Exactly one controller call is made per run, and every call receives the same stored
        // controller.
        switch (this.method) {
            case 0:
                DTBAdMRAIDBannerController.p(controller);
                break;
            case 1:
                DTBAdMRAIDBannerController.r(controller);
                break;
            case 2:
                DTBAdMRAIDBannerController.i(controller);
                break;
            case 3:
                DTBAdMRAIDBannerController.k(controller);
                break;
            case 4:
                DTBAdMRAIDBannerController.m(controller);
                break;
            case 5:
                DTBAdMRAIDBannerController.j(controller);
                break;
            case 6:
                DTBAdMRAIDBannerController.t(controller);
                break;
            case 7:
                DTBAdMRAIDBannerController.g(controller);
                break;
            case 8:
                DTBAdMRAIDBannerController.x(controller);
                break;
            case 9:
                DTBAdMRAIDBannerController.n(controller);
                break;
            default:
                DTBAdMRAIDBannerController.q(controller);
                break;
        }
    }
}
