/*
 * Edit operation that inserts text as the active composition and then places the cursor relative
 * to that text. If a composition exists, it is replaced; otherwise the current selection is
 * replaced, and the new text becomes the composition.
 */
package unnamed;

public final class SetComposingTextCommand implements EditOperation {
    public final AnnotatedString text;
    public final int newCursorPosition;

    public SetComposingTextCommand(String text, int newCursorPosition) {
        this.text = new AnnotatedString(text);
        this.newCursorPosition = newCursorPosition;
    }

    @Override // EditOperation
    public final void edit(EditingBuffer buffer) {
        String str = this.text.text;
        int i = buffer.compositionStart;
        // A compositionStart of -1 means there is no composition, so the selection range is
        // replaced instead.
        if (i != -1) {
            buffer.replace(i, buffer.compositionEnd, str);
            // Empty text leaves no composition range, because a zero-length composition is never
            // set.
            if (str.length() > 0) {
                buffer.setComposition(i, str.length() + i);
            }
        } else {
            int compositionStart = buffer.selectionStart;
            buffer.replace(compositionStart, buffer.selectionEnd, str);
            if (str.length() > 0) {
                buffer.setComposition(compositionStart, str.length() + compositionStart);
            }
        }

        int selectionStart = buffer.selectionStart;
        int selectionEnd = buffer.selectionEnd;
        // The cursor is only known when the selection is collapsed.
        int cursor = -1;
        if (selectionStart == selectionEnd) {
            cursor = selectionEnd;
        }

        int newCursorPosition = this.newCursorPosition;
        // A positive value counts from the cursor; zero or negative counts back from the start of
        // the inserted text. With cursor 8 and text "abc", 1 gives 8, and 0 gives 8 - 3 = 5.
        int selectionIndex = newCursorPosition > 0 ? cursor + newCursorPosition - 1 : (cursor + newCursorPosition) - str.length();
        int newPlacementIndex = ((TextLayout) buffer.textBuffer).length();
        // The index is bounded by 0 and the buffer length, so the selection is never placed
        // outside the text.
        int selectionIndexBound = LayoutUtils.coerceIn(selectionIndex, 0, newPlacementIndex);
        buffer.setSelection(selectionIndexBound, selectionIndexBound);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SetComposingTextCommand) {
                String currentCompositionText = this.text.text;
                SetComposingTextCommand setComposingTextCommand = (SetComposingTextCommand) other;
                if (GsonHelper.equalsNullable(currentCompositionText, ((SetComposingTextCommand) other).text.text)) {
                    if (this.newCursorPosition == setComposingTextCommand.newCursorPosition) return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return text.text.hashCode() * 31 + newCursorPosition;
    }

    @Override
    public final String toString() {
        return "SetComposingTextCommand(text='" + text.text + "', newCursorPosition=" + newCursorPosition + ')';
    }
}
