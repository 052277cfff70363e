/*
 * Callback interface that receives one ResultValue through onResult.
 */
package unnamed;

public interface ResultCallback3 {
    void onResult(ResultValue result);
}
