/*
 * Holds two ObjectList instances, both created empty and never reassigned.
 */
package unnamed;

public final class SwitcherChannels {
    public final ObjectList first;
    public final ObjectList second;

    public SwitcherChannels() {
        this.first = new ObjectList();
        this.second = new ObjectList();
    }
}
