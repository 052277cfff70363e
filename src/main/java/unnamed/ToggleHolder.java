/*
 * The muted flag of one muted-list row; a tap flips it (ClickOutHandler kind 23).
 */
package unnamed;

public final class ToggleHolder {
    public boolean muted;
}
