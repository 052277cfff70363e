/*
 * The app's widget refresh schedule, made once at startup (AppSessionManager) and reachable as instance from the
 * widget alarm receiver.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import flipboard.widget.FlipboardWidgetManager;
import flipboard.widget.FlipboardWidgetMedium;
import flipboard.widget.FlipboardWidgetSmall;

public final class WidgetRefreshScheduler {
    public static WidgetRefreshScheduler instance;
    public final Context context;

    /** The widgets' section bindings of the signed-in user (MultiTypeDispatcher kind 0 replaces them on a user switch). */
    public final List<WidgetSectionBinding> bindings = new ArrayList<>();
    public final FlipLogger log = FlipLogger.forName("widget");

    public WidgetRefreshScheduler(Context context) {
        this.context = context.getApplicationContext();
        instance = this;
        // Each change of user binds the new user's home feed to the placed widgets (MultiTypeDispatcher kind 0).
        AppSessionManager.instance.userChangeSubject.stream.subscribe(new MultiTypeDispatcher(this, (byte) 0));
    }

    /** The ids of every placed widget, of both sizes. */
    public int[] widgetIds() {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] small = manager.getAppWidgetIds(new ComponentName(context, FlipboardWidgetSmall.class));
        int[] medium = manager.getAppWidgetIds(new ComponentName(context, FlipboardWidgetMedium.class));
        int[] ids = java.util.Arrays.copyOf(small, small.length + medium.length);
        System.arraycopy(medium, 0, ids, small.length, medium.length);
        return ids;
    }

    /** The sections the widgets show: the user's home feed while any widget is placed. */
    public List<WidgetSection> getWidgets() {
        List<WidgetSection> widgets = new ArrayList<>();
        Section home = AppSessionManager.instance.getCurrentAccount().coverStorySection;
        if (widgetIds().length > 0 && home != null) {
            widgets.add(new WidgetSection(home));
        }
        return widgets;
    }

    /** Sends the widget_alarm_update broadcast to the alarm receiver after delayMillis. */
    public void scheduleUpdate(long delayMillis) {
        Intent intent = new Intent(context, FlipboardWidgetManager.AlarmReceiver.class).setAction("widget_alarm_update");
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC, System.currentTimeMillis() + delayMillis, pending);
    }

    /** Forgets the last widget alarm update, so the next boot or unlock counts from now (MultiRoleAdapter kind 1). */
    public void reset() {
        AppPrefsHub.prefs().edit().remove("pref_key_last_widget_alarm_update").apply();
    }

    /** Sends action (a widget update) to the widget provider of the given size, for its placed widgets. */
    public void requestUpdate(Class<?> provider, String action) {
        int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, provider));
        context.sendBroadcast(new Intent(context, provider).setAction(action).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
    }

    /** Has the placed widgets of both sizes drawn again (WidgetSectionBinding, MultiTypeDispatcher kind 0). */
    public void redrawWidgets() {
        requestUpdate(FlipboardWidgetMedium.class, AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        requestUpdate(FlipboardWidgetSmall.class, AppWidgetManager.ACTION_APPWIDGET_UPDATE);
    }
}
