/*
 * A combined widget that holds both the meeting list and the action buttons in one layout. Its
 * refresh handling mirrors the list-only widget but looks up only its own instances.
 */
package net.evvotec.anymeeting.calendar.appwidget.provider

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import net.evvotec.anymeeting.calendar.R

class FullCalendarAppWidget : BaseAppWidget() {
    override val widgetType: String = "combined"

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)

        // Matches the action that bindMeetingList sets on the sync button. That button targets
        // this class because this class is passed as widgetClass below.
        if (intent?.action == "REFRESH_ACTION") {
            val manager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(context, FullCalendarAppWidget::class.java)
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
                RemoteViews(context.packageName, R.layout.app_widget_combined)

            // Both binders write into the same RemoteViews, which is then sent with a single
            // updateAppWidget call. The combined layout therefore carries the list, empty-state
            // and button views together.
            provider.bindMeetingList(appWidgetId, views, FullCalendarAppWidget::class.java)
            provider.bindButtons(appWidgetId, views)

            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }
}
