/*
 * Selects members by whether their kind is real: DECLARED accepts those members and INHERITED
 * accepts the rest.
 */
package unnamed;

public enum DeclarationFilter {
    DECLARED,
    INHERITED;

    public final boolean accept(MemberDeclaration declaration) {
        declaration.getClass();
        return declaration.getKind().isReal() == (this == DECLARED);
    }
}
