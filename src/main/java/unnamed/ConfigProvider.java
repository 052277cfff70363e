/*
 * jb5 extension that exposes a single sa5 configuration through getConfig.
 */
package unnamed;

public interface ConfigProvider extends jb5 {
    sa5 getConfig();
}
