/*
 * Holds one bio text block and one link info block together, both fixed at construction.
 */
package unnamed;

public final class ContentPair {
    public final BioTextBlock first;
    public final LinkInfoBlock second;

    public ContentPair(BioTextBlock bioTextBlock, LinkInfoBlock linkInfoBlock) {
        first = bioTextBlock;
        second = linkInfoBlock;
    }
}
