/*
 * Base for suspend lambdas that records a declared arity and prints differently depending on
 * whether a completion is attached.
 */
package unnamed;

public abstract class SuspendLambdaBase extends Continuation3 implements kotlin.jvm.internal.FunctionBase {
    public final byte arity;

    public SuspendLambdaBase(int arity, kotlin.coroutines.Continuation completion) {
        super(completion);
        // Stored as a byte, so an arity above 127 wraps; for example 128 becomes -128.
        this.arity = (byte) arity;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        if (completion == null) {
            String renderLambdaToString = kotlin.jvm.internal.Reflection.renderLambdaToString(this);
            return renderLambdaToString;
        }
        String superString = super.toString();
        return superString;
    }
}
