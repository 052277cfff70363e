/*
 * A tile that shows one video item of a section; a tap opens the video (ClickActionListener's
 * default kind).
 */
package unnamed;

public class VideoTile {
    public final SectionItemActions actions;
    /** The tile's item, bound before a tap can arrive. */
    public ListItemViewModel videoItem;

    public VideoTile(SectionItemActions actions) {
        this.actions = actions;
    }
}
