/*
 * Carries a single TocSection that is never null: the constructor throws on null, and the final
 * field never changes afterwards.
 */
package unnamed;

import flipboard.model.TocSection;

import java.util.Objects;

/**
 * Non-null wrapper for a {@link TocSection} object.
 */
public final class TocSectionHolder {
    /**
     * The section this wrapper holds.
     */
    public final TocSection section;

    public TocSectionHolder(TocSection section) {
        Objects.requireNonNull(section);
        this.section = section;
    }
}
