/*
 * Builds ShapeModel instances with alpha, colors or a filter, and reports whether the current
 * setup is valid.
 */
package unnamed;

public interface ShaderBuilder {
    ShapeModel withAlpha(float alpha);

    ShapeModel withColors(int[] colors);

    ShapeModel create();

    ShapeModel withFilter(ShaderFilter filter);

    boolean isValid();
}
