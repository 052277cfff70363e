/*
 * Font family fetched from a font provider, tried request by request.
 */
package unnamed;

import java.util.List;

public final class ProviderFontFamily implements FontFamilyEntry {
    public final List<FontRequestSpec> requests;
    public final int fetchStrategy;
    public final int timeoutMs;
    public final String systemFontFamilyName;

    /**
     * Keeps the request list by reference rather than copying it, so later changes the caller
     * makes to it show here; no argument is checked, so nulls pass through unchanged.
     */
    public ProviderFontFamily(List<FontRequestSpec> requests, int fetchStrategy, int timeoutMs, String systemFontFamilyName) {
        this.requests = requests;
        this.fetchStrategy = fetchStrategy;
        this.timeoutMs = timeoutMs;
        this.systemFontFamilyName = systemFontFamilyName;
    }
}
