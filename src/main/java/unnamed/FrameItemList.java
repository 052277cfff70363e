/*
 * Ordered list of frame items.
 */
package unnamed;

import java.util.ArrayList;

public class FrameItemList extends ArrayList<FrameItem> {
}
