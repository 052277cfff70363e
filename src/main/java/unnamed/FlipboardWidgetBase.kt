/*
 * Base of the home-screen widget providers (small and medium sizes).
 */
package unnamed

import android.appwidget.AppWidgetProvider

abstract class FlipboardWidgetBase : AppWidgetProvider()
