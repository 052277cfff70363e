/*
 * Callback that receives an EventData together with the integer position it applies to.
 */
package unnamed;

public interface ItemListener {
    void onEvent(EventData data, int position);
}
