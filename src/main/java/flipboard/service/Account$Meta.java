/*
 * Holds an account's selected share targets and a transient modified flag that plays no part in
 * equality or hashing.
 */
package flipboard.service;

import java.util.Map;

import unnamed.BaseModel;

public class Account$Meta extends BaseModel {
    public Map<String, Object> selectedShareTargets;

    transient boolean modified;

    @Override
    public boolean equals(Object o) {
        if (o instanceof Account$Meta) {
            Map<String, Object> otherTargets = ((Account$Meta) o).selectedShareTargets;
            // Two metas are equal when their share-target maps are both null or are equal maps;
            // the modified flag is ignored.
            return otherTargets == null ? selectedShareTargets == null : otherTargets.equals(selectedShareTargets);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 79;
        // Only the map's hash is mixed in, so a null map always gives 553 (7 * 79).
        result = 7 * result + (selectedShareTargets != null ? selectedShareTargets.hashCode() : 0);
        return result;
    }
}
