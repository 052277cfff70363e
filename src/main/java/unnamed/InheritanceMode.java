/*
 * Defines an EnumBase subtype with one predefined constant, INHERITED, built with a false second
 * flag.
 */
package unnamed;

public final class InheritanceMode extends EnumBase {
    public InheritanceMode(String name, boolean isMenuElement) {
        super(name, isMenuElement);
    }

    public static final InheritanceMode INHERITED = new InheritanceMode("inherited",false);

}
