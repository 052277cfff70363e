/*
 * Closable database session that reports whether it is open and prepares statements.
 */
package unnamed;

public interface DatabaseSession extends AutoCloseable {
	boolean isOpen();

	SqlStatement prepare(String baseQuery);
}
