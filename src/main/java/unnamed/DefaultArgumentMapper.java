/*
 * The comment settings handed to CommentRepository (kind 20); they carry no values of their own.
 */
package unnamed;

public final class DefaultArgumentMapper {
    public final byte kind;

    public DefaultArgumentMapper(byte kind) {
        this.kind = kind;
    }
}
