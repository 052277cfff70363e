/*
 * Abstract base that passes three nulls to EventAdapterBase.
 */
package unnamed;

public abstract class BaseEventAdapter extends EventAdapterBase {

    protected BaseEventAdapter() {
        super(null, null, null);
    }

}
