/*
 * Value passed on unchanged as a result.
 */
package unnamed;

public class ResultValue {
}
