/*
 * Declares the queries a function declaration answers: its original and base descriptors,
 * visibility, modifier flags, and a copy under a new name.
 */
package unnamed;

public interface FunctionInfo extends Declaration {
    FunctionInfo getOriginal();

    boolean isExpect();

    FunctionInfo getBaseDescriptor();

    boolean isExternal();

    ConfigBuilder getVisibility();

    FunctionInfo withRenamedName(Name name);

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();

    boolean isActual();
}
