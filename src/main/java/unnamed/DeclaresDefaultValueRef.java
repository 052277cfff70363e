/*
 * A single shared function reference, with arity 1, to DeclarationWithBody.declaresDefaultValue.
 * It can be passed wherever an ActionHandler3 is expected.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class DeclaresDefaultValueRef extends FunctionReferenceImpl implements ActionHandler3 {
    public static final DeclaresDefaultValueRef INSTANCE = new DeclaresDefaultValueRef(1, DeclarationWithBody.class, "declaresDefaultValue", "declaresDefaultValue()Z", 0);

    public DeclaresDefaultValueRef(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0) {
        DeclarationWithBody declaration = (DeclarationWithBody) p0;
        // The boolean result is returned autoboxed, and the cast throws if the argument is not a
        // DeclarationWithBody.
        return declaration.declaresDefaultValue();
    }
}
