/*
 * Callbacks for a value change at an index, an index being selected, and an index being removed.
 */
package unnamed;

public interface ValueListener {
    void onValueChanged(int index, float fraction, int offset);

    void onIndexSelected(int index);

    void onIndexRemoved(int index);
}
