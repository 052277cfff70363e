/*
 * Prepared SQL statement: bind parameters, step through result rows, read columns by index, and
 * reset or clear bindings for reuse.
 */
package unnamed;

public interface SqlStatement extends AutoCloseable {
    /**
     * Reads column 0 as a long; any nonzero value counts as true.
     */
    default boolean getBoolean() {
        return getLong(0) != 0L;
    }

    String getString(int i);

    boolean step();

    void bindLong(int i, long j);

    void bindNull(int i);

    void clearBindings();

    int getColumnCount();

    String getColumnName(int i);

    long getLong(int i);

    boolean isNull(int i);

    void bindText(int i, String str);

    void reset();
}
