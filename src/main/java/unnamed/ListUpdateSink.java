/*
 * Receives list edits by index or range, plus clear and release, applied to the collection that
 * getItems exposes.
 */
package unnamed;

public interface ListUpdateSink {

    default void applyWith(BinaryFunction function, Object obj) {
        // Passes the current items first and the extra argument second.
        function.apply2(getItems(), obj);
    }

    Object getItems();

    void addItem(Object obj);

    void clear();

    void insertItem(int i, Object obj);

    void moveRange(int i, int i2, int i3);

    default void onDetach() {
    }

    void release();

    void removeRange(int i, int i2);

    void setItem(int i, Object obj);
}
