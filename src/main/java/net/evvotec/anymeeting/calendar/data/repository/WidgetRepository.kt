/*
 * Drives two home-screen widget providers, CalendarAppWidget and FullCalendarAppWidget, from
 * outside their own classes. One path asks AppWidgetManager to reload each provider's event list.
 * The other schedules a one-shot broadcast alarm per provider that carries REFRESH_ACTION.
 */
package net.evvotec.anymeeting.calendar.data.repository

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import net.evvotec.anymeeting.calendar.R
import net.evvotec.anymeeting.calendar.appwidget.model.mapper.WidgetDataMapper
import net.evvotec.anymeeting.calendar.appwidget.provider.CalendarAppWidget
import net.evvotec.anymeeting.calendar.appwidget.provider.FullCalendarAppWidget
import net.evvotec.anymeeting.calendar.domain.repository.IWidgetRepository
import net.evvotec.anymeeting.common.data.cache.PrefsStorage

class WidgetRepository(
    private val context: Context,
    private val prefsStorage: PrefsStorage
) : IWidgetRepository {
    private val widgetClasses = arrayOf(
        CalendarAppWidget::class.java,
        FullCalendarAppWidget::class.java
    )

    override fun setWidgetVisible(isVisible: Boolean) {
        // Only becoming visible resets the stored last-update time to 0. Both cases still notify
        // every widget of both providers.
        if (isVisible) prefsStorage.storeLong("LAST_WIDGET_UPDATE", 0L)
        val widgetManager = AppWidgetManager.getInstance(context)
        widgetClasses.forEach { widgetClass ->
            val componentName = ComponentName(context, widgetClass)
            val widgetIds = widgetManager.getAppWidgetIds(componentName)
            // Tells the collection view R.id.event_list in every instance of this provider to
            // reload its data.
            widgetManager.notifyAppWidgetViewDataChanged(widgetIds, R.id.event_list)
        }
    }

    override fun setRefreshInterval(refreshIntervalMillis: Long) {
        // If no AlarmManager is available, the method returns and no alarm is scheduled.
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return
        widgetClasses.forEach { widgetClass ->
            val intent = Intent(context, widgetClass).apply {
                action = "REFRESH_ACTION"
            }
            // Both classes use request code 0 and the same action, but they still get distinct
            // PendingIntents because the target component differs.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                intent,
                WidgetDataMapper.pendingIntentFlags
            )
            // Cancelling first removes any alarm already held for this intent before the new one
            // is set.
            alarmManager.cancel(pendingIntent)
            // RTC takes an absolute wall-clock time in milliseconds, so refreshIntervalMillis is
            // used as the trigger moment. An RTC alarm does not wake the device.
            alarmManager.set(
                AlarmManager.RTC,
                refreshIntervalMillis,
                pendingIntent
            )
        }
    }
}
