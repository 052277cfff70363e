/*
 * An immutable holder for the components of a text context menu. One shared EMPTY instance wraps
 * the empty list.
 */
package unnamed;

import java.util.List;

public final class TextContextMenuData {
    public static final TextContextMenuData EMPTY;
    public final List components;
    static {
        EMPTY = new TextContextMenuData(EmptyList.INSTANCE);
    }
    public TextContextMenuData(List components) {
        this.components = components;
    }

    @Override
    public final String toString() {
        // Each component is printed on its own tab-indented line inside
        // "TextContextMenuData(components=...)".
        return DeviceUtils.concat("TextContextMenuData(components=", ListJoiner.join(this.components, "\n\t", null, 56), ")");
    }
}
