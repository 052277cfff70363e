/*
 * Whether a parsed reader document has something to show (CallbackDispatcher2 kind 7): its payload
 * carries contents with a non-blank text or HTML body.
 */
package unnamed;

import flipboard.model.Contents;
import flipboard.model.ReaderDocument;

public final class ReaderDocumentValidator {
    private ReaderDocumentValidator() {
    }

    public static boolean isValid(ReaderDocument document) {
        Contents contents = document.payload == null ? null : document.payload.contents;
        if (contents == null) {
            return false;
        }
        return contents.text != null && !contents.text.trim().isEmpty()
                || contents.html != null && !contents.html.trim().isEmpty();
    }
}
