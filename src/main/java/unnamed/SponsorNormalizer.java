/*
 * Brings an advertiser name to the form the sponsor blocklist is matched in: lower case, letters and digits only,
 * words separated by single spaces ("ACME Foods, Inc." gives "acme foods inc"); null for a name with no words.
 */
package unnamed;

import java.util.Locale;

public final class SponsorNormalizer {
    private SponsorNormalizer() {
    }

    public static String normalize(String name) {
        if (name == null) {
            return null;
        }
        String words = name.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
        return words.isEmpty() ? null : words;
    }
}
