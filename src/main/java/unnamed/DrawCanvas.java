/*
 * Canvas that painters draw on.
 */
package unnamed;

public interface DrawCanvas {
    void saveLayer(Bounds bounds, ShaderProgram paint);

    void restore();
}
