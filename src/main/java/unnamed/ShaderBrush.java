/*
 * Brush that builds a shader for a given size and applies it to a shader program. The shader is
 * cached in a reusable wrapper keyed by the last size, so it is rebuilt only when the size
 * changes. Color, shader and alpha are each written only when they differ from what the program
 * already holds.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Shader;

public abstract class ShaderBrush extends Brush {
    /**
     * Starts at the same value that is restored when the size is empty, so the first call with a
     * real size always builds a shader.
     */
    public long cachedSize;
    public DispatchingWrapper shader;

    public ShaderBrush() {
        cachedSize = 0x7fc000007fc00000L;
    }

    public abstract Shader createShader(long v);

    @Override // Brush
    public final void applyTo(float alpha, long size, ShaderProgram shaderProgram) {
        DispatchingWrapper wrapper = this.shader;
        // Rebuilds when nothing is cached yet or when the size differs from the cached one.
        if (wrapper == null || !ObjectsCompat.sizeEquals(this.cachedSize, size)) {
            // An empty size drops the cached shader, so the program ends up with no shader at all.
            if (ObjectsCompat.isEmpty(size)) {
                this.shader = null;
                this.cachedSize = 0x7fc000007fc00000L;
                wrapper = null;
            } else {
                wrapper = this.shader;
                if (wrapper == null) {
                    wrapper = new DispatchingWrapper((byte) 14);
                    this.shader = wrapper;
                }
                // The existing wrapper is reused, and only its target shader is replaced.
                wrapper.target = createShader(size);
                this.shader = wrapper;
                this.cachedSize = size;
            }
        }
        if (!ColorUtils.colorEquals(shaderProgram.getColor(), ColorConstants.BASE)) {
            shaderProgram.setColor(ColorConstants.BASE);
        }
        Shader shader = (Shader) shaderProgram.uniforms;
        Object obj = wrapper != null ? wrapper.target : null;
        if (!GsonHelper.equalsNullable(shader, (Shader) obj)) {
            shaderProgram.setShader2((Shader) (wrapper != null ? wrapper.target : null));
        }
        // The paint stores alpha as 0 to 255, so 255 compares as 1.0; equal values skip the write.
        if (((Paint) shaderProgram.attributes).getAlpha() / 255.0f == alpha) {
            return;
        }
        shaderProgram.setAlpha2(alpha);
    }
}
