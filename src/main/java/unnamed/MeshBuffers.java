/*
 * Copies a CodedOutput's position and normal arrays into float buffers, and derives a vertex count
 * and a primitive mode byte from it.
 */
package unnamed;

import java.nio.FloatBuffer;

public final class MeshBuffers {
    public final int vertexCount;
    public final FloatBuffer positionBuffer;
    public final FloatBuffer normalBuffer;
    public final byte primitiveMode;

    public MeshBuffers(CodedOutput source) {
        float[] positions = (float[]) source.positions;
        // Three floats per vertex: 9 floats give 3 vertices, and any leftover floats are dropped.
        this.vertexCount = positions.length / 3;
        this.positionBuffer = BufferUtils.toFloatBuffer(positions);
        this.normalBuffer = BufferUtils.toFloatBuffer((float[]) source.normals);
        int i = source.mode;
        byte mode;
        // Maps mode 1 to 5, mode 2 to 6, and every other value to 4.
        if (i != 1) {
            if (i != 2) {
                mode = 4;
            } else {
                mode = 6;
            }
        } else {
            mode = 5;
        }
        this.primitiveMode = mode;
    }
}
