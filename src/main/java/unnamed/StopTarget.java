/*
 * Something that can be stopped normally or cancelled; StopOrCancelAction calls one of the two.
 */
package unnamed;

public interface StopTarget {
    void onStop();

    void onCancel();
}
