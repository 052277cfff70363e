package unnamed;

/** Receives one page of a service's section list, or why it could not be loaded. */
public interface ListsCallback {
    void notifySuccess(Object result);

    void notifyFailure(String message);
}
