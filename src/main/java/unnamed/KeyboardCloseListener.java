package unnamed;

/** Told when the soft keyboard of a search field closes. */
public interface KeyboardCloseListener {
}
