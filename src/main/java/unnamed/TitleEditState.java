/*
 * The edit state of a title field: which focus mode it is in (DispatchAction kind 4 reads it when the
 * field's focus changes).
 */
package unnamed;

public final class TitleEditState {
    public TitleFocusMode focusMode = TitleFocusMode.Default;
}
