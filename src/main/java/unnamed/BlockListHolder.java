/*
 * One user of the block list and whether the row is selected; a tap on the row's button flips it
 * (ClickOutHandler kind 21).
 */
package unnamed;

public final class BlockListHolder {
    public boolean selected;
}
