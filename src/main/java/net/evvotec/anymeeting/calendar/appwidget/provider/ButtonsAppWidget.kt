/*
 * A widget showing only the start, join and schedule buttons. On each update it inflates a fresh
 * button layout for every widget id, binds the links and pushes the views to the manager.
 */
package net.evvotec.anymeeting.calendar.appwidget.provider

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import net.evvotec.anymeeting.calendar.R

class ButtonsAppWidget : BaseAppWidget() {
    override val widgetType: String = "buttons"

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        // One provider serves all ids, since bindButtons needs only the context.
        val provider = AppWidgetViewProvider(context)

        for (appWidgetId in appWidgetIds) {
            val views =
                RemoteViews(context.packageName, R.layout.app_widget_buttons)

            provider.bindButtons(appWidgetId, views)

            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }
}
