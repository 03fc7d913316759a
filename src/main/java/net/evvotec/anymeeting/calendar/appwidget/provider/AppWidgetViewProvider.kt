/*
 * Fills a widget's RemoteViews. The meeting-list area shows a message or the live list, depending
 * on login, calendar integration and sign-in state. The button row gets links to app pages. Each
 * widget class creates one provider per update and calls bindMeetingList, bindButtons or both
 * before pushing the views. The interactor is injected on the first meeting-list bind, so a
 * provider needs nothing but a context.
 */
package net.evvotec.anymeeting.calendar.appwidget.provider

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import javax.inject.Inject
import net.evvotec.anymeeting.EnvConfig
import net.evvotec.anymeeting.calendar.R
import net.evvotec.anymeeting.calendar.appwidget.model.mapper.WidgetDataMapper
import net.evvotec.anymeeting.calendar.appwidget.service.CalendarWidgetService
import net.evvotec.anymeeting.calendar.di.Component
import net.evvotec.anymeeting.calendar.domain.interactors.CalendarWidgetInteractor

class AppWidgetViewProvider(val context: Context) {
    @Inject
    lateinit var interactor: CalendarWidgetInteractor

    fun bindMeetingList(
        appWidgetId: Int,
        remoteViews: RemoteViews,
        widgetClass: Class<*>,
    ) {
        // Injection runs only while the field is unset, and initFromContext builds the component
        // first. If calendarComponent stays null, the interactor is still uninitialized and the
        // next access throws.
        if (!this::interactor.isInitialized) {
            Component.initFromContext(context)
            Component.calendarComponent?.injectAppWidgetProvider(this)
        }
        remoteViews.run {
            // When the list has no items, the noScheduledMeetings view is shown in its place. The
            // branches below set that view's message and button.
            setEmptyView(R.id.scheduledMeetings, R.id.noScheduledMeetings)
            // Items that supply a fill-in intent merge it into this template. The template itself
            // carries only the widget id and the launcher component, with no URL.
            setPendingIntentTemplate(
                R.id.scheduledMeetings,
                WidgetDataMapper.createPendingIntent(context, appWidgetId, null),
            )

            // Case one, no user info: prompt to log in, with the button opening the
            // calendar-connect page. The early return means no adapter is set, so the list stays
            // empty.
            if (interactor.authRepository.getUserInfo() == null) {
                setTextViewText(R.id.noScheduledMeetingsText, context.getString(R.string.widget_login_required))
                setTextViewText(R.id.btnConnectCalendar, context.getString(R.string.title_login))

                val pendingIntent =
                    WidgetDataMapper.createCalendarConnectIntent(context, appWidgetId)
                setOnClickPendingIntent(R.id.btnConnectCalendar, pendingIntent)
                setViewVisibility(R.id.btnConnectCalendar, View.VISIBLE)
                return
            }

            val userInfo = interactor.authRepository.getUserInfo()
            // Case two, the user's calendar-integration flag is not true (false or null): show the
            // no-meetings text and hide the button.
            if (userInfo?.hasCalendarIntegration != true) {
                setTextViewText(R.id.noScheduledMeetingsText, context.getString(R.string.schedule_no_upcoming_meetings))
                setViewVisibility(R.id.btnConnectCalendar, View.GONE)
                return
            }

            // Case three, calendar integrated but not signed in: prompt for authorization through
            // the same calendar-connect page.
            if (!interactor.authRepository.isSignedIn()) {
                setTextViewText(R.id.noScheduledMeetingsText, context.getString(R.string.widget_auth_required))
                setTextViewText(R.id.btnConnectCalendar, context.getString(R.string.title_connect_calendar))

                val pendingIntent =
                    WidgetDataMapper.createCalendarConnectIntent(context, appWidgetId)
                setOnClickPendingIntent(R.id.btnConnectCalendar, pendingIntent)
                setViewVisibility(R.id.btnConnectCalendar, View.VISIBLE)
            } else {
                // Case four, signed in: the button becomes a sync action and the list adapter is
                // attached. The no-meetings text appears only if the adapter yields no items.
                setTextViewText(R.id.noScheduledMeetingsText, context.getString(R.string.schedule_no_upcoming_meetings))
                setTextViewText(R.id.btnConnectCalendar, context.getString(R.string.schedule_sync))

                // An explicit broadcast to the calling widget class. Its onReceive matches this
                // action string and redraws all of its instances.
                val refreshIntent = Intent(context, widgetClass)
                refreshIntent.action = "REFRESH_ACTION"

                val pendingRefreshIntent = PendingIntent.getBroadcast(
                    context,
                    0,
                    refreshIntent,
                    WidgetDataMapper.pendingIntentFlags,
                )

                setOnClickPendingIntent(R.id.btnConnectCalendar, pendingRefreshIntent)
                setViewVisibility(R.id.btnConnectCalendar, View.VISIBLE)

                val adapter = Intent(context, CalendarWidgetService::class.java)
                adapter.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                // Copying the intent into its own URI data makes each widget id's adapter intent
                // distinct. This matters because intent equality ignores extras, so without it
                // different widgets would share one list factory.
                adapter.data = Uri.parse(adapter.toUri(Intent.URI_INTENT_SCHEME))
                setRemoteAdapter(R.id.scheduledMeetings, adapter)
            }
        }
    }

    /**
     * Wires the start, join and schedule buttons to app pages. Each opens baseUrl plus its path,
     * for example baseUrl/join for the join button.
     */
    fun bindButtons(
        appWidgetId: Int,
        remoteViews: RemoteViews,
    ) {
        remoteViews.run {
            val flags = WidgetDataMapper.pendingIntentFlags

            setOnClickPendingIntent(
                R.id.btnStart,
                WidgetDataMapper.createPendingIntent(
                    context,
                    appWidgetId,
                    "${EnvConfig.baseUrl}/start",
                ),
            )
            setOnClickPendingIntent(
                R.id.btnJoin,
                WidgetDataMapper.createPendingIntent(
                    context,
                    appWidgetId,
                    "${EnvConfig.baseUrl}/join",
                ),
            )
            setOnClickPendingIntent(
                R.id.btnSchedule,
                WidgetDataMapper.createPendingIntent(
                    context,
                    appWidgetId,
                    "${EnvConfig.baseUrl}/schedule",
                ),
            )
        }
    }
}
