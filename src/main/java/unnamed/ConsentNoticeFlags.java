/*
 * The US notice and opt-out fields of a GPP US section, each 0 (not applicable), 1 (yes) or
 * 2 (no); Logger3.buildUsPrivacyString turns them into a US Privacy string.
 */
package unnamed;

public final class ConsentNoticeFlags {
    public final int sharingNotice;
    public final int saleOptOutNotice;
    public final int targetedAdvertisingOptOutNotice;
    public final int saleOptOut;
    public final int sharingOptOut;

    public ConsentNoticeFlags(int sharingNotice, int saleOptOutNotice, int targetedAdvertisingOptOutNotice, int saleOptOut, int sharingOptOut) {
        this.sharingNotice = sharingNotice;
        this.saleOptOutNotice = saleOptOutNotice;
        this.targetedAdvertisingOptOutNotice = targetedAdvertisingOptOutNotice;
        this.saleOptOut = saleOptOut;
        this.sharingOptOut = sharingOptOut;
    }
}
