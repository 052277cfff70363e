/*
 * Base of the home-screen widget providers (small and medium sizes).
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import flipboard.widget.FlipboardWidgetSmall

abstract class FlipboardWidgetBase : AppWidgetProvider() {
    /** Shows the loading layout, then the home feed's first item (or the sample layout when signed out). */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            draw(context, appWidgetManager, appWidgetId, WidgetAction.ACTION_WIDGET_LOADING)
            draw(context, appWidgetManager, appWidgetId, WidgetAction.ACTION_WIDGET_REFRESH)
        }
    }

    /** The first placed widget binds the user's home feed, whose loads then redraw the widgets (MultiTypeDispatcher kind 0). */
    override fun onEnabled(context: Context) {
        WidgetRefreshScheduler.instance?.let { MultiTypeDispatcher(it, 0.toByte()).accept(it) }
    }

    /** The chevrons' next and previous broadcasts step the tapped widget through the feed. */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val action = WidgetAction.values().firstOrNull { it.keyValue == intent.action } ?: return
        val manager = AppWidgetManager.getInstance(context)
        intent.getIntArrayExtra("appWidgetIds")?.forEach { draw(context, manager, it, action) }
    }

    private fun draw(context: Context, manager: AppWidgetManager, appWidgetId: Int, action: WidgetAction) {
        val section = WidgetRefreshScheduler.instance?.getWidgets()?.firstOrNull() ?: return
        ShaderProgram(this, context, manager, action, appWidgetId).accept(section)
    }

    companion object {
        /**
         * The widget's width from its host options; the small provider shows Small, the medium one
         * Large once resized to 250dp high or more, else Medium.
         */
        @JvmStatic
        fun loadWidgetOptions(context: Context, manager: AppWidgetManager, appWidgetId: Int): WidgetOptions {
            val options = manager.getAppWidgetOptions(appWidgetId)
            val size = when {
                manager.getAppWidgetInfo(appWidgetId)?.provider?.className == FlipboardWidgetSmall::class.java.name -> ContentSize.Small
                options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT) >= 250 -> ContentSize.Large
                else -> ContentSize.Medium
            }
            return WidgetOptions(options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH), size)
        }
    }
}
