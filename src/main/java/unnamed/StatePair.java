/*
 * Two pages that are active together (StateHolder7.reset deactivates both).
 */
package unnamed;

public final class StatePair {
    public final TextAlignable first;
    public final TextAlignable second;

    public StatePair(TextAlignable first, TextAlignable second) {
        this.first = first;
        this.second = second;
    }
}
