/*
 * The muted flag of a second kind of muted-list row; a tap flips it (ClickOutHandler kind 24).
 */
package unnamed;

public final class ToggleHolder2 {
    public boolean muted;
}
