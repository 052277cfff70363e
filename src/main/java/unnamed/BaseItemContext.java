package unnamed;

/** A section update event that carries one item; the flag says whether the update was automatic. */
public abstract class BaseItemContext extends AbstractOption {
    public BaseItemContext(boolean wasAutoRefresh) {
        super(wasAutoRefresh);
    }
}
