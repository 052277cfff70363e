/*
 * IntOperator whose remainder uses Java %, so the sign follows lhs: -7 and 3 give -1.
 */
package unnamed;

public final class ModuloOperator extends IntOperator {
    @Override
    public final int remainder(int lhs, int rhs) {
        return lhs % rhs;
    }

    public ModuloOperator(byte kind) {
        super(kind);
    }
}
