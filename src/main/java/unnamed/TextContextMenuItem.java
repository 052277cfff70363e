/*
 * A keyed context-menu entry with a label, a leading-icon int and an action handler.
 */
package unnamed;

public final class TextContextMenuItem extends KeyedItem {
    public final ActionHandler3 action;
    public final String label;
    public final int leadingIcon;

    public TextContextMenuItem(Object key, String label, int leadingIcon, ActionHandler3 action) {
        super(key);
        this.label = label;
        this.leadingIcon = leadingIcon;
        this.action = action;
    }

    @Override
    public final String toString() {
        // Produces TextContextMenuItem(key=…, label="…", leadingIcon=…), with the icon and closing
        // parenthesis appended by appendClose.
        StringBuilder builder = new StringBuilder("TextContextMenuItem(key=").append(this.key).append(", label=\"").append(this.label)
                .append("\", leadingIcon=");
        return ColorSpaceHelper.appendClose(this.leadingIcon, ")", builder);
    }
}
