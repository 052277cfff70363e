/*
 * An abstract runtime exception that carries the fragment manager involved, with the second
 * argument as its message.
 */
package unnamed;

public abstract class FragmentStateException extends RuntimeException {
    public final androidx.fragment.app.q fragmentManager;
    public FragmentStateException(androidx.fragment.app.q fragmentManager, String showableDialog) {
        super(showableDialog);
        // A null manager throws NullPointerException here, before the field is set.
        fragmentManager.getClass();
        this.fragmentManager = fragmentManager;
    }
}
