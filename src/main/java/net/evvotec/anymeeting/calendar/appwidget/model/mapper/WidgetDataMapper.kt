/*
 * Builds the pending intents that widget buttons fire. Each one is a view intent for a site URL,
 * routed to this app's own launcher activity, and carries the widget id as an extra.
 */
package net.evvotec.anymeeting.calendar.appwidget.model.mapper

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import net.evvotec.anymeeting.EnvConfig
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

object WidgetDataMapper {
    /**
     * Android 12 and later require an explicit mutability flag. A mutable intent lets list items
     * merge their fill-in data into a template.
     */
    val pendingIntentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
    } else {
        PendingIntent.FLAG_UPDATE_CURRENT
    }
    val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
    val dayFormat = SimpleDateFormat("EEEE")

    fun createCalendarConnectIntent(
        context: Context,
        appWidgetId: Int,
    ): PendingIntent {
        val url = "${EnvConfig.baseUrl}/calendar_connect"
        return createPendingIntent(context, appWidgetId, url)
    }

    fun createPendingIntent(
        context: Context,
        appWidgetId: Int,
        url: String?,
    ): PendingIntent {
        val intent =
            Intent(Intent.ACTION_VIEW)
        if (url != null) {
            intent.data = Uri.parse(url)
        }
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)

        // Pinning the component to the launcher activity keeps the view intent inside this app. If
        // there is no launch intent, the component stays null and the system resolves the URL
        // normally.
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        intent.component = launchIntent?.component

        return PendingIntent.getActivity(context, 0, intent, pendingIntentFlags)
    }
}
