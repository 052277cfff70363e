/*
 * Base entity with a required name; a null name throws NullPointerException in the constructor.
 */
package unnamed;

public abstract class NamedBase extends BaseEntity {
    public final String name;

    public NamedBase(String str) {
        super();
        str.getClass();
        this.name = str;
    }
}
