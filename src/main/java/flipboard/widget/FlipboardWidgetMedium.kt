/*
 * Adds nothing to FlipboardWidgetBase, so all of its behaviour is inherited unchanged.
 */
package flipboard.widget

import unnamed.FlipboardWidgetBase

class FlipboardWidgetMedium : FlipboardWidgetBase()
