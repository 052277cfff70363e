/*
 * A response view with actions: after one of its actions runs, the view finishes with a result
 * code (ClickActionListener kind 13 finishes it with 1).
 */
package unnamed;

public interface ResponseActionViewExtension {
    void finish(int result);
}
