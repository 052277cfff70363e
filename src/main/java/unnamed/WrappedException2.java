/*
 * CodedException subtype that passes its integer code and wrapped cause unchanged to the
 * superclass.
 */
package unnamed;

public final class WrappedException2 extends CodedException {

    public WrappedException2(int i, Exception exc) {
        super(i, exc);
    }
}
