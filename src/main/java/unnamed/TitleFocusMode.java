/*
 * Focus modes of a title field: editing the title, or the default (DispatchAction kind 4 switches them).
 */
package unnamed;

public enum TitleFocusMode {
    Default,
    EditTitle
}
