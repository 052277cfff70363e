/*
 * Request for a downloadable font from a font provider.
 */
package unnamed;

import java.util.List;

public final class FontRequestSpec {
    public final String authority;
    public final String providerPackage;
    public final String query;
    /**
     * The caller's list reference is kept, not a copy, and final fixes only the reference: later
     * changes to the outer list, the inner lists or their byte arrays show through here.
     */
    public final List<List<byte[]>> certificates;
    public final String familyName;
    public final String variationSettings;

    /**
     * No argument is checked; each one, null included, is stored unchanged in the field of the
     * same name.
     */
    public FontRequestSpec(String authority, String providerPackage, String query, List<List<byte[]>> certificates,
            String familyName, String variationSettings) {
        this.authority = authority;
        this.providerPackage = providerPackage;
        this.query = query;
        this.certificates = certificates;
        this.familyName = familyName;
        this.variationSettings = variationSettings;
    }
}
