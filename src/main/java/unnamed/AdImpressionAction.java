/*
 * A viewing of a package's native ad card: kind 0 starts it (the vendor verification session starts and records the
 * impression, and the ad's impression is logged once), kind 1 ends it (the verification session finishes).
 */
package unnamed;

import flipboard.model.Ad;

public final class AdImpressionAction implements Action {
    public final PackageHiddenViewHolder holder;
    public final Ad ad;
    public final byte kind;

    public AdImpressionAction(PackageHiddenViewHolder holder, Ad ad, byte kind) {
        this.holder = holder;
        this.ad = ad;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        AdVerificationSession session = ((AdVerificationState) holder.payload).session;
        if (kind == 0) {
            if (session != null) {
                session.start();
                session.recordImpression();
            }
            if (!ad.impressionLogged) {
                AdController.trackImpression(ad, ad.impression_tracking_urls, ImpressionType.IMPRESSION, holder.itemView, null);
            }
        } else if (session != null) {
            session.finish();
        }
        return kotlin.Unit.INSTANCE;
    }
}
