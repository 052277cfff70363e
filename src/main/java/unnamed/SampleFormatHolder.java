/*
 * Holds the format a sample reader reports.
 */
package unnamed;

public class SampleFormatHolder {
}
