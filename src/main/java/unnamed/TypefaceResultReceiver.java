/*
 * Receives the outcome of a font request.
 */
package unnamed;

public interface TypefaceResultReceiver {
    void deliver(TypefaceResult result);
}
