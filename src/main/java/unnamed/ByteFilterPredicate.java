/*
 * A single predicate whose test is chosen by kind. Kind 0 accepts a Map.Entry with a non-null key,
 * and kind 1 accepts a non-null String. Any other kind accepts a Track whose owner and name both
 * equal fixed literals.
 */
package unnamed;

import java.util.Map;

public final class ByteFilterPredicate implements Condition {
    public final byte kind;

    public ByteFilterPredicate(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean apply(Object obj) {
        boolean result = false;
        switch (kind) {
            case 0:
                if (((Map.Entry) obj).getKey() != null) {
                    result = true;
                }
                return result;
            case 1:
                if (((String) obj) != null) {
                    result = true;
                }
                return result;
            // Expects a non-null Track with a non-null owner and name.
            default:
                Track track = (Track) obj;
                if (track.owner.equals("com.apple.iTunes") && track.name.equals("iTunSMPB")) {
                    result = true;
                }
                return result;
        }
    }
}
