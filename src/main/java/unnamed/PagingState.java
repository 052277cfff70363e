/*
 * Immutable snapshot of loaded pages, an optional anchor position, a config and the count of
 * leading placeholders, compared and hashed as a value.
 */
package unnamed;

import java.util.List;

public final class PagingState {
    
    public final Integer anchorPosition;
    
    public final List pages;
    
    public final IndexedValueGetter config;
    
    public final int leadingPlaceholderCount;
    
    public PagingState(List pages, Integer anchorPosition, IndexedValueGetter config, int leadingPlaceholderCount) {
        super();
        this.pages = pages;
        this.anchorPosition = anchorPosition;
        this.config = config;
        this.leadingPlaceholderCount = leadingPlaceholderCount;
    }
    
    @Override
    public final boolean equals(Object o) {
        if (o instanceof PagingState) {
            // Pages compare with equals and the anchor through GsonHelper.equalsNullable, but
            // config must be the very same instance, so two distinct configs with equal contents
            // make the states unequal.
            if ((this.pages.equals(((PagingState) (o)).pages)) && GsonHelper.equalsNullable(this.anchorPosition, ((PagingState) (o)).anchorPosition) && (this.config == ((PagingState) (o)).config)) {
                return this.leadingPlaceholderCount == ((PagingState) (o)).leadingPlaceholderCount;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
    
    @Override
    public final int hashCode() {
        // The field hashes are summed, with a null anchor counting as 0 and a placeholder count of
        // 3 adding 3. Identical configs share a hash, which keeps this consistent with the
        // identity check in equals.
        return this.pages.hashCode() + ((this.anchorPosition != null) ? this.anchorPosition.hashCode() : 0) + this.config.hashCode() + Integer.hashCode(this.leadingPlaceholderCount);
    }
    
    @Override
    public final String toString() {
        return "PagingState(pages=" + (this.pages) + ", anchorPosition=" + this.anchorPosition + ", config=" + this.config + ", leadingPlaceholderCount=" + this.leadingPlaceholderCount + ")";
    }
}
