/*
 * Declares no members, so everything it does comes from FlipboardWidgetBase.
 */
package flipboard.widget

import unnamed.FlipboardWidgetBase

class FlipboardWidgetSmall : FlipboardWidgetBase()
