/*
 * A consumer that raises an error for an unsuccessful server result. The settings parser and Ogg
 * seeker that the original build merged in stand in SettingsJsonParserLibraryKinds.
 */
package unnamed;

import flipboard.model.FlapObjectResult;

public final class SettingsJsonParser implements ThrowingConsumer {
    @Override
    public void accept(Object o) {
        FlapObjectResult response = (FlapObjectResult) o;
        if (response.success) {
            return;
        }
        Errors.illegalState("Server says unsuccessful");
    }
}
