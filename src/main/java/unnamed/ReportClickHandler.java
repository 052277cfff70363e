/*
 * Turns a click into a report on the listener, with the reason byte fixed at construction choosing
 * which ReportReason is sent.
 */
package unnamed;

import kotlin.Unit;

public final class ReportClickHandler implements ActionHandler3 {
    public final ReportListener listener;
    public final byte reason;

    public ReportClickHandler(ReportListener listener, byte reason) {
        this.reason = reason;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object obj) {
        // Bytes 0 to 3 map to inappropriate, fake, deceptive and broken; any other value, negative
        // ones included, falls through to irrelevant.
        switch (this.reason) {
            case 0:
                this.listener.onReport(ReportReason.inappropriate);
                break;
            case 1:
                this.listener.onReport(ReportReason.fake);
                break;
            case 2:
                this.listener.onReport(ReportReason.deceptive);
                break;
            case 3:
                this.listener.onReport(ReportReason.broken);
                break;
            default:
                this.listener.onReport(ReportReason.irrelevant);
                break;
        }
        return Unit.INSTANCE;
    }
}
