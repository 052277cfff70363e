/*
 * A list entry that shows a section (a magazine of the profile), by its table-of-contents entry.
 */
package unnamed;

import flipboard.model.TocSection;

public final class SectionEntry implements ListEntry {
    public TocSection toc;

    public SectionEntry(TocSection toc) {
        this.toc = toc;
    }
}
