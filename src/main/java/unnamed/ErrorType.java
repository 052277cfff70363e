/*
 * Type that stands for one that could not be resolved, with its kind and formatted message.
 */
package unnamed;

public class ErrorType extends KotlinTypeDelegate {
    public final TypeError kind;
    public final String debugMessage;

    public ErrorType(TypeError kind, String debugMessage) {
        this.kind = kind;
        this.debugMessage = debugMessage;
    }

    @Override
    public String toString() {
        return debugMessage;
    }
}
