/*
 * Holds one shared constant that exposes ViewHolderFactory.FACTORY under the name DEFAULT.
 */
package unnamed;

public abstract class AppConstants {

    public static final ViewHolderFactory DEFAULT = ViewHolderFactory.FACTORY;
}
