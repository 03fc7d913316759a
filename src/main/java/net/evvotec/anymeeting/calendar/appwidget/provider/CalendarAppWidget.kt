/*
 * A meeting-list widget. onUpdate builds and binds the scheduled-meetings layout for each
 * instance. A REFRESH_ACTION broadcast from the sync button rebuilds every instance of this class
 * and tells each list to reload its data.
 */
package net.evvotec.anymeeting.calendar.appwidget.provider

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import net.evvotec.anymeeting.calendar.R

class CalendarAppWidget : BaseAppWidget() {
    override val widgetType: String = "meeting list"

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)

        // The refresh broadcast carries no widget ids, so all instances of this class are looked
        // up. After the views are replaced, notifyAppWidgetViewDataChanged makes each list's
        // factory fetch its data again. With no instances, nothing happens.
        if (intent?.action == "REFRESH_ACTION") {
            val manager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(context, CalendarAppWidget::class.java)
            val appWidgetIds = manager.getAppWidgetIds(componentName)
            if (appWidgetIds.isNotEmpty()) {
                onUpdate(context, manager, appWidgetIds)
                manager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.scheduledMeetings)
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        val provider = AppWidgetViewProvider(context)

        for (appWidgetId in appWidgetIds) {
            val views =
                RemoteViews(context.packageName, R.layout.app_widget_scheduled_meetings)

            // Passing this class as widgetClass makes the sync button's broadcast come back to
            // this receiver's onReceive.
            provider.bindMeetingList(appWidgetId, views, CalendarAppWidget::class.java)

            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }
}
