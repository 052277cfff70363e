/*
 * Holds a primary and a secondary static text view together.
 */
package unnamed;

import flipboard.gui.FLStaticTextView;

public final class TextViewPair {

    public FLStaticTextView primaryText;
    public FLStaticTextView secondaryText;

}
