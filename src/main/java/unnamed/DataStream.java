/*
 * Combines the DataSource and DataSink contracts into one type with no members of its own.
 */
package unnamed;

public interface DataStream extends DataSource, DataSink {
}
