/*
 * The custom-feed editor's screen state (CustomFeedEditor.createScreenState): a fresh, empty collector
 * of the values handed to it.
 */
package unnamed;

import java.util.ArrayList;

public final class CreateScreenStateBlock extends Descriptor {
    public CreateScreenStateBlock() {
        super(new ArrayList<>(), (byte) 24);
    }
}
