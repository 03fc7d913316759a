/*
 * A shared widget receiver that logs an analytics event when the first instance of a widget type
 * is enabled and when instances are deleted. Each event is tagged with the subclass's widgetType.
 */
package net.evvotec.anymeeting.calendar.appwidget.provider

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import net.evvotec.logger.Analytics

abstract class BaseAppWidget : AppWidgetProvider() {
    abstract val widgetType: String

    override fun onReceive(context: Context, intent: Intent?) {
        // Superclass dispatch runs first, so the onEnabled, onDeleted and onUpdate callbacks
        // finish before the event is logged.
        super.onReceive(context, intent)
        when (intent?.action) {
            AppWidgetManager.ACTION_APPWIDGET_ENABLED -> {
                Analytics.logEvent("Mobile App - Add widget") {
                    putString("type", widgetType)
                }
            }
            AppWidgetManager.ACTION_APPWIDGET_DELETED -> {
                Analytics.logEvent("Mobile App - Delete widget") {
                    putString("type", widgetType)
                }
            }
        }
    }
}
