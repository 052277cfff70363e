/*
 * Callback that receives a result info together with an accompanying object.
 */
package unnamed;

public interface ResultCallback {

    void onResult(Object error, Object window);

}
