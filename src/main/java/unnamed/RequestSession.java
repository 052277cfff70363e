/*
 * The session an AdRequestHolder's current request runs in.
 */
package unnamed;

public interface RequestSession {}
