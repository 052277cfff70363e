/*
 * Sort key for format candidates.
 */
package unnamed;

public final class CandidateOrder implements Comparable {
   public final boolean isDefault;

   public final boolean isPreferred;

   public CandidateOrder(ux3 format, int rendererSupport) {
        // isDefault comes from the lowest bit of format.e.
        this.isDefault = (format.e & 1) != 0;
        this.isPreferred = FormatSupport.isSupported(rendererSupport, false);
    }

   @Override
   public final int compareTo(Object other) {
        CandidateOrder that = (CandidateOrder) other;
        // isPreferred is compared first, and isDefault only breaks ties.
        return le1.a.c(this.isPreferred, that.isPreferred).c(this.isDefault, that.isDefault).e();
    }
}
