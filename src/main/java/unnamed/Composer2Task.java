/*
 * Installation service implementation type that callers cast to.
 */
package unnamed;

public interface Composer2Task extends InstallationsApi {
}
