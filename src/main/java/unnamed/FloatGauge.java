/*
 * Contract for a float position that can be scrolled by a vertical delta, read back and reset.
 */
package unnamed;

public interface FloatGauge {
    boolean scrollBy(float deltaY);

    float getPosition();

    void reset();
}
